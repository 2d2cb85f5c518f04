/*
 * Builds a MusicPresenter under a different type name, passing the model and site requests through
 * unchanged; it adds no methods.
 */
package com.music.four;

import com.ss.four.SiteRequests;

/**
 * Presenter of the device music screen (MusicActivity): the same device query as the local tab's.
 */
public class MusicContract extends MusicPresenter {

    public MusicContract(SongRemoteModel model, SiteRequests siteRequests) {
        super(model, siteRequests);
    }
}
