/*
 * Only showMusicList must be implemented; every other method has a default that does nothing,
 * except showCollectState, which forwards to updateFavIcon.
 */
package com.music.four;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

import java.util.List;

/**
 * One name for two views: the song list details screen (songs, search pages, collect state) and
 * the local tab (device music, created and collected lists). Each implements what it shows; the
 * rest does nothing.
 */
public interface SongListView extends BaseView {

    void showMusicList(List<MusicEntity> songs);

    default void showSearchResult(List<MusicEntity> songs, String keyword) {
    }

    /** The collected state of an online list; the details screen shows it as its icon. */
    default void showCollectState(Boolean collected) {
        // collected is unboxed for updateFavIcon, so it must not be null here.
        updateFavIcon(collected);
    }

    /**
     * Does nothing by default, so a view that does not override it also ignores showCollectState.
     */
    default void updateFavIcon(boolean favorited) {
    }

    default void openSearch() {
    }

    /** The local tab's first load: device music (when storage may be read) and both kinds of list. */
    default void checkStoragePermission() {
    }

    default void loadSongLists() {
    }

    default void showCreatedSongLists(List<SongListEntity> songLists) {
    }

    default void showCollectedSongLists(List<SongListEntity> songLists) {
    }
}
