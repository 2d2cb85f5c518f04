package com.music.four;

/**
 * The tree's name for RxJava 3's Cancellable: cancel() may throw any Throwable.
 */
@FunctionalInterface
public interface CancelAction extends io.reactivex.rxjava3.functions.Cancellable {
}
