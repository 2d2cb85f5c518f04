package com.music.four;

/**
 * Answer of requestSearchSuggestions: the overview of a query ({@link SearchResponse}).
 */
public class SuggestionsResponse extends SearchResponse {
}
