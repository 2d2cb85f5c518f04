/*
 * Holds one page of lists and its token. The setters take the converter's types, and each getter
 * pair returns the same stored field.
 */
package com.music.four;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of site lists with the next page's token (null or empty on the last page).
 * PlaylistsConverterFactory fills it with list entries made as MusicItems; Gson reads
 * {"items": [SongListItem...], "nextPageToken": "..."}. getPlaylists()/getNextPageToken() and
 * getItems()/getContinuation() are the same pairs under the names the views use.
 */
public class PlaylistChangedEvent {
    public List<SongListItem> items;
    public String nextPageToken;

    public void setItems(List<MusicItem> items) {
        // Copies into a new list, so later changes to the argument do not reach this event; each
        // MusicItem is kept as a SongListItem, and null stays null.
        this.items = items == null ? null : new ArrayList<SongListItem>(items);
    }

    public void setContinuation(String continuation) {
        this.nextPageToken = continuation;
    }

    public List<SongListItem> getItems() {
        return items;
    }

    public List<SongListItem> getPlaylists() {
        return items;
    }

    public String getContinuation() {
        return nextPageToken;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
