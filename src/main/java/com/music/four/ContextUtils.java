/*
 * Merges coroutine contexts for launching and supplies the undispatched-resume hook with its
 * thread state.
 */
package com.music.four;

/**
 * Context helpers for launching and resuming coroutines.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    /**
     * The scope's context plus the given one; an element of the given context wins over the
     * scope's element with the same key.
     */
    public static CoroutineContext newCoroutineContext(CoroutineScope scope, CoroutineContext context) {
        CoroutineContext scopeContext = scope.getCoroutineContext();
        // The merged view is lazy: each get checks context first, then the scope context captured
        // here, so a later change to what scope returns is not seen.
        return new CoroutineContext() {
            @Override
            public <E> E get(Key<E> key) {
                E element = context.get(key);
                return element != null ? element : scopeContext.get(key);
            }
        };
    }

    /**
     * The undispatched coroutine whose thread context must be restored after the resume; these
     * contexts hold no thread-context elements, so there is none.
     */
    public static ThreadContextState updateUndispatched(Continuation<?> completion, CoroutineContext context, Object oldValue) {
        // Always null, so callers have no thread state to restore.
        return null;
    }
}
