/*
 * Binds BasePresenter to an untyped view and the song remote model, passing both dependencies
 * straight up.
 */
package com.music.four;

/**
 * Adds nothing to BasePresenter and only fixes its type arguments.
 */
public class ClosePresenter extends BasePresenter<Object, SongRemoteModel> {
    public ClosePresenter(SongRemoteModel songRemoteModel, MusicApiRequests siteRequests) {
        super(songRemoteModel, siteRequests);
    }
}
