package com.music.four;

/**
 * Answer of requestPlaybackStats; the app reads nothing from it, so any JSON object will do.
 */
public class StatsResponse {
}
