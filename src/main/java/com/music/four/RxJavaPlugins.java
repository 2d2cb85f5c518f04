/*
 * A single static pass-through: onError forwards the throwable unchanged to RxJava 3's
 * RxJavaPlugins.onError.
 */
package com.music.four;

/**
 * Global error hook: errors that cannot be delivered to an observer go to RxJava 3's handler
 * (io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler decides what happens to them).
 */
public class RxJavaPlugins {

    public static void onError(Throwable error) {
        io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(error);
    }
}
