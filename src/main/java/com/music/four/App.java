/*
 * Gives callers the running application typed as App, and the song model kept in BaseApplication's
 * view field, typed as MusicModel.
 */
package com.music.four;

/**
 * BaseApplication under the name most callers use. The running application (TApplication) is an
 * App, so App.getInstance() returns the same object as BaseApplication.getInstance().
 */
public abstract class App<V extends SongListManager, F extends FloatStateManager> extends BaseApplication<V, F> {

    public static synchronized App getInstance() {
        // Throws ClassCastException if the registered application object is not an App.
        return (App) BaseApplication.getInstance();
    }

    /**
     * The song model (the injected SongRemoteModel), which answers the downloaded, favourite and
     * liked queries about a song.
     */
    public com.ss.four.MusicModel getMusicDao() {
        // Throws ClassCastException if view holds anything other than a MusicModel.
        return (com.ss.four.MusicModel) view;
    }
}
