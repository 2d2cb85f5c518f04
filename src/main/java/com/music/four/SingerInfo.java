/*
 * A singer record that Gson fills from JSON or the site parser fills by setters, and that Android
 * passes between components as a Parcelable. The parcel holds the six fields in one fixed order:
 * id, name, avatar, type, pageType, songCount.
 */
package com.music.four;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A singer: from /Boxmus/singerList and the Discover page, or parsed from the site by
 * SingerListConverterFactory. getArtistId() is the id (the artist key /Boxmus/singerSong takes); type
 * ApiConstants.YTM_TYPE marks a site singer, whose page is browsed by id. JSON keys are the field
 * names ("thumbnail" is read as avatar).
 */
public class SingerInfo implements Parcelable {
    /**
     * Either JSON key fills this one field, and both getId and getArtistId return it.
     */
    @SerializedName(value = "id", alternate = {"artistId"})
    public String id;
    public String name;
    @SerializedName(value = "avatar", alternate = {"thumbnail"})
    public String avatar;
    public String type;
    public String pageType;
    /**
     * Only Gson and the Parcel constructor set songCount; singers built by the site parser keep 0.
     */
    public int songCount;

    public SingerInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding or reordering a field means changing
     * both methods, or every later field is read from the wrong slot.
     */
    public SingerInfo(Parcel parcel) {
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.avatar = parcel.readString();
        this.type = parcel.readString();
        this.pageType = parcel.readString();
        this.songCount = parcel.readInt();
    }

    public String getId() {
        return id;
    }

    public String getArtistId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Same target as setAvatar; the site parser stores the last thumbnail URL through this name.
     */
    public void setThumbnail(String thumbnail) {
        this.avatar = thumbnail;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public int getSongCount() {
        return songCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.type);
        dest.writeString(this.pageType);
        dest.writeInt(this.songCount);
    }

    /**
     * Lets Android rebuild a SingerInfo through the Parcel constructor and create typed arrays of
     * it.
     */
    public static final Creator<SingerInfo> CREATOR = new Creator<SingerInfo>() {
        @Override
        public SingerInfo createFromParcel(Parcel source) {
            return new SingerInfo(source);
        }

        @Override
        public SingerInfo[] newArray(int size) {
            return new SingerInfo[size];
        }
    };
}
