/*
 * A builder-style helper: create wraps the activity, setIndex returns the same object so calls
 * chain, and apply sets the window's status bar to Color.TRANSPARENT through StatusBarUtil.
 */
package com.music.four;

import android.app.Activity;
import android.graphics.Color;

/**
 * Status-bar tint for a selected item: create(activity).setIndex(i).apply() makes the screen's
 * status bar transparent, whichever item is selected.
 */
public class ItemSelector {
    public final Activity activity;

    public ItemSelector(Activity activity) {
        this.activity = activity;
    }

    public static ItemSelector create(Activity activity) {
        return new ItemSelector(activity);
    }

    public ItemSelector setIndex(int index) {
        // The index is not stored; returning this only keeps the chain going.
        return this;
    }

    public void apply() {
        StatusBarUtil.setStatusBarColor(activity.getWindow(), Color.TRANSPARENT);
    }
}
