/*
 * Routes resumes through a dispatcher. resumeWith either resumes the delegate inline, or parks the
 * value in result and hands this object to the dispatcher, whose later call to run delivers it. A
 * CompletionState value is unwrapped before delivery. cancelResume fires the handler instead when
 * the value is dropped.
 */
package com.music.four;

import java.util.concurrent.CancellationException;

/**
 * A continuation resumed through a dispatcher: when the dispatcher needs it, the resume value is
 * stored in result and the dispatcher runs this later (run resumes the delegate).
 */
public final class CancellableContinuation<T> implements Continuation<T>, Runnable {

    /**
     * Runs resumes for a context, on its own thread or inline.
     */
    public interface Dispatcher {
        boolean isDispatchNeeded(CoroutineContext context);

        void dispatch(CoroutineContext context, Runnable block);
    }

    public final Dispatcher dispatcher;
    public final Continuation<T> delegate;
    /**
     * Holds the undefined marker whenever no resume is pending.
     */
    public Object result = ResumeKt.getUndefined();
    public int resumeMode;
    public Object threadState;

    public CancellableContinuation(Dispatcher dispatcher, Continuation<T> delegate) {
        this.dispatcher = dispatcher;
        this.delegate = delegate;
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        CoroutineContext context = delegate.getContext();
        // The value is stored before dispatch so that run finds it whenever the dispatcher calls
        // it; without dispatch the delegate is resumed on the caller's thread.
        if (dispatcher.isDispatchNeeded(context)) {
            this.result = result;
            this.resumeMode = 0;
            dispatcher.dispatch(context, this);
        } else {
            delegate.resumeWith(result);
        }
    }

    /**
     * Tells a value's onCancellation handler that the value will not be delivered.
     */
    public void cancelResume(Object state, CancellationException cause) {
        if (state instanceof CompletionState) {
            ((CompletionState) state).onCancellation.invoke(cause);
        }
    }

    /**
     * A failure while resuming cannot be delivered to the coroutine any more; it is rethrown.
     */
    public void handleException(Throwable exception, Throwable secondary) {
        if (secondary != null) {
            exception.addSuppressed(secondary);
        }
        throw new IllegalStateException("Fatal exception in coroutines machinery for " + this, exception);
    }

    /**
     * Delivers the stored result to the delegate.
     */
    @Override
    public void run() {
        Object state = result;
        // Cleared before the delegate runs, so a resume triggered from inside the delegate can
        // store a new value without it being overwritten afterwards.
        result = ResumeKt.getUndefined();
        // The value is being delivered, so its cancellation handler is dropped and only the
        // wrapped result reaches the delegate.
        if (state instanceof CompletionState) {
            state = ((CompletionState) state).result;
        }
        delegate.resumeWith(state);
    }
}
