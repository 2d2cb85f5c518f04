/*
 * Start modes that decide how a block begins running against its completion continuation. Both
 * invoke overloads, one plain and one passing a receiver, map DEFAULT to a dispatched start,
 * ATOMIC to an atomic start and UNDISPATCHED to an undispatched start. LAZY does nothing in either
 * overload, and isLazy lets a builder pick a coroutine type that keeps the block for later.
 */
package com.music.four;

public enum CoroutineStart {
    DEFAULT, LAZY, ATOMIC, UNDISPATCHED;

    public final <T> void invoke(SuspendBlock<? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> completion) {
        switch (this) {
            case DEFAULT:
                DispatchUtils.startDispatched(block, completion);
                return;
            case ATOMIC:
                AtomicStart.startAtomic(block, completion);
                return;
            case UNDISPATCHED:
                UndispatchedStart.startUndispatched(block, completion);
                return;
            // LAZY returns without touching the block, leaving it unstarted.
            case LAZY:
                return;
            // Unreachable for the four declared constants.
            default:
                throw new AppException();
        }
    }

    public final boolean isLazy() {
        return this == LAZY;
    }

    public final <R, T> void invoke(Block<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion) {
        switch (this) {
            case DEFAULT:
                DispatchUtils.startDispatchedWithReceiver(block, receiver, completion, null, 4, null);
                return;
            case ATOMIC:
                AtomicStart.startAtomicWithReceiver(block, receiver, completion);
                return;
            case UNDISPATCHED:
                UndispatchedStart.startUndispatchedWithReceiver(block, receiver, completion);
                return;
            // As in the plain overload, LAZY leaves the block and receiver unused.
            case LAZY:
                return;
            default:
                throw new AppException();
        }
    }

    public static void isLazy$annotations() {
    }
}
