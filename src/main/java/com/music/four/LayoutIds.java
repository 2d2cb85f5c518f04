/*
 * Layout resource ids for the float player, gathered in a holder that cannot be instantiated.
 */
package com.music.four;

import com.musicboxjp.free.music.download.music.player.R;

/**
 * Layouts of the float player window.
 */
public final class LayoutIds {
    /**
     * The main layout inflated for the float player window.
     */
    public static final int FLOAT_PLAYER = R.layout.float_player;
    /** The strip added while the mini window is dragged; dropping it there closes the player. */
    public static final int FLOAT_TOUCH = R.layout.float_touch;

    private LayoutIds() {
    }
}
