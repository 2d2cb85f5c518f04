/*
 * Wraps a list of music entities, keeping the given list itself rather than a copy.
 */
package com.music.four;

import com.library.musicplay.greendao.MusicEntity;

import java.util.List;

public class MusicList {
    public List<MusicEntity> songs;

    public MusicList(List<MusicEntity> songs) {
        this.songs = songs;
    }

    public List<MusicEntity> getSongs() {
        return songs;
    }

}
