package com.music.four;

/**
 * Marks the app's own screens (every ActivityRef): while one is in front, the float player docks
 * in the app as a mini bar instead of floating over other apps.
 */
public interface AppScreen {
}
