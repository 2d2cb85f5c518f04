package com.music.four;

/**
 * Another name for ObservableCreator.
 */
public class ReactiveType<T> extends ObservableCreator<T> {
}
