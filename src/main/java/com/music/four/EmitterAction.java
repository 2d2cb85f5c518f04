/*
 * Callback that pushes values into an Emitter on subscription and may throw any Throwable.
 */
package com.music.four;

@FunctionalInterface
public interface EmitterAction<T> {
    void subscribe(Emitter<T> emitter) throws Throwable;
}
