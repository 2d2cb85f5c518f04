/*
 * Pairs an instance callback for AdError with a static route that passes any Throwable to
 * RxJavaPlugins.onError.
 */
package com.music.four;

/**
 * Receives errors. The ad managers get one as their listener and report ad errors to it; the Rx
 * scheduler hooks use the static form, which goes to the global Rx error handler.
 */
public interface ErrorHandler {

    void handleError(AdError error);

    static void handleError(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
