/*
 * Subclasses draw the bar and report progress and play state; the base keeps the current song,
 * which drives visibility through setPlayResoues and gates the show animation.
 */
package com.music.four;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.library.musicplay.greendao.MusicEntity;

/**
 * Base of the bottom player bar: holds the current song and the control listener the screen
 * sets. The bar is shown only while a song is set.
 */
public abstract class BasePlayerView extends FrameLayout implements View.OnClickListener {
    /**
     * Set by the screen; nothing in the base calls it, so a subclass's click handling decides when
     * onPlayPause and onNext fire.
     */
    public ControlListener controlListener;
    public MusicEntity musicEntity;

    public interface ControlListener {
        void onPlayPause();

        void onNext();
    }

    public BasePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * position, buffered position and duration in ms.
     */
    public abstract void updateProgress(long position, long buffered, long duration);

    public abstract void setPlayStatus(boolean playing);

    /**
     * Sets the current song (null when the queue is empty) and shows or hides the bar.
     */
    public void setPlayResoues(MusicEntity entity) {
        musicEntity = entity;
        setVisibility(entity == null ? GONE : VISIBLE);
    }

    /**
     * Draws attention to the bar: it rises a little and settles back.
     */
    public void show() {
        // With no song the bar is left as it is, so show never makes an empty bar visible.
        if (musicEntity == null) {
            return;
        }
        setVisibility(VISIBLE);
        // Cancelling first makes repeated calls restart the rise instead of stacking animations.
        animate().cancel();
        // Starts half the bar's height lower, e.g. 60 px down for a 120 px bar, then slides up
        // over 300 ms; before layout getHeight() is 0 and nothing moves.
        setTranslationY(getHeight() / 2f);
        animate().translationY(0).setDuration(300).start();
    }
}
