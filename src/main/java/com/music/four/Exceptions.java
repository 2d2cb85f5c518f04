/*
 * Static helpers that forward to library code: throwIfFatal to RxJava 3's Exceptions and
 * createFailure to Kotlin's ResultKt.
 */
package com.music.four;

/**
 * Throwable helpers: RxJava 3's throwIfFatal, and Kotlin's createFailure for the coroutine copies.
 */
public class Exceptions {

    /**
     * Rethrows VirtualMachineError, ThreadDeath and LinkageError; returns for anything else.
     */
    public static void throwIfFatal(Throwable error) {
        io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(error);
    }

    /**
     * Wraps the error as the failure value of a Kotlin Result.
     */
    public static Object createFailure(Throwable exception) {
        // The returned Object is Kotlin's internal Result.Failure value, not the Throwable itself.
        return kotlin.ResultKt.createFailure(exception);
    }
}
