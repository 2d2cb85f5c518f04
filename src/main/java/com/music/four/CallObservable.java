/*
 * Turns one HTTP-style Call into an observable that, for each subscriber, runs a clone of the call
 * on the subscribing thread. It then emits the single Response and completes. The subscriber can
 * cancel through the CallDisposable it receives, and every later step checks that disposal first.
 * Errors go to the observer, unless it has already completed or been disposed.
 */
package com.music.four;

public final class CallObservable<T> extends ObservableCreator<Response<T>> {
  public final Call<T> call;

  public CallObservable(Call<T> call) {
    this.call = call;
  }

  @Override public void subscribeActual(Observer<? super Response<T>> observer) {
    // Clone the call for each new observer.
    Call<T> call = this.call.clone();
    CallDisposable disposable = new CallDisposable(call);
    observer.onSubscribe(disposable);
    if (disposable.isDisposed()) {
      return;
    }

    // Becomes true just before onComplete. A throw after that goes to RxPlugins, because the
    // observer must not receive onError once it has completed.
    boolean terminated = false;
    try {
      Response<T> response = call.execute();
      if (!disposable.isDisposed()) {
        observer.onNext(response);
      }
      if (!disposable.isDisposed()) {
        terminated = true;
        observer.onComplete();
      }
    } catch (Throwable t) {
      RxErrors.reportError(t);
      if (terminated) {
        RxPlugins.onError(t);
      } else if (!disposable.isDisposed()) {
        try {
          observer.onError(t);
        } catch (Throwable inner) {
          RxErrors.reportError(inner);
          // When onError itself throws, both errors are joined into one CompositeException.
          RxPlugins.onError(new CompositeException(t, inner));
        }
      }
    }
  }

  public static final class CallDisposable implements Disposable {
    public final Call<?> call;
    /**
     * Volatile, so a dispose made on another thread is seen by the checks in subscribeActual.
     */
    public volatile boolean disposed;

    public CallDisposable(Call<?> call) {
      this.call = call;
    }

    @Override public void dispose() {
      disposed = true;
      call.cancel();
    }

    @Override public boolean isDisposed() {
      return disposed;
    }
  }
}
