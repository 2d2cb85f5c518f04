/*
 * Sets the music service's two dependencies by direct field writes: the song model goes into its
 * presenter field and the URL resolver into mediaLoader.
 */
package com.music.four;

import com.ss.four.app.MusicS;

/**
 * Member injection for the music service: its song model (presenter) and its URL resolver
 * (mediaLoader).
 */
public final class MusicSInjector {

    private MusicSInjector() {
    }

    public static void injectRemoteModel(MusicS service, SongRemoteModel model) {
        service.presenter = model;
    }

    public static void injectSongUrlPresenter(MusicS service, SongUrlPresenter<SongRemoteModel> presenter) {
        service.mediaLoader = presenter;
    }
}
