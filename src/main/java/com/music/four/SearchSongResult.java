package com.music.four;

/**
 * TApplication's name for the Discover page data it keeps ({@link FindData}).
 */
public class SearchSongResult extends FindData {
}
