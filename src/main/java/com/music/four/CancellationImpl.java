/*
 * Cancels the Job found in a coroutine context and does nothing when the context holds none.
 */
package com.music.four;

import java.util.concurrent.CancellationException;

/**
 * Cancels the job of a context, if it has one.
 */
public final class CancellationImpl {

    private CancellationImpl() {
    }

    public static void cancelCoroutine(CoroutineContext context, CancellationException cause) {
        Job job = context.get(Job.Key);
        if (job != null) {
            job.cancel(cause);
        }
    }

    /**
     * Mask bit 1 defaults the cause to null.
     */
    public static void cancelCoroutine(CoroutineContext context, CancellationException cause, int mask, Object marker) {
        // For example, mask 1 discards any passed cause and cancels with null; the marker is never
        // read.
        if ((mask & 1) != 0) {
            cause = null;
        }
        cancelCoroutine(context, cause);
    }
}
