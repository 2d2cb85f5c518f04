package com.music.four;

import java.util.List;

/**
 * Answer of requestBrowseContinuation and requestBrowseContinuationWeb: a browsed page with its
 * next page's token. A category holds lists ({@link PlaylistChangedEvent} items), a list holds
 * songs. JSON: {"items": [SongListItem...], "songs": [MusicItem...], "nextPageToken": "..."}.
 */
public class BrowseContinuationResponse extends PlaylistChangedEvent {
    public List<MusicItem> songs;

    public List<MusicItem> getSongs() {
        return songs;
    }
}
