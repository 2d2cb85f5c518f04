package com.music.four;

import com.library.musicplay.greendao.MusicEntity;

import java.util.List;

/**
 * A list of downloaded (or still downloading) songs.
 */
public interface MusicView extends BaseView {

    /** The songs read for this list. */
    void onMusicLoaded(List<MusicEntity> musicList);

    /** Asks the view to (re)load its songs. */
    void loadMusic();

    /** The view is ready and attached to its presenter. */
    void onViewAttached();
}
