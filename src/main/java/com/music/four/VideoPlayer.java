/*
 * Declares the playback controls the float player calls; seek and cue positions are float seconds.
 */
package com.music.four;

/**
 * The video player the float player drives (times in seconds).
 */
public interface VideoPlayer {
    void play();

    void pause();

    void seekTo(float seconds);

    /**
     * Loads videoId without starting it, positioned at startSeconds.
     */
    void cueVideo(String videoId, float startSeconds);
}
