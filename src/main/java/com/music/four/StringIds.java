/*
 * Holds the string resource ids the download service shows: its title and its network error text.
 */
package com.music.four;

import com.musicboxjp.free.music.download.music.player.R;

/**
 * Texts of the download service.
 */
public final class StringIds {
    public static final int download_title = R.string.play_download_title;
    public static final int network_error = R.string.play_network_error;

    private StringIds() {
    }
}
