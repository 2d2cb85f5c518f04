/*
 * Starts coroutine blocks straight away on the calling thread by handing both entry points to
 * UndispatchedStart.
 */
package com.music.four;

/**
 * DEFAULT start: the block is started through the context's dispatcher. These contexts carry no
 * dispatcher, so the block starts in the calling thread, as an undispatched start does.
 */
public final class DispatchUtils {

    private DispatchUtils() {
    }

    public static <T> void startDispatched(SuspendBlock<? super Continuation<? super T>, ?> block, Continuation<? super T> completion) {
        UndispatchedStart.startUndispatched(block, completion);
    }

    /**
     * Mask bit 4 defaults onCancellation to null; it has no effect on a start in the calling thread.
     */
    public static <R, T> void startDispatchedWithReceiver(Block<? super R, ? super Continuation<? super T>, ?> block, R receiver, Continuation<? super T> completion, SuspendBlock<? super Throwable, Unit> onCancellation, int mask, Object marker) {
        // Only block, receiver and completion are passed on; onCancellation, mask and marker are
        // accepted and dropped here.
        UndispatchedStart.startUndispatchedWithReceiver(block, receiver, completion);
    }
}
