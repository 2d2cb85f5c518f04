/*
 * String constants shared by list storage and the site requests. They cover the source tags for
 * song lists, the singer type taken from ApiConstants, and four preference key and default pairs
 * for the refresh and load-more requests.
 */
package com.music.four;

/**
 * Where a song list came from (SongListEntity.resFrom), the site singer type, and the preference
 * keys, with defaults, of the client version and key the site searches send.
 */
public final class ListTypes {
    public static final String PLAYLIST = "PLAYLIST";
    public static final String ALBUM = "ALBUM";
    public static final String DEFAULT = "DEFAULT";
    public static final String SINGER = "SINGER";
    public static final String SEARCH_RESULT = "SEARCH_RESULT";
    /** Lists whose songs come from the site by browsing the list id (MusicSearchApi.browseSongs). */
    public static final String SOURCE_PRIMARY = PLAYLIST;
    /** Lists whose songs come from the site by searching with the list id (MusicSearchApi.searchSongs). */
    public static final String SOURCE_SECONDARY = "CHANNEL";

    /**
     * Taken from ApiConstants, so both classes hold the same value.
     */
    public static final String YTM_TYPE = ApiConstants.YTM_TYPE;

    /**
     * Each KEY pairs with the DEFAULT just below it. Refresh and load-more use separate keys even
     * though their defaults are equal.
     */
    public static final String REFRESH_PRIMARY_KEY = "REFRESH_CLIENT_VERSION";
    public static final String REFRESH_PRIMARY_DEFAULT = "1.0";
    public static final String REFRESH_SECONDARY_KEY = "REFRESH_API_KEY";
    public static final String REFRESH_SECONDARY_DEFAULT = "local";
    public static final String MORE_PRIMARY_KEY = "MORE_CLIENT_VERSION";
    public static final String MORE_PRIMARY_DEFAULT = "1.0";
    public static final String MORE_SECONDARY_KEY = "MORE_API_KEY";
    public static final String MORE_SECONDARY_DEFAULT = "local";

    private ListTypes() {
    }
}
