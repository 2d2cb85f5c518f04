package com.music.four;

/**
 * Another name for ObservableSource.
 */
@FunctionalInterface
public interface ValueSource<T> extends ObservableSource<T> {
}
