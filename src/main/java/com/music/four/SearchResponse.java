/*
 * Plain holder filled from JSON; the getters return the fields as they are, so either is null when
 * its key is absent.
 */
package com.music.four;

import java.util.List;

/**
 * A site search overview: the query and its result sections (each a category with songs, lists
 * or singers). JSON: {"query": "...", "sections": [SearchSection...]}.
 */
public class SearchResponse {
    public String query;
    public List<SearchSection> sections;

    public String getQuery() {
        return query;
    }

    public List<SearchSection> getSections() {
        return sections;
    }
}
