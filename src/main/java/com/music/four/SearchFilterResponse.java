/*
 * Wraps a lists page so the search calls get their own response type; the copy constructor points
 * at the source page's item list and token instead of building new ones.
 */
package com.music.four;

/**
 * Answer of requestSearchFiltered and requestSearchWithVisitor: a page of lists
 * ({@link PlaylistChangedEvent}), as PlaylistsConverterFactory reads it from the site's search layout.
 */
public class SearchFilterResponse extends PlaylistChangedEvent {
    public SearchFilterResponse() {
    }

    /** The lists page PlaylistsConverterFactory read. */
    public SearchFilterResponse(PlaylistChangedEvent page) {
        this.items = page.items;
        this.nextPageToken = page.nextPageToken;
    }
}
