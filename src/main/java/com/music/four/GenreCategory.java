/*
 * Carries one category between Gson, which fills it from JSON, and Android Parcels, which move it
 * between screens. The Parcel constructor and writeToParcel read and write the seven strings in
 * the same order. The alias getters getName and getMoreLink return the same fields as getTitle and
 * getBrowseId.
 */
package com.music.four;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A titled category of site results (a search tab, a section of a singer page) with what is
 * needed to load more of it: browseId with params, or a continuation token. getName() is the
 * title and getMoreLink() the browse id. JSON keys are the field names.
 */
public class GenreCategory implements Parcelable {
    public String id;
    /**
     * Gson reads either "title" or "name" into this field, but writes it back only as "title".
     */
    @SerializedName(value = "title", alternate = {"name"})
    public String title;
    public String subtitle;
    /** Result kind of the tab, e.g. song, playlist or singer. */
    public String type;
    @SerializedName(value = "browseId", alternate = {"moreLink"})
    public String browseId;
    public String params;
    public String token;

    public GenreCategory() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, because a Parcel has no field names;
     * adding a field means changing both methods.
     */
    public GenreCategory(Parcel parcel) {
        this.id = parcel.readString();
        this.title = parcel.readString();
        this.subtitle = parcel.readString();
        this.type = parcel.readString();
        this.browseId = parcel.readString();
        this.params = parcel.readString();
        this.token = parcel.readString();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getType() {
        return type;
    }

    public String getBrowseId() {
        return browseId;
    }

    public String getMoreLink() {
        return browseId;
    }

    public String getParams() {
        return params;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.type);
        dest.writeString(this.browseId);
        dest.writeString(this.params);
        dest.writeString(this.token);
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances from a Parcel.
     */
    public static final Creator<GenreCategory> CREATOR = new Creator<GenreCategory>() {
        @Override
        public GenreCategory createFromParcel(Parcel source) {
            return new GenreCategory(source);
        }

        @Override
        public GenreCategory[] newArray(int size) {
            return new GenreCategory[size];
        }
    };
}
