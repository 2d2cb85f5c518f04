/*
 * Uses one enum constant as a sentinel stored in an AtomicReference field. dispose swaps the
 * sentinel in and disposes the previous holder, setOnce installs a Disposable only into an empty
 * field, and isDisposed compares with the sentinel. Once a field holds DISPOSED, these helpers
 * never change it again.
 */
package com.music.four;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Helpers for a field that holds the current Disposable; DISPOSED marks a field that has been
 * disposed, so a Disposable set afterwards is disposed at once.
 */
public enum DisposableHelper implements Disposable {
    DISPOSED;

    @Override
    public void dispose() {
        // The marker itself has nothing to release.
    }

    @Override
    public boolean isDisposed() {
        return true;
    }

    /**
     * Swaps in DISPOSED and disposes what the field held; returns false if it was already
     * disposed.
     */
    public static boolean dispose(AtomicReference<Disposable> field) {
        // A plain read first avoids the atomic swap when the field is already disposed.
        Disposable current = field.get();
        if (current != DISPOSED) {
            current = field.getAndSet(DISPOSED);
            // Rechecked after getAndSet because another thread may have disposed the field between
            // the read and the swap; only the thread whose swap removed a non-DISPOSED value
            // disposes it and returns true.
            if (current != DISPOSED) {
                // An empty field is still marked disposed and counts as success, e.g. dispose on a
                // fresh null field returns true.
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the field only if it is empty. Otherwise the new Disposable is disposed, and unless the
     * field was disposed the protocol violation is reported.
     */
    public static boolean setOnce(AtomicReference<Disposable> field, Disposable disposable) {
        java.util.Objects.requireNonNull(disposable, "disposable is null");
        // compareAndSet succeeds only from null, so a field holding another Disposable or DISPOSED
        // keeps its value.
        if (!field.compareAndSet(null, disposable)) {
            disposable.dispose();
            // A field already disposed is the expected race, so only a field holding some other
            // Disposable is reported.
            if (field.get() != DISPOSED) {
                RxJavaPlugins.onError(new io.reactivex.rxjava3.exceptions.ProtocolViolationException(
                        "Disposable already set!"));
            }
            return false;
        }
        return true;
    }

    public static boolean isDisposed(Disposable disposable) {
        return disposable == DISPOSED;
    }
}
