/*
 * Groups genre results by kind: lists of albums, tracks and artists, plus genre items keyed by
 * GenreCategory.
 */
package com.music.four;

import java.util.List;
import java.util.Map;

/**
 * The site's genre data (App.setSearchResult): albums, tracks, artists and the genres by
 * category.
 */
public class GenreData {
    public List<SongListItem> albums;
    public List<MusicItem> tracks;
    public List<SingerInfo> artists;
    /**
     * As map keys, categories match only by identity, since GenreCategory does not override equals
     * or hashCode.
     */
    public Map<GenreCategory, List<GenreItem>> genreMap;

    public List<SongListItem> getAlbums() {
        return albums;
    }

    public List<MusicItem> getTracks() {
        return tracks;
    }

    public List<SingerInfo> getArtists() {
        return artists;
    }

    public Map<GenreCategory, List<GenreItem>> getGenreMap() {
        return genreMap;
    }
}
