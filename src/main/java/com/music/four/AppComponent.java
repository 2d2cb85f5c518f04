/*
 * Declares the shared objects that the dependency graph hands out, and the one injection target,
 * which is the application itself.
 */
package com.music.four;

import com.library.musicplay.greendao.DaoSession;
import com.ss.four.app.TApplication;

/**
 * The application-wide objects (built once by DaggerAppComponent from AppModule) that the screen
 * components hand to presenters. getSiteRequests is getMusicApiRequests under the name
 * DaggerMusicComponent uses: the site request builder is one object.
 */
public interface AppComponent {
    /**
     * Fills the application's injected fields from the graph's single instances.
     */
    void inject(TApplication application);

    DaoSession getDaoSession();

    SongRemoteModel getSongRemoteModel();

    MusicApiRequests getMusicApiRequests();

    default MusicApiRequests getSiteRequests() {
        return getMusicApiRequests();
    }
}
