package com.music.four;

/**
 * Answer of requestBrowseWithParams: the site's genres page ({@link GenreData}), which the start
 * loading hands to App.setSearchResult.
 */
public class BrowseWithParamsResponse extends GenreData {
}
