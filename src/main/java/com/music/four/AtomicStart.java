/*
 * Both entry points forward straight to UndispatchedStart, so an atomic start here runs the block
 * at once on the calling thread.
 */
package com.music.four;

/**
 * ATOMIC start: like DEFAULT, but it cannot be cancelled before the block runs; without a
 * dispatcher the block starts in the calling thread.
 */
public final class AtomicStart {

    /**
     * No instances; the class only holds static helpers.
     */
    private AtomicStart() {
    }

    public static <T> void startAtomic(SuspendBlock<? super Continuation<? super T>, ?> block, Continuation<? super T> completion) {
        UndispatchedStart.startUndispatched(block, completion);
    }

    public static <R, T> void startAtomicWithReceiver(Block<? super R, ? super Continuation<? super T>, ?> block, R receiver, Continuation<? super T> completion) {
        UndispatchedStart.startUndispatchedWithReceiver(block, receiver, completion);
    }
}
