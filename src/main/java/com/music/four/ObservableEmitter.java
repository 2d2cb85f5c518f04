package com.music.four;

/**
 * The tree's name for RxJava 3's ObservableEmitter.
 */
public interface ObservableEmitter<T> extends io.reactivex.rxjava3.core.ObservableEmitter<T> {
}
