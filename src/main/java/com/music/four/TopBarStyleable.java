/*
 * Exposes the BaseTopBar styleable attribute array, so code reading those XML attributes indexes
 * it at the positions listed for the class.
 */
package com.music.four;

import com.musicboxjp.free.music.download.music.player.R;

/**
 * BaseTopBar's XML attributes (declare-styleable BaseTopBar). Index: 0 background, 1 left image,
 * 2 show left, 3 title colour, 4 title size, 5 title, 6 right image, 7 show right image,
 * 8 right text colour, 9 (unused), 10 right text, 11 run the title animation, 12 fit the status
 * bar.
 */
public final class TopBarStyleable {
    public static final int[] ATTRS = R.styleable.BaseTopBar;

    private TopBarStyleable() {
    }
}
