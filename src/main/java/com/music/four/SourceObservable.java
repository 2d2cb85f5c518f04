/*
 * Keeps a ValueSource as the final source of this ReactiveType.
 */
package com.music.four;

public final class SourceObservable<T> extends ReactiveType<T> {
    public final ValueSource<T> source;
    public SourceObservable(ValueSource<T> source) {
        this.source = source;
    }
}
