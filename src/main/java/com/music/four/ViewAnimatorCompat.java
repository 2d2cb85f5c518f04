/*
 * Declares an animator-style API of state queries and chained setters for duration and start
 * delay, and keeps no state. Each body uses `throw null`, which in Java raises a
 * NullPointerException, so code compiles against these signatures but no call returns normally.
 */
package com.music.four;

import android.view.View;

/**
 * Every member of this class is a stub that throws a NullPointerException.
 */
public class ViewAnimatorCompat {

    public boolean isStarted() {
        throw null;
    }

    public boolean isRunning() {
        throw null;
    }

    public final void cancel() {
        throw null;
    }

    public View getTarget() {
        throw null;
    }

    /**
     * The return type permits chaining, but the body never returns a value.
     */
    public ViewAnimatorCompat setDuration(long duration) {
        throw null;
    }

    public long getDuration() {
        throw null;
    }

    public long getStartDelay() {
        throw null;
    }

    public float getTranslationX() {
        throw null;
    }

    public boolean isFinished() {
        throw null;
    }

    public ViewAnimatorCompat setStartDelay(long startDelay) {
        throw null;
    }

    public float getRotation() {
        throw null;
    }
}
