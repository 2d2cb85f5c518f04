/*
 * Lets code written against the tree's Disposable receive rx3 subscriptions: the default rx3
 * onSubscribe wraps the upstream and forwards it to the single abstract method.
 */
package com.music.four;

/**
 * The tree's name for RxJava 3's Observer. The rx3 onSubscribe hands the upstream on as a
 * com.music.four.Disposable, so implementations write only the tree's onSubscribe.
 */
public interface Observer<T> extends io.reactivex.rxjava3.core.Observer<T> {

    void onSubscribe(Disposable disposable);

    @Override
    default void onSubscribe(io.reactivex.rxjava3.disposables.Disposable disposable) {
        onSubscribe(StreamDisposable.from(disposable));
    }
}
