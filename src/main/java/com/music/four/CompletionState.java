/*
 * Pairs a resume value with the handler to call if that value is never delivered;
 * CancellableContinuation.run unwraps it and cancelResume invokes the handler.
 */
package com.music.four;

/**
 * A resume value that carries an onCancellation handler along with it.
 */
public final class CompletionState {

    public final Object result;
    public final SuspendBlock<? super Throwable, Unit> onCancellation;

    public CompletionState(Object result, SuspendBlock<? super Throwable, Unit> onCancellation) {
        this.result = result;
        this.onCancellation = onCancellation;
    }

    /**
     * The value itself without a handler, otherwise the value and the handler together.
     */
    public static Object capture(Object result, SuspendBlock<? super Throwable, Unit> onCancellation) {
        // Without a handler the bare value is returned and no wrapper is allocated, so readers
        // must accept either form.
        if (onCancellation == null) {
            return result;
        }
        return new CompletionState(result, onCancellation);
    }
}
