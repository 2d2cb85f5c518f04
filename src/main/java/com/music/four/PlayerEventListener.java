/*
 * A base class with empty handlers, so a subclass overrides only the events it needs; each call
 * passes the reporting VideoPlayer.
 */
package com.music.four;

/**
 * Events of the video player; override the ones needed. Times are in seconds.
 */
public abstract class PlayerEventListener {

    public void onReady(VideoPlayer player) {
    }

    public void onStateChange(VideoPlayer player, PlayerState state) {
    }

    public void onVideoDuration(VideoPlayer player, float duration) {
    }

    public void onCurrentSecond(VideoPlayer player, float second) {
    }
}
