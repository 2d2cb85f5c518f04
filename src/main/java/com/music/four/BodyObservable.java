/*
 * Turns a stream of Response objects into a stream of their bodies by wrapping each downstream
 * observer in a new BodyObserver. A successful response emits its body; any other response becomes
 * an RxHttpException sent to onError and sets hasError. After that, upstream completion is dropped
 * and a further upstream error is reported globally.
 */
package com.music.four;

public final class BodyObservable<T> extends ObservableCreator<T> {
    public final ObservableCreator<Response<T>> upstream;

    public BodyObservable(ObservableCreator<Response<T>> upstream) {
        this.upstream = upstream;
    }

    @Override public void subscribeActual(final Observer<? super T> observer) {
        upstream.subscribe(new BodyObservable.BodyObserver<T>(observer));
    }

    public static class BodyObserver<R> implements Observer<Response<R>> {
        public final Observer<? super R> observer;
        /**
         * Per-subscription flag marking that this observer already ended the downstream with a
         * synthesized error.
         */
        public boolean hasError;

        public BodyObserver(Observer<? super R> observer) {
            this.observer = observer;
        }

        @Override public void onSubscribe(Disposable disposable) {
            observer.onSubscribe(disposable);
        }

        @Override public void onNext(Response<R> response) {
            if (response.isSuccessful()) {
                observer.onNext(response.body());
            } else {
                hasError = true;
                RxHttpException t = new RxHttpException(response);
                try {
                    // If the downstream onError throws, throwIfFatal rethrows fatal errors; any
                    // other is joined with the RxHttpException in a CompositeException for
                    // RxJavaPlugins, since the observer can take nothing more.
                    observer.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }

        @Override public void onComplete() {
            // The downstream already received a terminal error from onNext, so no second terminal
            // event is sent.
            if (!hasError) {
                observer.onComplete();
            }
        }

        @Override public void onError(Throwable throwable) {
            // An upstream error arriving after the synthesized one goes to the global handler as
            // an AssertionError with that error as its cause.
            if (!hasError) {
                observer.onError(throwable);
            } else {
                // This should never happen! onNext handles and forwards errors automatically.
                Throwable broken = new AssertionError(
                        "This should never happen! Report as a bug with the full stacktrace.");
                broken.initCause(throwable);
                RxJavaPlugins.onError(broken);
            }
        }
    }
}
