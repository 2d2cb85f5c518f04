/*
 * Data holder for one hot-list entry, filled by Gson from the JSON keys in the SerializedName
 * annotations and passed between Android components as a Parcelable. A Parcel carries no field
 * names, so writeToParcel and the Parcel constructor must handle the same fields in the same
 * order. CREATOR is how the platform rebuilds an instance.
 */
package com.music.four;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.library.musicplay.greendao.MusicEntity;

import java.util.List;

public class HotListItem implements Parcelable {

    @SerializedName("name")
    private String name;
    @SerializedName("pic")
    private String pic;
    @SerializedName("id")
    private String id;
    @SerializedName("long_pic")
    private String longPic;
    @SerializedName("desc")
    private String desc;
    @SerializedName("artist")
    private String artist;
    @SerializedName("date")
    private String date;
    @SerializedName("is_mv")
    private int isMv;
    @SerializedName("len")
    private int length;
    @SerializedName("resType")
    private int resType;
    @SerializedName("data")
    private List<MusicEntity> data;

    /**
     * Reads in exactly the order writeToParcel writes: seven strings, three ints, then the typed
     * list. A new field must go at the same position in both methods.
     */
    public HotListItem(Parcel parcel) {
        this.name = parcel.readString();
        this.pic = parcel.readString();
        this.id = parcel.readString();
        this.longPic = parcel.readString();
        this.desc = parcel.readString();
        this.artist = parcel.readString();
        this.date = parcel.readString();
        this.isMv = parcel.readInt();
        this.length = parcel.readInt();
        this.resType = parcel.readInt();
        // Each list element is rebuilt through MusicEntity.CREATOR; a null list written by
        // writeTypedList comes back as null.
        this.data = parcel.createTypedArrayList(MusicEntity.CREATOR);
    }

    public List<MusicEntity> getData() {
        return data;
    }

    public String getPic() {
        return pic;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public int getIsMv() {
        return isMv;
    }

    public String getName() {
        return name;
    }

    /** The name SonglistDetailsActivity shows as the album title; same as getName(). */
    public String getTitle() {
        return name;
    }

    public String getSubtitle() {
        // Returns the "desc" value.
        return desc;
    }

    /** The wide cover image ("long_pic"). */
    public String getCover() {
        return longPic;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.pic);
        dest.writeString(this.id);
        dest.writeString(this.longPic);
        dest.writeString(this.desc);
        dest.writeString(this.artist);
        dest.writeString(this.date);
        dest.writeInt(this.isMv);
        dest.writeInt(this.length);
        dest.writeInt(this.resType);
        dest.writeTypedList(this.data);
    }

    /**
     * Lets Parcel and Intent code create instances and arrays of this type when unparcelling.
     */
    public static final Creator<HotListItem> CREATOR = new Creator<HotListItem>() {
        @Override
        public HotListItem createFromParcel(Parcel source) {
            return new HotListItem(source);
        }

        @Override
        public HotListItem[] newArray(int size) {
            return new HotListItem[size];
        }
    };
}
