/*
 * Joins ApiEmitter and ResultEmitter into one emitter type and adapts RxJava 3's ObservableEmitter
 * to it. from returns its argument unchanged when it already is an Emitter. Otherwise it builds an
 * anonymous wrapper that forwards each call to the RxJava emitter.
 */
package com.music.four;

/**
 * The emitter an EmitterAction receives. It is each of the tree's emitter names at once, so an
 * emitting helper may declare any of them.
 */
public interface Emitter<T> extends ApiEmitter<T>, ResultEmitter<T> {

    /**
     * Forwards every call to RxJava 3's emitter.
     */
    static <T> Emitter<T> from(io.reactivex.rxjava3.core.ObservableEmitter<T> emitter) {
        if (emitter instanceof Emitter) {
            // Avoids wrapping a wrapper, so from applied to an Emitter adds no extra forwarding
            // layer.
            return (Emitter<T>) emitter;
        }
        return new Emitter<T>() {
            @Override
            public void onNext(T value) {
                emitter.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                emitter.onError(error);
            }

            @Override
            public void onComplete() {
                emitter.onComplete();
            }

            @Override
            public void setDisposable(io.reactivex.rxjava3.disposables.Disposable disposable) {
                emitter.setDisposable(disposable);
            }

            @Override
            public void setCancellable(io.reactivex.rxjava3.functions.Cancellable cancellable) {
                emitter.setCancellable(cancellable);
            }

            @Override
            public boolean isDisposed() {
                return emitter.isDisposed();
            }

            @Override
            public io.reactivex.rxjava3.core.ObservableEmitter<T> serialize() {
                // The serialized RxJava emitter is wrapped again, so the result is still an
                // Emitter whose calls go through the serializing emitter.
                return from(emitter.serialize());
            }

            @Override
            public boolean tryOnError(Throwable error) {
                // Returns false when the RxJava emitter could not deliver the error, for example
                // after it was disposed or terminated.
                return emitter.tryOnError(error);
            }
        };
    }
}
