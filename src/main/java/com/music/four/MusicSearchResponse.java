/*
 * Gives the site page two more getter names by delegating to the inherited songs and token.
 */
package com.music.four;

import java.util.List;

/**
 * One page of site songs ({@link HistoryUpdateEvent}: songs and the next page's token, null or
 * empty on the last page); getItems()/getContinuation() are the same under YtSearchResultFragment's
 * names. JSON: {"songs": [MusicItem...], "nextPageToken": "..."}.
 */
public class MusicSearchResponse extends HistoryUpdateEvent {
    /**
     * Returns the same list getSongs does.
     */
    public List<MusicItem> getItems() {
        return getSongs();
    }

    public String getContinuation() {
        return getNextPageToken();
    }
}
