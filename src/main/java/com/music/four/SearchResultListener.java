package com.music.four;

import com.library.musicplay.greendao.HistoryEntity;
import com.library.musicplay.greendao.MusicEntity;

import java.util.List;

/**
 * What SearchPresenter2 reports to a search screen. The four screens (SearchActivity,
 * SearchResultFragment, YtSearchResultFragment, HistoryFragment) spell each report differently,
 * so every report is a chain of default methods, one per spelling: the presenter calls the first
 * one and each default hands on to the next, until the spelling the screen overrides.
 */
public interface SearchResultListener extends BaseView {

    // Artists page of a search.
    default void onSingerList(SingerListResponse response) { onSingerResult(response); }
    default void onSingerResult(SingerListResponse response) { showUserInfo(response); }
    default void showUserInfo(SingerListResponse response) { onSearch(response); }
    default void onSearch(SingerListResponse response) { }

    // Overview of a search: one section per result category.
    default void onSuggestions(SuggestionsResponse response, String keyword) { onSearchResult(response, keyword); }
    default void onSearchResult(SearchResponse response, String keyword) { onSuggestionLoaded(response, keyword); }
    default void onSuggestionLoaded(SearchResponse response, String keyword) { showSongUrl(response, keyword); }
    default void showSongUrl(SearchResponse response, String keyword) { }

    // Songs of the free-music search, in one batch.
    default void onSearchMusicResult(List<MusicEntity> songs) { onMusicListLoaded(songs); }
    default void onMusicListLoaded(List<MusicEntity> songs) { showMusicResult(songs); }
    default void showMusicResult(List<MusicEntity> songs) { onSongs(songs); }
    default void onSongs(List<MusicEntity> songs) { }

    // Search history, newest first.
    default void showHistory(List<HistoryEntity> histories) { onHistoryLoaded(histories); }
    default void onHistoryLoaded(List<HistoryEntity> histories) { }

    // Hot keywords.
    default void showHotKeywords(List<String> keywords) { onHotKeywordsLoaded(keywords); }
    default void onHotKeywordsLoaded(List<String> keywords) { showHotWords(keywords); }
    default void showHotWords(List<String> keywords) { showSuggestions(keywords); }

    // Suggestions for the text being typed.
    default void showKeywords(List<String> suggestions) { onSuggestionsList(suggestions); }
    default void onSuggestionsList(List<String> suggestions) { showSuggestions(suggestions); }
    /** End of both keyword chains: HistoryFragment shows hot keywords here, YtSearchResultFragment suggestions. */
    default void showSuggestions(List<String> keywords) { }

    // Song-list (playlist, album) page of a search, with its continuation.
    default void onFilter(SearchFilterResponse response) { onPlaylistChanged(response); }
    default void onPlaylistChanged(PlaylistChangedEvent response) { onSongListResult(response); }
    default void onSongListResult(PlaylistChangedEvent response) { showSongListPage(response); }
    default void showSongListPage(PlaylistChangedEvent response) { }

    // Song page of a search, with its continuation.
    default void onContinuation(SearchContinuationResponse response) { showMusicPage(response); }
    default void showMusicPage(MusicSearchResponse response) { onMusicResult(response); }
    default void onMusicResult(HistoryUpdateEvent response) { onHistoryUpdated(response); }
    default void onHistoryUpdated(HistoryUpdateEvent response) { }
}
