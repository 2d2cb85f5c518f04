/*
 * Keeps Kotlin's COROUTINE_SUSPENDED marker in a constant; callers compare returns against it by
 * identity to detect suspension.
 */
package com.music.four;

/**
 * The marker a suspending block returns when it suspended instead of returning a value: Kotlin's
 * own COROUTINE_SUSPENDED.
 */
public final class CoroutineSingletons {

    public static final Object COROUTINE_SUSPENDED =
            kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private CoroutineSingletons() {
    }
}
