/*
 * Holds drawable resource ids as constants; the private constructor keeps the class from being
 * instantiated.
 */
package com.music.four;

import com.musicboxjp.free.music.download.music.player.R;

/**
 * Bitmaps the music service decodes.
 */
public final class Images {
    /** Cover shown until a song's own artwork is loaded. */
    public static final int defaultCover = R.drawable.eo;

    private Images() {
    }
}
