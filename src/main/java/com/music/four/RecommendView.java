/*
 * The callback side of RecommendPresenter. Both methods deliver SongListEntity rows and differ
 * only in how the next page is addressed: by page number or by the returned token.
 */
package com.music.four;

import com.library.musicplay.greendao.SongListEntity;

import java.util.List;

/**
 * A screen of song lists: numbered pages from the app's server (onSongListsLoaded, null when the
 * request failed) or token pages from the music site (onPageLoaded).
 */
public interface RecommendView extends BaseView {

    void onSongListsLoaded(List<SongListEntity> list);

    void onPageLoaded(List<SongListEntity> data, String nextPageToken);
}
