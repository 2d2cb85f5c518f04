package com.music.four;

/**
 * Marks a screen that shows the app's player: while one is in front, the float player docks in
 * the app as a mini bar instead of floating over other apps.
 */
public interface MusicPlayService {
}
