/*
 * Resumes a continuation with a result, giving cancellable continuations a dispatcher-aware path.
 * For a CancellableContinuation the value is captured together with the optional cancellation
 * handler, then handed to the dispatcher, queued on an active unconfined event loop, or resumed
 * inline on this thread. The inline path rejects resumes whose job is no longer active and runs
 * the resume under the continuation's thread context. Any other continuation is resumed directly,
 * and the two Symbol constants are shared markers.
 */
package com.music.four;

import java.util.concurrent.CancellationException;

public final class ResumeKt {
    public static final Symbol undefined = new Symbol("UNDEFINED");
    public static final Symbol reusableClaimed = new Symbol("REUSABLE_CLAIMED");

    public static final Symbol getUndefined() {
        return undefined;
    }

    public static final <T> void resumeCancellable(Continuation<? super T> continuation, Object obj, SuspendBlock<? super Throwable, Unit> suspendBlock) {
        if (continuation instanceof CancellableContinuation) {
            CancellableContinuation cancellableContinuation = (CancellableContinuation) continuation;
            Object capture = CompletionState.capture(obj, suspendBlock);
            // The captured state and resume mode are stored on the continuation before
            // dispatching, so the continuation carries them when the dispatcher runs it.
            if (cancellableContinuation.dispatcher.isDispatchNeeded(cancellableContinuation.getContext())) {
                cancellableContinuation.result = capture;
                cancellableContinuation.resumeMode = 1;
                cancellableContinuation.dispatcher.dispatch(cancellableContinuation.getContext(), cancellableContinuation);
                return;
            }
            EventLoopUtils.prepareUnconfined();
            EventLoop eventLoop = ThreadLocalEventLoop.INSTANCE.currentEventLoop();
            // An unconfined loop already running on this thread gets the continuation queued
            // rather than resumed inside the current call stack.
            if (eventLoop.isUnconfinedLoopActive()) {
                cancellableContinuation.result = capture;
                cancellableContinuation.resumeMode = 1;
                eventLoop.dispatchUnconfined(cancellableContinuation);
                return;
            }
            boolean cancelled = false;
            // The use count raised here is lowered in the finally block even when resuming throws.
            eventLoop.incrementUseCount(true);
            try {
                Job job = cancellableContinuation.getContext().get(Job.Key);
                // An inactive job turns the resume into a failure carrying its cancellation
                // exception, so the original value is never delivered.
                if (job != null && !job.isActive()) {
                    CancellationException cancellationException = job.getCancellationException();
                    cancellableContinuation.cancelResume(capture, cancellationException);
                    Result.Companion companion = Result.Companion;
                    cancellableContinuation.resumeWith(Result.constructor_impl(Exceptions.createFailure(cancellationException)));
                    cancelled = true;
                }
                if (!cancelled) {
                    Continuation delegate = cancellableContinuation.delegate;
                    Object threadState = cancellableContinuation.threadState;
                    CoroutineContext context = delegate.getContext();
                    Object oldValue = ThreadContextKt.updateThreadContext(context, threadState);
                    // Restore information is built only when the context actually changed;
                    // NO_UPDATE means there is nothing to undo.
                    ThreadContextState undispatchedCompletion = oldValue != ThreadContextKt.NO_UPDATE ? ContextUtils.updateUndispatched(delegate, context, oldValue) : null;
                    try {
                        cancellableContinuation.delegate.resumeWith(obj);
                        Unit unit = Unit.INSTANCE;
                    } finally {
                        // The previous thread context is restored unless the undispatched
                        // completion reports that it should not be.
                        if (undispatchedCompletion == null || undispatchedCompletion.shouldRestore()) {
                            ThreadContextKt.restoreThreadContext(context, oldValue);
                        }
                    }
                }
                // Drains unconfined events queued during the resume before the loop's use count
                // drops.
                while (eventLoop.processUnconfinedEvent()) {
                }
            } catch (Throwable it) {
                // Any throwable on the inline path goes to the continuation's exception handler
                // instead of propagating to the caller.
                cancellableContinuation.handleException(it, null);
            } finally {
                eventLoop.decrementUseCount(true);
            }
        } else {
            continuation.resumeWith(obj);
        }
    }

    public static void resumeCancellable$default(Continuation continuation, Object obj, SuspendBlock suspendBlock, int i, Object obj2) {
        // Bit 2 of the mask drops the cancellation handler.
        if ((i & 2) != 0) {
            suspendBlock = null;
        }
        resumeCancellable(continuation, obj, suspendBlock);
    }
}
