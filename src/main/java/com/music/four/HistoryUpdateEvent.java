/*
 * Plain data holder with no setters. songs and nextPageToken are filled by JSON mapping and stay
 * null when the event is posted empty.
 */
package com.music.four;

import java.util.List;

/**
 * Posted (empty) when the search history changed. It also carries one page of song search results
 * (songs and the token of the next page), the JSON names being the field names.
 */
public class HistoryUpdateEvent {

    private List<MusicItem> songs;
    private String nextPageToken;

    public List<MusicItem> getSongs() {
        return songs;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
