package com.ss.four.ui.popup;

import android.app.Activity;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

/**
 * What the edit sheet asks of its presenter (PopupPresenter).
 */
public interface PopupActions {
    void toggleCollect(MusicEntity music);

    void checkCollected(MusicEntity music);

    void deleteFromRecent(MusicEntity music);

    void deleteMusicFile(Activity activity, MusicEntity music);

    void removeFromPlaylist(MusicEntity music);

    void removeFromSongList(MusicEntity music, SongListEntity songList);

    void deleteSongList(SongListEntity songList);
}
