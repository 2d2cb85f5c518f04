/*
 * Cuts an Observable short when a second source emits, using takeUntil. bindUntil builds that
 * source from a LifecycleState stream filtered to one event. bindToLifecycle builds it from an
 * androidx Lifecycle through destroyed, or uses never() for a view that is not a LifecycleOwner.
 * destroyed registers a lifecycle observer on the main thread and unregisters it when the
 * subscription is disposed.
 */
package com.music.four;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Ends a stream (onComplete, upstream disposed) as soon as the until source emits, e.g. when a
 * lifecycle reaches the event it was bound to.
 */
public class LifeTransformer<T> implements io.reactivex.rxjava3.core.ObservableTransformer<T, T> {

    public final io.reactivex.rxjava3.core.ObservableSource<?> until;

    public LifeTransformer(io.reactivex.rxjava3.core.ObservableSource<?> until) {
        this.until = until;
    }

    @Override
    public io.reactivex.rxjava3.core.ObservableSource<T> apply(io.reactivex.rxjava3.core.Observable<T> upstream) {
        // takeUntil completes downstream and disposes upstream on the first item from until; an
        // error from until reaches downstream as an error.
        return upstream.takeUntil(until);
    }

    /**
     * Ends the stream when lifecycle emits event; a BehaviorSubject that already holds the event
     * ends it at once.
     */
    public static <T> LifeTransformer<T> bindUntil(io.reactivex.rxjava3.core.Observable<LifecycleState> lifecycle, LifecycleState event) {
        // Only the first matching state matters, because takeUntil stops at the first emission.
        return new LifeTransformer<>(lifecycle.filter(state -> state == event));
    }

    /**
     * Ends the stream when the view, an androidx LifecycleOwner, is destroyed. Other views are not
     * bound: the stream runs to its end.
     */
    public static <T> LifeTransformer<T> bindToLifecycle(Object view) {
        if (view instanceof LifecycleOwner) {
            return new LifeTransformer<>(destroyed(((LifecycleOwner) view).getLifecycle()));
        }
        return new LifeTransformer<>(io.reactivex.rxjava3.core.Observable.never());
    }

    /**
     * Emits DESTROY when the lifecycle is destroyed. The lifecycle observer is added and removed
     * on the main thread, as androidx requires.
     */
    static io.reactivex.rxjava3.core.Observable<LifecycleState> destroyed(Lifecycle lifecycle) {
        return io.reactivex.rxjava3.core.Observable.create(emitter -> {
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(LifecycleState.DESTROY);
                }
            };
            runOnMain(() -> {
                // An observer added to a lifecycle that is already DESTROYED receives no
                // ON_DESTROY, so that case emits directly.
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    emitter.onNext(LifecycleState.DESTROY);
                } else if (!emitter.isDisposed()) {
                    lifecycle.addObserver(observer);
                }
            });
            // Removal also goes through runOnMain. When both steps are posted, the add was queued
            // first, so the remove runs after it.
            emitter.setCancellable(() -> runOnMain(() -> lifecycle.removeObserver(observer)));
        });
    }

    private static void runOnMain(Runnable runnable) {
        // Runs inline on the main looper, so a main-thread subscribe registers before subscribe
        // returns; on any other thread the work is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
