package com.music.four;

/**
 * The tree's name for RxJava 3's Action: a run() that may throw any Throwable.
 */
@FunctionalInterface
public interface Action extends io.reactivex.rxjava3.functions.Action {
}
