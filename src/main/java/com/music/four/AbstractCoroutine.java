/*
 * Tracks a launched coroutine's lifecycle in volatile fields. start marks it active and hands the
 * block, the receiver and this object (as the completion) to the CoroutineStart. resumeWith
 * records the block's result, and cancel stores a cause. isActive and getCancellationException
 * derive the job state from those fields, which may be written and read on different threads.
 */
package com.music.four;

import java.util.concurrent.CancellationException;

/**
 * A launched coroutine: its own Job, the continuation its block completes, and a scope for child
 * coroutines. Its context is the parent context with this job in it.
 */
public abstract class AbstractCoroutine<T> implements Job, Continuation<T>, CoroutineScope {

    public final CoroutineContext parentContext;
    public final CoroutineContext context;
    /**
     * Set by the constructor; start forces it true.
     */
    public volatile boolean active;
    public volatile boolean completed;
    /**
     * Whatever object resumeWith received, stored unwrapped.
     */
    public volatile Object completionResult;
    public volatile CancellationException cancellation;

    public AbstractCoroutine(CoroutineContext parentContext, boolean active) {
        this.parentContext = parentContext;
        this.active = active;
        this.context = new CoroutineContext() {
            @SuppressWarnings("unchecked")
            @Override
            public <E> E get(Key<E> key) {
                // Job.Key is compared by identity. Every other key goes to the parent context, so
                // dispatchers and other elements are inherited.
                if (key == Job.Key) {
                    return (E) AbstractCoroutine.this;
                }
                return parentContext.get(key);
            }
        };
    }

    /**
     * Starts the block with the given receiver, in the given mode, completing into this coroutine.
     */
    public final <R> void start(CoroutineStart start, R receiver, Block<? super R, ? super Continuation<? super T>, ?> block) {
        // Set before the block is invoked, so isActive already reads true while the block runs.
        active = true;
        start.invoke(block, receiver, this);
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        // The result is written before the flag, and both fields are volatile. A thread that sees
        // completed as true therefore also sees the result.
        completionResult = result;
        completed = true;
    }

    @Override
    public boolean isActive() {
        // All three conditions must hold: a started job that has completed or been cancelled reads
        // as inactive.
        return active && !completed && cancellation == null;
    }

    @Override
    public CancellationException getCancellationException() {
        if (cancellation != null) {
            return cancellation;
        }
        if (completed) {
            // A normally completed job gets a new exception on each call; a cancelled one always
            // returns the stored cause.
            return new CancellationException("Job has completed normally");
        }
        throw new IllegalStateException("Job is still new or active: " + this);
    }

    @Override
    public void cancel(CancellationException cause) {
        // The first cause wins. Later cancels, and cancels after completion, are ignored; a null
        // cause gets a default message.
        if (cancellation == null && !completed) {
            cancellation = cause != null ? cause : new CancellationException("Job was cancelled");
        }
    }
}
