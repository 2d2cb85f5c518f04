/*
 * Three operations on a single MusicEntity, each answering with a boolean.
 */
package com.music.four;

import com.library.musicplay.greendao.MusicEntity;

/**
 * What the services ask of the app's model (com.ss.four.MusicModel, through SongRemoteModel):
 * record a play, mark a song downloaded or to download, and undo a download.
 */
public interface SongListManager {

    boolean recordPlay(MusicEntity music);

    /**
     * downloaded chooses between marking the song as already downloaded and marking it to be
     * downloaded.
     */
    boolean addDownloadMusic(MusicEntity music, boolean downloaded);

    boolean deleteDownloadedMusic(MusicEntity music);
}
