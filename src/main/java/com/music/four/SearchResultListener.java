package com.music.four;

import com.library.musicplay.greendao.HistoryEntity;
import com.library.musicplay.greendao.MusicEntity;

import java.util.List;

/**
 * What SearchPresenter2 reports to a search screen (SearchActivity, SearchResultFragment,
 * YtSearchResultFragment, HistoryFragment). Every report is a default method that does nothing, so
 * each screen overrides only the reports it shows.
 */
public interface SearchResultListener extends BaseView {

    // Artists page of a search.
    default void onSingerList(SingerListResponse response) { }

    // Overview of a search: one section per result category.
    default void onSearchResult(SearchResponse response, String keyword) { }

    // Songs of the free-music search, in one batch.
    default void onSearchMusicResult(List<MusicEntity> songs) { }

    // Search history, newest first.
    default void showHistory(List<HistoryEntity> histories) { }

    // Hot keywords.
    default void showHotKeywords(List<String> keywords) { }

    // Suggestions for the text being typed.
    default void showSuggestions(List<String> suggestions) { }

    // Song-list (playlist, album) page of a search, with its continuation.
    default void showSongListPage(PlaylistChangedEvent response) { }

    // Song page of a search, with its continuation.
    default void showMusicPage(MusicSearchResponse response) { }
}
