/*
 * Every event carries the placement key, so one listener can serve several placements.
 */
package com.music.four;

/**
 * AdSdk's fullscreen-load events for a placement key.
 */
public interface LoadListener {
    void onLoadSuccess(String key);

    void onLoadError(String key);

    void onLoadExhausted(String key);
}
