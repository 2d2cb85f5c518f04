/*
 * Subclasses must handle a finished image; clearing and failure are optional and do nothing unless
 * overridden. R is the type of resource the load produces.
 */
package com.music.four;

import android.graphics.drawable.Drawable;

/**
 * Receives a loaded image instead of an ImageView. Callbacks run on the main thread.
 */
public abstract class SimpleTarget<R> {

    public abstract void onResourceReady(R resource, Transition<? super R> transition);

    /**
     * The request was dropped; placeholder is what the target showed while loading.
     */
    public void onLoadCleared(Drawable placeholder) {
    }

    /**
     * Loading failed; errorDrawable is the request's error image, if any.
     */
    public void onLoadFailed(Drawable errorDrawable) {
    }
}
