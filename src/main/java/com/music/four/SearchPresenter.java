/*
 * Adds no behavior: the constructor passes the model and site requests straight to
 * SearchPresenter2, so all search logic lives there.
 */
package com.music.four;

import com.ss.four.SiteRequests;

/**
 * The search presenter under the name SearchFragment's injection uses; same as SearchPresenter2.
 */
public class SearchPresenter extends SearchPresenter2 {

    public SearchPresenter(SongRemoteModel model, SiteRequests siteRequests) {
        super(model, siteRequests);
    }
}
