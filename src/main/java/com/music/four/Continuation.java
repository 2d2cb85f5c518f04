/*
 * One untyped resumeWith carries both values and failures, so implementations must tell them
 * apart.
 */
package com.music.four;

/**
 * Where a coroutine goes on with a result: resumeWith takes the value, or a failure from
 * Exceptions.createFailure.
 */
public interface Continuation<T> {

    CoroutineContext getContext();

    void resumeWith(Object result);
}
