/*
 * Holds a song's id, lyric and name, mapped by Gson from the JSON keys id, lyric and name; the
 * Java field names differ for the id and the name.
 */
package com.music.four;

import com.google.gson.annotations.SerializedName;

/**
 * 歌词信息
 *
 */
public class SongInfo {

    @SerializedName("id")
    private String songId;

    @SerializedName("lyric")
    private String lyric;

    @SerializedName("name")
    private String songName;

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }
}
