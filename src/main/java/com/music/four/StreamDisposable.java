/*
 * Lets an RxJava Disposable be used where this package's type is required.
 */
package com.music.four;

/**
 * The Disposable a StreamObserver receives.
 */
public interface StreamDisposable extends Disposable {

    /** Returns the argument itself when it already is one, otherwise a view that forwards to it. */
    static StreamDisposable from(io.reactivex.rxjava3.disposables.Disposable disposable) {
        if (disposable instanceof StreamDisposable) {
            return (StreamDisposable) disposable;
        }
        // The wrapper keeps the original and forwards both calls to it, so its disposed state
        // always reads through to the same upstream.
        return new StreamDisposable() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}
