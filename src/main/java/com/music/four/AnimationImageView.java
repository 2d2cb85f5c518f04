/*
 * play() reads the drawable at the time of the call, so the image must be set before calling it.
 */
package com.music.four;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The top bar's title animation: play() starts the image when it is an animated drawable, and
 * otherwise fades it in.
 */
public class AnimationImageView extends ImageView {
    public AnimationImageView(Context context) {
        super(context);
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play() {
        Drawable drawable = getDrawable();
        // An Animatable drawable is started, and the view's alpha is left as it is.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
            return;
        }
        // Cancelling first makes a repeated call restart the fade from 0 instead of layering
        // animations.
        animate().cancel();
        setAlpha(0f);
        animate().alpha(1f).setDuration(1000).start();
    }
}
