/*
 * Stores a non-null value in its own atomic slot; dispose empties the slot and passes the removed
 * value to onDisposed. An empty slot means disposed.
 */
package com.music.four;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds a value until disposed; disposing clears it and hands it once to onDisposed.
 */
public abstract class DisposableReference<T> extends AtomicReference<T> implements Disposable {

    private static final long serialVersionUID = 6537757548749041217L;

    public DisposableReference(T value) {
        // Null is rejected because null is the disposed state.
        super(Objects.requireNonNull(value, "value is null"));
    }

    public abstract void onDisposed(T value);

    @Override
    public final void dispose() {
        T value = get();
        if (value != null) {
            // getAndSet lets only one of several concurrent dispose calls get the value, so
            // onDisposed runs at most once.
            value = getAndSet(null);
            if (value != null) {
                onDisposed(value);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }
}
