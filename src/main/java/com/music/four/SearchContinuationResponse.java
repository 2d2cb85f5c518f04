package com.music.four;

/**
 * Answer of requestSearchContinuation and requestSearchPage: a page of songs
 * ({@link MusicSearchResponse}).
 */
public class SearchContinuationResponse extends MusicSearchResponse {
}
