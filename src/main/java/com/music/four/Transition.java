/*
 * Defines how a loaded image replaces what a view shows; the view is reached only through
 * ViewAdapter's getter and setter for its drawable.
 */
package com.music.four;

import android.graphics.drawable.Drawable;

/**
 * How a loaded image is put on screen. transition returns false when it did not apply the image,
 * and the caller then sets it itself.
 */
public interface Transition<R> {
    boolean transition(R current, ViewAdapter adapter);

    /**
     * The view an image goes into.
     */
    interface ViewAdapter {
        Drawable getCurrentDrawable();

        void setDrawable(Drawable drawable);
    }
}
