/*
 * Routes the SeekBar's single change listener to a ProgressListener and adds the fraction of max.
 * The tracking flag is true between the start and end of a touch and is shared by that listener,
 * setProgress(progress, max) and Config.apply, which hold back progress changes from outside
 * during a drag.
 */
package com.library.musicplay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Seek bar of the player screen. The listener hears every change with fromTouch true while a
 * finger drags the thumb, and once more with fromUser true and fromTouch false when the finger is
 * lifted (the moment to seek). setProgress(progress, max) is ignored during a drag, so playback
 * progress does not pull the thumb away from the finger.
 */
public class PlayerSeekBar extends SeekBar {

    public interface ProgressListener {
        void onProgressChanged(PlayerSeekBar seekBar, int progress, float progressFloat, boolean fromUser, boolean fromTouch);
    }

    private ProgressListener progressListener;
    /**
     * True from onStartTrackingTouch until onStopTrackingTouch.
     */
    private boolean tracking;
    private final Config config = new Config();

    public PlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // During a drag fromUser and fromTouch are both true; a programmatic setProgress
                // arrives with both false.
                notifyListener(progress, fromUser, tracking);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                // An extra notification at release reports the final position, even if it did not
                // change on the last move.
                notifyListener(getProgress(), true, false);
            }
        });
    }

    private void notifyListener(int progress, boolean fromUser, boolean fromTouch) {
        if (progressListener != null) {
            // Progress 30 of max 120 gives 0.25; a max of 0 gives 0 rather than a division by
            // zero.
            float fraction = getMax() > 0 ? (float) progress / getMax() : 0f;
            progressListener.onProgressChanged(this, progress, fraction, fromUser, fromTouch);
        }
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public Config getConfig() {
        return config;
    }

    public void setProgress(int progress, int max) {
        if (tracking) {
            return;
        }
        // A max of 0 or less keeps the current one, and an equal max is not set again.
        if (max > 0 && getMax() != max) {
            setMax(max);
        }
        // Goes to SeekBar.setProgress(int), so the listener fires with fromUser false.
        setProgress(progress);
    }

    /**
     * Several settings applied together by apply().
     */
    public class Config {
        /**
         * -1 means not set, and apply skips negative values; set values are kept, so a later
         * apply() sets them again.
         */
        private int max = -1;
        private int progress = -1;

        public Config setMax(int max) {
            this.max = max;
            return this;
        }

        public Config setProgress(int progress) {
            this.progress = progress;
            return this;
        }

        public void apply() {
            if (max >= 0) {
                PlayerSeekBar.this.setMax(max);
            }
            // Max is applied even during a drag; progress is not.
            if (progress >= 0 && !tracking) {
                PlayerSeekBar.this.setProgress(progress);
            }
        }
    }
}
