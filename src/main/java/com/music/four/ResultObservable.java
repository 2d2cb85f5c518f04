/*
 * Turns a stream of Response values into a stream of Result values. Each response is delivered as
 * Result.success. An upstream error is delivered as Result.error followed by onComplete rather
 * than passed on as onError. Subscribing wraps the downstream observer in a ResultObserver and
 * subscribes it to upstream.
 */
package com.music.four;

/**
 * @describe 用于获取请求的响应信息和后台返回的数据
 */

public final class ResultObservable<T> extends ObservableCreator<Result<T>> {
  public final ObservableCreator<Response<T>> upstream;

  public ResultObservable(ObservableCreator<Response<T>> upstream) {
    this.upstream = upstream;
  }

  @Override
  public void subscribeActual(StreamObserver<? super Result<T>> observer) {
    upstream.subscribe(new ResultObserver<T>(observer));
  }

  public static class ResultObserver<R> implements StreamObserver<Response<R>> {
    public final StreamObserver<? super Result<R>> downstream;

    public ResultObserver(StreamObserver<? super Result<R>> downstream) {
      this.downstream = downstream;
    }

    @Override
    public void onSubscribe(StreamDisposable disposable) {
      downstream.onSubscribe(disposable);
    }

    @Override
    public void onNext(Response<R> response) {
      downstream.onNext(Result.success(response));
    }

    @Override
    public void onError(Throwable throwable) {
      // If delivering the error result throws, that throwable goes to onError and onComplete is
      // skipped; if onError throws too, FatalErrors.throwIfFatal sees the second error before both
      // go, combined in a CompositeError, to GlobalErrorHandler.
      try {
        downstream.onNext(Result.<R>error(throwable));
      } catch (Throwable t) {
        try {
          downstream.onError(t);
        } catch (Throwable inner) {
          FatalErrors.throwIfFatal(inner);
          GlobalErrorHandler.onError(new CompositeError(t, inner));
        }
        return;
      }
      downstream.onComplete();
    }

    @Override
    public void onComplete() {
      downstream.onComplete();
    }
  }
}
