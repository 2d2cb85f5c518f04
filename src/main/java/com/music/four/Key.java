package com.music.four;

/**
 * Identifies one kind of element in a CoroutineContext; E is the element type.
 */
public interface Key<E> {
}
