/*
 * Two helpers that turn a presenter's work into an RxJava subscription. run wraps a blocking
 * Callable in an ApiCall, and show takes an Observable that already exists. Both attach schedulers
 * and the view's lifecycle binding, then subscribe a BaseObserver that passes each result to the
 * consumer.
 */
package com.music.four;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

/**
 * The presenters' calls for their view: the work runs on the io side and the answer comes on the
 * main thread, unless the view is destroyed first.
 */
public final class ModelCall {

    private ModelCall() {
    }

    /** One model (database or device) call. */
    public static <T> void run(BaseView view, Callable<T> call, Consumer<T> answer) {
        ApiCall.create(emitter -> {
            emitter.onNext(call.call());
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers()).compose(view.bindToLifecycle()).subscribe(new BaseObserver<T>(view) {
            @Override
            public void onNext(T result) {
                // super.onNext runs first, so BaseObserver's own handling happens before the
                // answer is delivered.
                super.onNext(result);
                answer.accept(result);
            }
        });
    }

    /** A server or site request; a failed one shows null. */
    public static <T> void show(BaseView view, io.reactivex.rxjava3.core.Observable<T> request, Consumer<T> show) {
        request.compose(RxSchedulers.ioToMain())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<T>(view) {
                    @Override
                    public void onNext(T result) {
                        super.onNext(result);
                        show.accept(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After BaseObserver handles the error, the consumer still gets null, so
                        // every show callback must treat null as the failure case.
                        show.accept(null);
                    }
                });
    }
}
