/*
 * Holds the single string field that a JSON answer maps onto. getUrlSuffix reads it back
 * unchanged.
 */
package com.music.four;

/**
 * Answer of requestPlayerAndroid; urlSuffix is appended to PLAYER_INFO_URL by requestPlayerInfo
 * (so it starts with '?' or '/'). JSON: {"urlSuffix": "..."}.
 */
public class H5Response {
    public String urlSuffix;

    public String getUrlSuffix() {
        return urlSuffix;
    }
}
