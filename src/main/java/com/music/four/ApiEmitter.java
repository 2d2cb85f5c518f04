package com.music.four;

/**
 * Another name for ObservableEmitter, used by the ApiCall helpers.
 */
public interface ApiEmitter<T> extends ObservableEmitter<T> {
}
