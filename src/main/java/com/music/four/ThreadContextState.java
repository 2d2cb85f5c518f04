/*
 * Carries one immutable flag telling an undispatched resume whether saved thread context must be
 * restored afterwards.
 */
package com.music.four;

/**
 * Saved thread context of an undispatched coroutine; shouldRestore tells whether the caller must
 * restore it after the resume.
 */
public class ThreadContextState {

    public final boolean restore;

    public ThreadContextState(boolean restore) {
        this.restore = restore;
    }

    public boolean shouldRestore() {
        return restore;
    }
}
