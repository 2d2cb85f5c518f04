/*
 * Singleton coroutine context that answers null for every key lookup, so it carries no dispatcher
 * or any other element.
 */
package com.music.four;

/**
 * The context without elements.
 */
public final class EmptyContext implements CoroutineContext {

    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public <E> E get(Key<E> key) {
        return null;
    }
}
