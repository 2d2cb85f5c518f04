/*
 * DefaultItemAnimator with a public switch for change animations.
 */
package com.music.four;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The list animator whose change animation can be switched off, so a row that is redrawn many
 * times (download progress) does not flash.
 */
public class CustomItemAnimator extends DefaultItemAnimator {

    public void setSupportsChange(boolean supportsChange) {
        // With false, RecyclerView rebinds a changed row in place instead of cross-fading an old
        // and a new holder.
        setSupportsChangeAnimations(supportsChange);
    }
}
