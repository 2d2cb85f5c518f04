/*
 * Callbacks paired around fullscreen: one on entering, one on leaving.
 */
package com.music.four;

/**
 * Told when the video view enters or leaves fullscreen.
 */
public interface FullscreenListener {
    void onEnterFullscreen();

    void onExitFullscreen();
}
