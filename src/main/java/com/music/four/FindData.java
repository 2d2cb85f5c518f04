/*
 * Data holder for the Discover page: six public lists filled from JSON keys that match the field
 * names, each with a plain getter. Any list the parser does not set stays null, so callers must
 * check before iterating.
 */
package com.music.four;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

import java.util.List;

/**
 * The Discover page's data, from /Boxmus/page (as PageData). JSON keys are the field names; the
 * entities use their own field names (MusicEntity, SongListEntity, SingerInfo, HotListItem).
 * SearchSongResult and PageData are this under the names TApplication and MusicApi use.
 */
public class FindData {
    public List<MusicEntity> albums;
    public List<MusicEntity> songs;
    public List<SingerInfo> singers;
    public List<HotListItem> recommend;
    public List<SongListEntity> playlists;
    /** Banner lists: long_pic is the picture, id the list opened on a tap (none when empty). */
    public List<SongListEntity> banners;

    public List<MusicEntity> getAlbums() {
        return albums;
    }

    public List<MusicEntity> getSongs() {
        return songs;
    }

    public List<SingerInfo> getSingers() {
        return singers;
    }

    public List<HotListItem> getRecommend() {
        return recommend;
    }

    public List<SongListEntity> getPlaylists() {
        return playlists;
    }

    public List<SongListEntity> getBanners() {
        // Returns the list itself, not a copy, so a caller's changes are seen by every holder of
        // this FindData.
        return banners;
    }
}
