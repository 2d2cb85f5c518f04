package com.music.four;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

/**
 * Runs one model (database or device) call on the io side and hands its answer to answer on the
 * main thread, unless the view is destroyed first.
 */
public final class ModelCall {

    private ModelCall() {
    }

    public static <T> void run(BaseView view, Callable<T> call, Consumer<T> answer) {
        ApiCall.create(emitter -> {
            emitter.onNext(call.call());
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers()).compose(view.bindToLifecycle()).subscribe(new BaseObserver<T>(view) {
            @Override
            public void onNext(T result) {
                super.onNext(result);
                answer.accept(result);
            }
        });
    }
}
