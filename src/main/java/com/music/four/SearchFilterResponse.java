package com.music.four;

/**
 * Answer of requestSearchFiltered and requestSearchWithVisitor: a page of lists
 * ({@link PlaylistChangedEvent}), as GsonConverterFactory reads it from the site's search layout.
 */
public class SearchFilterResponse extends PlaylistChangedEvent {
    public SearchFilterResponse() {
    }

    /** The lists page GsonConverterFactory read. */
    public SearchFilterResponse(PlaylistChangedEvent page) {
        this.items = page.items;
        this.nextPageToken = page.nextPageToken;
    }
}
