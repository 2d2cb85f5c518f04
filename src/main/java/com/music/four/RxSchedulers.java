/*
 * One shared IoScheduler acts both as a scheduler delegating to Schedulers.io() and as a
 * transformer that subscribes on io and observes on the main thread; ioToMain and applySchedulers
 * return that same instance. The main-thread scheduler is created once, lazily, with
 * double-checked locking, and posts work through a main-looper Handler. handleResult unwraps
 * Response streams, turning non-2xx responses into errors.
 */
package com.music.four;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * Shared schedulers and scheduler transformers: work runs on RxJava 3's io threads and results
 * are delivered on the main looper.
 */
public class RxSchedulers {

    /**
     * One raw-typed instance serves every T; the unchecked cast in io() works because IoScheduler
     * holds no T-typed state.
     */
    private static final IoScheduler<?> IO = new IoScheduler<>();

    /**
     * Volatile so the double-checked creation in mainThread publishes a fully built scheduler to
     * other threads.
     */
    private static volatile io.reactivex.rxjava3.core.Scheduler mainThread;

    /**
     * The io scheduler. It is also a transformer (subscribe on io, observe on the main thread), so
     * it serves both subscribeOn(io()) and compose(io()).
     */
    @SuppressWarnings("unchecked")
    public static <T> IoScheduler<T> io() {
        return (IoScheduler<T>) IO;
    }

    /**
     * Runs its tasks on the main looper, each posted through a Handler.
     */
    public static io.reactivex.rxjava3.core.Scheduler mainThread() {
        if (mainThread == null) {
            synchronized (RxSchedulers.class) {
                if (mainThread == null) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    // handler::post serves as the Executor, so every task is queued on the main
                    // looper.
                    mainThread = io.reactivex.rxjava3.schedulers.Schedulers.from(handler::post);
                }
            }
        }
        return mainThread;
    }

    /**
     * Subscribes on io and delivers on the main thread.
     */
    public static <T> io.reactivex.rxjava3.core.ObservableTransformer<T, T> ioToMain() {
        return io();
    }

    /**
     * Same as ioToMain.
     */
    public static <T> io.reactivex.rxjava3.core.ObservableTransformer<T, T> applySchedulers() {
        return ioToMain();
    }

    /**
     * Unwraps each Response into its body; an unsuccessful response becomes the error
     * RxHttpException(response).
     */
    public static <T> io.reactivex.rxjava3.core.ObservableTransformer<Response<T>, T> handleResult() {
        return upstream -> upstream.map(response -> {
            if (!response.isSuccessful()) {
                throw new RxHttpException(response);
            }
            // A 2xx response with a null body, such as a 204, hands null back to map, which RxJava
            // 3 signals as a NullPointerException error.
            return response.body();
        });
    }

    /**
     * RxJava 3's io scheduler under the tree's Scheduler name, usable as a transformer too.
     */
    public static final class IoScheduler<T> extends Scheduler
            implements io.reactivex.rxjava3.core.ObservableTransformer<T, T> {

        /**
         * Looked up on every call, so each overridden method defers to Schedulers.io() at the
         * moment it runs.
         */
        private static io.reactivex.rxjava3.core.Scheduler delegate() {
            return io.reactivex.rxjava3.schedulers.Schedulers.io();
        }

        @Override
        public Worker createWorker() {
            return delegate().createWorker();
        }

        @Override
        public long now(TimeUnit unit) {
            return delegate().now(unit);
        }

        @Override
        public io.reactivex.rxjava3.disposables.Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
            return delegate().scheduleDirect(run, delay, unit);
        }

        @Override
        public io.reactivex.rxjava3.core.ObservableSource<T> apply(io.reactivex.rxjava3.core.Observable<T> upstream) {
            // subscribeOn decides where the upstream subscription runs; observeOn then moves every
            // emission and terminal event onto the main looper.
            return upstream.subscribeOn(delegate()).observeOn(mainThread());
        }
    }
}
