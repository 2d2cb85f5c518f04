/*
 * Gson model of a song's id, name and lyric under matching JSON keys, exposing setters only.
 */
package com.music.four;

import com.google.gson.annotations.SerializedName;

public class SongDetail {

    @SerializedName("id")

    private String id;
    @SerializedName("name")

    private String name;
    @SerializedName("lyric")
    private String lyric;



    public void setId(String id) {
        this.id = id;
    }



    public void setLyric(String lyric) {
        this.lyric = lyric;
    }


    public void setName(String name) {
        this.name = name;
    }

}
