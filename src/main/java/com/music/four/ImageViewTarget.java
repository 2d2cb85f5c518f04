/*
 * Adapts an ImageView to Transition.ViewAdapter. A transition reads the drawable now shown and
 * swaps in the new one through the view's own getter and setter.
 */
package com.music.four;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * An ImageView as the place a transition puts an image.
 */
public class ImageViewTarget implements Transition.ViewAdapter {
    public final ImageView view;

    public ImageViewTarget(ImageView view) {
        this.view = view;
    }

    @Override
    public Drawable getCurrentDrawable() {
        // Returns null while the view shows nothing yet.
        return view.getDrawable();
    }

    @Override
    public void setDrawable(Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
