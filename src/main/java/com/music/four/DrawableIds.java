/*
 * Keeps the resource ids for the download notification icon and the three play-mode icons
 * together, so code maps a play-mode number to an icon through these constants.
 */
package com.music.four;

import com.musicboxjp.free.music.download.music.player.R;

/**
 * Drawables of the download notification and the float player.
 */
public final class DrawableIds {
    public static final int ic_notification = R.drawable.play_ic_download;
    /** Play mode 0: in order. */
    public static final int ICON_MODE_ORDER = R.drawable.k5;
    /** Play mode 1: repeat. */
    public static final int ICON_MODE_REPEAT = R.drawable.k3;
    /** Play mode 2: random. */
    public static final int ICON_MODE_RANDOM = R.drawable.k4;

    private DrawableIds() {
    }
}
