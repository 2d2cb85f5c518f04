package com.music.four;

/**
 * The tree's name for RxJava 3's Disposable; every one is also an rx3 Disposable.
 */
public interface Disposable extends io.reactivex.rxjava3.disposables.Disposable {
}
