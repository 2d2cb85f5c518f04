/*
 * JSON holder for a singer page; the getters return the fields unchanged, so any of them is null
 * when the JSON lacks it. Each map keys its item lists by GenreCategory, so a lookup needs an
 * equal category object and depends on GenreCategory's equals and hashCode.
 */
package com.music.four;

import java.util.List;
import java.util.Map;

/**
 * A site singer page: avatar, label and the songs, lists and related singers grouped by
 * category. Gson reads each map (a category object as key) from a JSON array of
 * [category, [items...]] pairs.
 */
public class SingerDetailsData {
    public String avatar;
    public String label;
    public Map<GenreCategory, List<MusicItem>> songs;
    public Map<GenreCategory, List<SongListItem>> songLists;
    public Map<GenreCategory, List<SingerInfo>> relatedSingers;

    public String getAvatar() {
        return avatar;
    }

    public String getLabel() {
        return label;
    }

    public Map<GenreCategory, List<MusicItem>> getSongs() {
        return songs;
    }

    public Map<GenreCategory, List<SongListItem>> getSongLists() {
        return songLists;
    }

    public Map<GenreCategory, List<SingerInfo>> getRelatedSingers() {
        return relatedSingers;
    }
}
