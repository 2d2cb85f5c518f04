/*
 * Adapts between RxJava observers and this package's Observer and Disposable types. The Disposable
 * is converted on subscribe, and a plain RxJava observer can be wrapped to act as a
 * StreamObserver.
 */
package com.music.four;

/**
 * An Observer that receives its upstream as a StreamDisposable.
 */
public interface StreamObserver<T> extends Observer<T> {

    /**
     * Implementations override this method. The default below routes the inherited onSubscribe
     * here.
     */
    void onSubscribe(StreamDisposable disposable);

    @Override
    default void onSubscribe(Disposable disposable) {
        // from returns the object itself when it already is a StreamDisposable, so no extra
        // wrapper is added.
        onSubscribe(StreamDisposable.from(disposable));
    }

    /** Returns the argument itself when it already is one, otherwise a view that forwards to it. */
    @SuppressWarnings("unchecked")
    static <T> StreamObserver<T> from(io.reactivex.rxjava3.core.Observer<? super T> observer) {
        if (observer instanceof StreamObserver) {
            return (StreamObserver<T>) observer;
        }
        return new StreamObserver<T>() {
            @Override
            public void onSubscribe(StreamDisposable disposable) {
                // The StreamDisposable is passed on unchanged to the wrapped observer.
                observer.onSubscribe(disposable);
            }

            @Override
            public void onNext(T value) {
                // Each event goes straight to the wrapped observer, with no checks or state in
                // between.
                observer.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        };
    }
}
