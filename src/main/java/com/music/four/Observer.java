package com.music.four;

/**
 * The tree's name for RxJava 3's Observer. The rx3 onSubscribe hands the upstream on as a
 * com.music.four.Disposable, so implementations write only the tree's onSubscribe.
 */
public interface Observer<T> extends io.reactivex.rxjava3.core.Observer<T> {

    void onSubscribe(Disposable disposable);

    @Override
    default void onSubscribe(io.reactivex.rxjava3.disposables.Disposable disposable) {
        onSubscribe(Disposable.from(disposable));
    }

    /**
     * Returns the argument itself when it already is one, otherwise a view that forwards to it.
     */
    @SuppressWarnings("unchecked")
    static <T> Observer<T> from(io.reactivex.rxjava3.core.Observer<? super T> observer) {
        if (observer instanceof Observer) {
            return (Observer<T>) observer;
        }
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                observer.onSubscribe(disposable);
            }

            @Override
            public void onNext(T value) {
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
