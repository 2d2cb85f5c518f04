/*
 * Carries songs or singers in one type: the song constructor fills songs and the token, the page
 * constructor takes the singers page's items and token, and the no-argument constructor leaves
 * everything unset for JSON reading.
 */
package com.music.four;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the site search (requestSearch): singers ({@link SingerListResponse} items) and songs,
 * with the next page's token; getItems() is the songs and getLastVid() the token. MusicSearchApi
 * builds one from a page of songs; the site transport from the singers page SingerListConverterFactory
 * reads.
 */
public class SearchResult extends SingerListResponse {
    public List<MusicItem> songs;

    public SearchResult() {
    }

    /** A page of songs; no songs gives an empty list. */
    public SearchResult(List<MusicItem> songs, String lastVid) {
        // Null becomes an empty list, so getItems never returns null for objects built this way.
        this.songs = songs != null ? songs : new ArrayList<>();
        this.nextPageToken = lastVid;
    }

    /** The singers page SingerListConverterFactory read. */
    public SearchResult(SingerListResponse page) {
        // Uses the page's item list itself; songs stays null in this case.
        this.items = page.items;
        this.nextPageToken = page.nextPageToken;
    }

    public List<MusicItem> getItems() {
        return songs;
    }

    public String getLastVid() {
        return nextPageToken;
    }
}
