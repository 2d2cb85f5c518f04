/*
 * Holds the suggested query strings of a suggestion answer; all its content and parsing come from
 * StringListResponse.
 */
package com.music.four;

import java.util.List;

/**
 * Answer of requestSuggestions: the suggested queries, {"data": ["...", ...]};
 * getSuggestions() is getData().
 */
public class SuggestResponse extends StringListResponse {
    public List<String> getSuggestions() {
        return getData();
    }
}
