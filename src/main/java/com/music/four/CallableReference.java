/*
 * Exposes Kotlin's shared no-receiver marker as a constant, so callers can compare against it by
 * identity.
 */
package com.music.four;

/**
 * Holds Kotlin's marker for a reference without a bound receiver.
 */
public final class CallableReference {

    public static final Object NO_RECEIVER = kotlin.jvm.internal.CallableReference.NO_RECEIVER;

    private CallableReference() {
    }
}
