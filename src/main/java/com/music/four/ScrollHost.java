/*
 * Lets a helper turn a container's own scrolling on or off through the settings object returned by
 * getScrollSettings.
 */
package com.music.four;

/**
 * A scrolling container whose own scrolling AppBarHelper turns off once an AppBarLayout takes
 * over.
 */
public interface ScrollHost {
    ScrollSettings getScrollSettings();

    interface ScrollSettings {
        void setScrollEnabled(boolean enabled);
    }
}
