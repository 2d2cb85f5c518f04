/*
 * Pushes CREATE, START and DESTROY into a BehaviorSubject as the service callbacks fire, and
 * builds transformers from it that stop a stream at a chosen event. A BehaviorSubject replays its
 * latest value, so a stream bound later still sees the current state.
 */
package com.music.four;

import android.app.Service;
import android.content.Intent;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Service base that publishes its lifecycle, so a stream can be bound to it and end when the
 * service reaches a given event (DESTROY for the resolver's requests).
 */
public abstract class BaseLifecycleService extends Service {
    public final BehaviorSubject<LifecycleState> lifecycleSubject = BehaviorSubject.create();

    @Override
    public void onCreate() {
        super.onCreate();
        lifecycleSubject.onNext(LifecycleState.CREATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START is published on every start command, not only the first.
        lifecycleSubject.onNext(LifecycleState.START);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // DESTROY is published before super.onDestroy, so bound streams end while the service is
        // still intact.
        lifecycleSubject.onNext(LifecycleState.DESTROY);
        super.onDestroy();
    }

    /**
     * Ends the stream when the service reaches event.
     */
    public <V> LifeTransformer<V> bindUntil(LifecycleState event) {
        return LifeTransformer.bindUntil(lifecycleSubject, event);
    }

    public <V> LifeTransformer<V> bindLifecycle() {
        return bindUntil(ServiceLifeEvent.DESTROY);
    }

    public <V> LifeTransformer<V> destroyObservable() {
        return LifeTransformer.bindUntil(lifecycleSubject, LifecycleState.DESTROY);
    }
}
