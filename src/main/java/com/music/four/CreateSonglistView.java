/*
 * The presenter calls these after the model finishes creating or renaming a song list.
 */
package com.music.four;

import com.library.musicplay.greendao.SongListEntity;

/**
 * The naming sheet: told when the list it named has been created or renamed.
 */
public interface CreateSonglistView extends BaseView {
    void onSongListCreated(SongListEntity songList);

    void onSongListUpdated(SongListEntity songList);
}
