/*
 * Turns the site's paged song responses into SearchResult pages. Each method asks the shared
 * request holder for one page, then maps it to its song list and next-page token. Passing that
 * token back as continuation fetches the following page.
 */
package com.music.four;

import io.reactivex.rxjava3.core.Observable;

/**
 * Song pages from the site for SonglistDetailsPresenter.searchSongs, over the app's request builder
 * (BaseApplication.serviceHolder). Both emit a SearchResult of the page's songs whose getLastVid()
 * is the token of the next page.
 */
public final class MusicSearchApi {
    private MusicSearchApi() {
    }

    /**
     * The songs of a site list: browses browseId (SiteRequests.requestBrowseContinuation),
     * from continuation when one is given.
     */
    public static Observable<SearchResult> browseSongs(String browseId, String continuation, String params,
                                                         String hl, String gl, String version, String apiKey) {
        // Only the page's songs and token survive the map; any other content of the page is
        // dropped here.
        return BaseApplication.getInstance().serviceHolder
                .requestBrowseContinuation(browseId, continuation, params, hl, gl, version, apiKey)
                .map(page -> new SearchResult(page.getSongs(), page.getNextPageToken()));
    }

    /** Songs found for query, from continuation (SiteRequests.requestSearchContinuation). */
    public static Observable<SearchResult> searchSongs(String query, String continuation,
                                                          String hl, String gl, String version, String apiKey) {
        // Errors from the request pass through map untouched to the subscriber.
        return BaseApplication.getInstance().serviceHolder
                .requestSearchContinuation(query, continuation, hl, gl, version, apiKey)
                .map(page -> new SearchResult(page.getSongs(), page.getNextPageToken()));
    }
}
