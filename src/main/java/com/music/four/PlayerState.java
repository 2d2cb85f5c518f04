/*
 * The player states reported through onStateChange.
 */
package com.music.four;

/**
 * States the video player reports.
 */
public enum PlayerState {
    UNSTARTED,
    ENDED,
    PLAYING,
    PAUSED,
    BUFFERING,
    VIDEO_CUED
}
