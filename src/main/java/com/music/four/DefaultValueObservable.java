/*
 * Observable holding a source and a fallback value, both final and set in the constructor.
 */
package com.music.four;

public final class DefaultValueObservable<T> extends Observable<T> {

    public final T defaultValue;

    public final ObservableSource<? extends T> source;

    public DefaultValueObservable(ObservableSource<? extends T> source, T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
    }
}
