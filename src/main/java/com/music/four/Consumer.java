package com.music.four;

/**
 * The tree's name for RxJava 3's Consumer: accepts one value and may throw any Throwable.
 */
@FunctionalInterface
public interface Consumer<T> extends io.reactivex.rxjava3.functions.Consumer<T> {
}
