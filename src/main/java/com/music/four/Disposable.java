package com.music.four;

/**
 * The tree's name for RxJava 3's Disposable; every one is also an rx3 Disposable.
 */
public interface Disposable extends io.reactivex.rxjava3.disposables.Disposable {

    /**
     * Returns the argument itself when it already is one, otherwise a view that forwards to it.
     */
    static Disposable from(io.reactivex.rxjava3.disposables.Disposable disposable) {
        if (disposable instanceof Disposable) {
            return (Disposable) disposable;
        }
        return new Disposable() {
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
