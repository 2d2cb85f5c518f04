/*
 * Static forwarders that cancel a coroutine context, with an optional cause, by delegating to
 * CancellationImpl.
 */
package com.music.four;

import java.util.concurrent.CancellationException;

public final class CancellationKt {
    public static final void cancelCoroutine(CoroutineContext context, CancellationException cause) {
        CancellationImpl.cancelCoroutine(context, cause);
    }

    /**
     * The mask and trailing object are passed through untouched, so any defaulting happens inside
     * CancellationImpl.
     */
    public static void cancelCoroutine$default(CoroutineContext coroutineContext, CancellationException cancellationException, int i, Object obj) {
        CancellationImpl.cancelCoroutine(coroutineContext, cancellationException, i, obj);
    }
}
