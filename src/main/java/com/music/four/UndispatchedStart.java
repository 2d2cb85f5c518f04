/*
 * Starts a coroutine block directly on the caller's thread. The receiver-less form wraps its block
 * so that both forms share one path.
 */
package com.music.four;

/**
 * Runs a block in the calling thread and completes the continuation with what it returns, unless
 * it suspended; a throwable from the block completes it with that failure.
 */
public final class UndispatchedStart {

    private UndispatchedStart() {
    }

    public static <T> void startUndispatched(SuspendBlock<? super Continuation<? super T>, ?> block, Continuation<? super T> completion) {
        startUndispatchedWithReceiver((Object receiver, Continuation<? super T> continuation) -> block.invoke(continuation), null, completion);
    }

    public static <R, T> void startUndispatchedWithReceiver(Block<? super R, ? super Continuation<? super T>, ?> block, R receiver, Continuation<? super T> completion) {
        Object value;
        try {
            value = block.invoke(receiver, completion);
        } catch (Throwable e) {
            completion.resumeWith(Exceptions.createFailure(e));
            return;
        }
        // COROUTINE_SUSPENDED means the block will resume completion itself later, so resuming
        // here would complete it twice.
        if (value != CoroutineSingletons.COROUTINE_SUSPENDED) {
            completion.resumeWith(value);
        }
    }
}
