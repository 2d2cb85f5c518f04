/*
 * Holds the string resource ids the music service uses for its notification title and for its
 * failed-URL and no-network messages.
 */
package com.music.four;

import com.musicboxjp.free.music.download.music.player.R;

/**
 * Texts of the music service.
 */
public final class Strings {
    public static final int notificationTitle = R.string.play_notification_title;
    public static final int urlFailed = R.string.play_url_failed;
    public static final int noNetwork = R.string.play_no_network;

    private Strings() {
    }
}
