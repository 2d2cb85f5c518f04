/*
 * JSON holder for one section; getItems picks the first non-null list in a fixed order.
 */
package com.music.four;

import java.util.List;

/**
 * One section of a search page: its category and its items, which are all of one kind. JSON:
 * {"category": GenreCategory, and one of "songs": [MusicItem...], "playlists": [SongListItem...],
 * "singers": [SingerInfo...]}.
 */
public class SearchSection {
    public GenreCategory category;
    public List<MusicItem> songs;
    public List<SongListItem> playlists;
    public List<SingerInfo> singers;

    public GenreCategory getCategory() {
        return category;
    }

    /** The section's items: its songs, else its lists, else its singers. */
    @SuppressWarnings("rawtypes")
    public List getItems() {
        // Order matters: if the JSON held both songs and playlists, only songs would be returned;
        // with none of the three present the result is null.
        if (songs != null) return songs;
        if (playlists != null) return playlists;
        return singers;
    }
}
