package com.music.four;

/**
 * Another name for ObservableEmitter, used by the ApiCall helpers.
 */
public interface ResultEmitter<T> extends ObservableEmitter<T> {
}
