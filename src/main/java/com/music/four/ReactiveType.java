package com.music.four;

/**
 * Another name for ObservableCreator.
 */
public class ReactiveType<T> extends ObservableCreator<T> {

    public ReactiveType() {
    }

    public ReactiveType(io.reactivex.rxjava3.core.ObservableSource<T> source) {
        super(source);
    }
}
