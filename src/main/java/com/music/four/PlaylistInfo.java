/*
 * A plain holder for the Discover data. The getters return the stored lists and map themselves,
 * and getArtistMap and getGenreMap read the same field.
 */
package com.music.four;

import java.util.List;
import java.util.Map;

/**
 * The site's Discover data (App.setPlaylistInfo): tracks, albums and singers by category;
 * getGenreMap() is the same singer map. Maps are read from [category, [singers...]] pairs.
 */
public class PlaylistInfo {
    public List<MusicItem> tracks;
    public List<SongListItem> albums;
    /**
     * Keyed by GenreCategory; null until it is filled.
     */
    public Map<GenreCategory, List<SingerInfo>> artistMap;

    public List<MusicItem> getTracks() {
        return tracks;
    }

    public List<SongListItem> getAlbums() {
        return albums;
    }

    public Map<GenreCategory, List<SingerInfo>> getArtistMap() {
        return artistMap;
    }

    public Map<GenreCategory, List<SingerInfo>> getGenreMap() {
        return artistMap;
    }
}
