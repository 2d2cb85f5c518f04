/*
 * Gives static access to the shared COROUTINE_SUSPENDED marker value.
 */
package com.music.four;

public class CoroutineUtils  extends CoroutineBase {

    public static final Object getCoroutineSuspended() {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

}
