package com.music.four;

/**
 * Another name for RxJavaPlugins: onError goes to RxJava 3's global error handler.
 */
public class ErrorPlugins extends RxJavaPlugins {
}
