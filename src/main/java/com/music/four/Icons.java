/*
 * Constant holder of drawable resource ids: the notification's small icon and its previous,
 * play/pause and next button images.
 */
package com.music.four;

import com.musicboxjp.free.music.download.music.player.R;

/**
 * Icons of the music notification.
 */
public final class Icons {
    public static final int notification = R.drawable.play_ic_notify;
    public static final int previous = R.drawable.play_ic_prev;
    /** Shown while playing: the button pauses. */
    public static final int playing = R.drawable.play_ic_pause;
    /** Shown while paused: the button plays. */
    public static final int paused = R.drawable.play_ic_play;
    public static final int next = R.drawable.play_ic_next;

    /**
     * Private constructor: only the static fields are meant to be used.
     */
    private Icons() {
    }
}
