/*
 * Contract for a coroutine's job, with its context key and cancellation calls.
 */
package com.music.four;

import java.util.concurrent.CancellationException;

/**
 * A coroutine's job, found in its context under Job.Key.
 */
public interface Job {

    /**
     * A single anonymous Key object, created once and shared by every job.
     */
    Key<Job> Key = new Key<Job>() {
    };

    boolean isActive();

    CancellationException getCancellationException();

    void cancel(CancellationException cause);
}
