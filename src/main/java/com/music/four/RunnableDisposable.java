/*
 * Wraps a Runnable as a DisposableReference whose onDisposed hook runs it; toString shows the
 * disposed state and the held Runnable.
 */
package com.music.four;

public final class RunnableDisposable extends DisposableReference<Runnable> {
    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    public String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }

    @Override
    public void onDisposed(Runnable value) {
        value.run();
    }
}
