/*
 * The three states the song-manager presenter moves the screen between: showing songs, loading, or
 * empty.
 */
package com.music.four;

import com.library.musicplay.greendao.MusicEntity;

import java.util.List;

/**
 * Song list screen states: the songs, loading, or empty.
 */
public interface MusicManagerView extends BaseView {
    void showSongs(List<MusicEntity> songList);

    void showLoading();

    void showEmpty();
}
