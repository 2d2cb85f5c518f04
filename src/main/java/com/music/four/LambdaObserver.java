/*
 * Adapts four callbacks to Observer and holds the upstream Disposable in itself as an
 * AtomicReference. Once the DISPOSED marker is stored, no later event reaches the callbacks.
 * onComplete and onError store the marker before running their callback, so only the first
 * terminal event is delivered. A throw from onNext or onSubscribe cancels upstream and is routed
 * to onError. A throw from onError or onComplete, after Exceptions.throwIfFatal lets fatal errors
 * through, goes to ErrorReporter.
 */
package com.music.four;

import java.util.concurrent.atomic.AtomicReference;

public final class LambdaObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {

    private static final long serialVersionUID = -7251123623727029452L;

    public LambdaObserver(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete,
            Consumer<? super Disposable> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    /**
     * True when the caller supplied its own error consumer instead of the
     * Functions.ON_ERROR_MISSING placeholder.
     */
    public boolean hasCustomOnError() {
        return onError != Functions.ON_ERROR_MISSING;
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            // Marking the observer terminal before the callback means a second onComplete is
            // ignored, and a later onError is only reported.
            lazySet(DisposableHelper.DISPOSED);
            try {
                onComplete.run();
            } catch (Throwable throwable) {
                Exceptions.throwIfFatal(throwable);
                ErrorReporter.report(throwable);
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onError.accept(throwable);
            } catch (Throwable throwable1) {
                Exceptions.throwIfFatal(throwable1);
                // Both the original error and the handler's failure are reported together in one
                // CompositeError.
                ErrorReporter.report(new CompositeError(throwable, throwable1));
            }
        } else {
            // An error arriving after termination or disposal is not dropped; it goes to
            // ErrorReporter.
            ErrorReporter.report(throwable);
        }
    }

    @Override
    public void onNext(T obj) {
        if (!isDisposed()) {
            try {
                onNext.accept(obj);
            } catch (Throwable throwable) {
                // Upstream is cancelled first, then onError stores DISPOSED and runs the error
                // handler, so no further onNext is delivered.
                Exceptions.throwIfFatal(throwable);
                ((Disposable) get()).dispose();
                onError(throwable);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // setOnce stores the disposable only if none is held yet; when it returns false, the
        // onSubscribe callback does not run.
        if (DisposableHelper.setOnce(this, disposable)) {
            try {
                onSubscribe.accept(this);
            } catch (Throwable throwable) {
                Exceptions.throwIfFatal(throwable);
                // If the subscribe callback throws, the new upstream is cancelled and the error is
                // delivered through onError.
                disposable.dispose();
                onError(throwable);
            }
        }
    }

    public final Consumer<? super T> onNext;
    public final Consumer<? super Throwable> onError;
    public final Action onComplete;
    public final Consumer<? super Disposable> onSubscribe;

}
