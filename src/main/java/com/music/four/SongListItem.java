/*
 * Data holder filled by Gson; it has getters but no setters, so values come only from JSON or
 * direct field writes.
 */
package com.music.four;

import com.google.gson.annotations.SerializedName;

/**
 * One site list (playlist, album or channel) in a result page. Gson reads the keys below, or the
 * song spellings in "alternate", which {@link MusicItem} (a song, or the parser's playlist entry)
 * uses for the same values.
 */
public class SongListItem {
    /**
     * id and pic have no alternate key, so only those exact JSON names fill them.
     */
    public String id;
    /**
     * A JSON object with either "name" or "title" fills this one field.
     */
    @SerializedName(value = "name", alternate = {"title"})
    public String name;
    public String pic;
    /** Number of songs (the parser's video count). */
    public int len;
    /**
     * author, authorId and authorType fill the same fields as artist, artistId and artistType.
     */
    @SerializedName(value = "artist", alternate = {"author"})
    public String artist;
    @SerializedName(value = "artistId", alternate = {"authorId"})
    public String artistId;
    @SerializedName(value = "artistType", alternate = {"authorType"})
    public String artistType;
    /** Page type, e.g. YT_PAGE_TYPE_PLAYLIST. */
    public String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getLen() {
        return len;
    }

    public String getArtist() {
        return artist;
    }

    public String getArtistId() {
        return artistId;
    }

    public String getArtistType() {
        return artistType;
    }

    public String getType() {
        return type;
    }
}
