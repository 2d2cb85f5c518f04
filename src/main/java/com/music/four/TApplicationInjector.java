/*
 * Sets injected objects directly on the application's fields, one static setter per dependency,
 * each overwriting any earlier value.
 */
package com.music.four;

import com.library.musicplay.greendao.DaoSession;
import com.ss.four.app.TApplication;

/**
 * Member injection for the application: the fields of BaseApplication each object goes into.
 */
public final class TApplicationInjector {

    private TApplicationInjector() {
    }

    public static void injectDaoSession(TApplication application, DaoSession daoSession) {
        application.daoSession = daoSession;
    }

    /** The song model is the application's view (getView / getMusicDao). */
    public static void injectSongRemoteModel(TApplication application, SongRemoteModel model) {
        application.view = model;
    }

    /** The floating-player presenter is the application's presenter (getPresenter). */
    public static void injectFloatPlayer(TApplication application, FloatPlayer floatPlayer) {
        application.presenter = floatPlayer;
    }

    /**
     * Stored under the field name serviceHolder, not under a name matching its own type.
     */
    public static void injectMusicApiRequests(TApplication application, MusicApiRequests requests) {
        application.serviceHolder = requests;
    }

    /**
     * The holder of the song model is stored as startupLoader.
     */
    public static void injectModelHolder(TApplication application, ModelHolder<SongRemoteModel> holder) {
        application.startupLoader = holder;
    }
}
