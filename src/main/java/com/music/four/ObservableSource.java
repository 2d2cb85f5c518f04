package com.music.four;

/**
 * The tree's name for RxJava 3's ObservableSource.
 */
@FunctionalInterface
public interface ObservableSource<T> extends io.reactivex.rxjava3.core.ObservableSource<T> {
}
