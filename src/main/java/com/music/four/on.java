package com.music.four;

/**
 * Another name for LifeTransformer (what a service's lifecycle(event) returns).
 */
public class on<T> extends LifeTransformer<T> {

    public on(io.reactivex.rxjava3.core.ObservableSource<?> until) {
        super(until);
    }
}
