package com.music.four;

/**
 * The tree's name for RxJava 3's Function: apply(T) returns R and may throw any Throwable.
 */
@FunctionalInterface
public interface Hook<T, R> extends io.reactivex.rxjava3.functions.Function<T, R> {
}
