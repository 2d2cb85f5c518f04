package com.music.four;

/**
 * Answer of requestBrowse: a browsed page, read as a singer page ({@link SingerDetailsData}).
 */
public class BrowseResponse extends SingerDetailsData {
}
