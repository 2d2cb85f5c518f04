package com.music.four;

/**
 * The elements a coroutine runs with, looked up by key; get returns null for a missing element.
 */
public interface CoroutineContext {

    <E> E get(Key<E> key);
}
