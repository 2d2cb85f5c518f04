/*
 * Adds report as a static shortcut to the inherited onError.
 */
package com.music.four;

/**
 * Another name for RxJavaPlugins; report is its onError.
 */
public class ErrorReporter extends RxJavaPlugins {

    public static void report(Throwable error) {
        onError(error);
    }
}
