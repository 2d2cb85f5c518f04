package com.music.four;

/**
 * MusicApi's name for the /Boxmus/page answer ({@link FindData}).
 */
public class PageData extends SearchSongResult {
}
