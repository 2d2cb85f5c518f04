package com.music.four;

/**
 * Answer of requestWebPage and requestWebHome; the app reads nothing from it, so any JSON object will do.
 */
public class SearchFilter {
}
