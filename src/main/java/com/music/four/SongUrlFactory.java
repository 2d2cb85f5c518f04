/*
 * Static helper that only calls the SongUrlPresenter constructor, with whatever model type the
 * caller passes.
 */
package com.music.four;

import com.ss.four.SiteRequests;

/**
 * Builds the URL resolver the services get injected.
 */
public final class SongUrlFactory {
    private SongUrlFactory() {
    }

    public static <M> SongUrlPresenter<M> create(M model, SiteRequests siteRequests) {
        return new SongUrlPresenter<>(model, siteRequests);
    }
}
