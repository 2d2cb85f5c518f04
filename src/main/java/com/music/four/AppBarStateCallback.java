/*
 * A single callback that carries both AppBarLayout state flags in one call.
 */
package com.music.four;

/**
 * Told by AppBarHelper whether an AppBarLayout is fully expanded and whether it is fully
 * collapsed.
 */
public interface AppBarStateCallback {
    void onAppBarStateChanged(boolean expanded, boolean fullyCollapsed);
}
