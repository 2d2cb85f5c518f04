/*
 * Memoizes a Provider: of() builds the wrapper, and get() computes the value on its first call and
 * returns that cached object from then on.
 */
package com.music.four;

import java.util.Objects;

/**
 * Caches the first instance a provider returns, so every get() gives the same object. The check
 * is double-checked, so the delegate runs once even when get() is called from several threads.
 */
public final class SingletonProviders<T> implements InstanceProvider<T> {

    /**
     * A private sentinel marks the unset state, so a null returned by the delegate is cached too
     * and not fetched again.
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> provider;
    private volatile Object instance = UNINITIALIZED;

    private SingletonProviders(Provider<T> provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        // Fast path: once the instance is set, get() reads the volatile field without taking the
        // lock.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Read again under the lock, because another thread may have filled it since the
                // first check.
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    instance = result;
                    // The delegate is not needed once the instance is cached.
                    provider = null;
                }
            }
        }
        return (T) result;
    }

    /**
     * Wraps the delegate; an already cached provider is returned as it is.
     */
    public static <T> InstanceProvider<T> of(Provider<T> delegate) {
        Objects.requireNonNull(delegate);
        if (delegate instanceof SingletonProviders) {
            return (SingletonProviders<T>) delegate;
        }
        return new SingletonProviders<>(delegate);
    }
}
