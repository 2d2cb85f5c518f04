/*
 * Logs a listener's lifecycle transitions through Logger2, one line per callback, naming the
 * listener by its toString. The short names start, resume, pause, stop and destroy forward to the
 * matching log method, so both names write the same line. Nothing else happens, and nothing is
 * written while Logger2 is disabled.
 */
package com.music.four;

/**
 * Debug trace of the app-wide foreground/background callbacks (written through Logger2, so only
 * while LOG_DEBUG is on). Each method takes the listener being called.
 */
public class LifecycleHelper {

    public static void logStart(Object listener) {
        // The message string is built even when logging is off, because the enabled check happens
        // inside Logger2.log.
        Logger2.log("lifecycle onStart " + listener);
    }

    public static void logResume(Object listener) {
        Logger2.log("lifecycle onResume " + listener);
    }

    public static void logPause(Object listener) {
        Logger2.log("lifecycle onPause " + listener);
    }

    public static void logStop(Object listener) {
        Logger2.log("lifecycle onStop " + listener);
    }

    public static void logDestroy(Object listener) {
        Logger2.log("lifecycle onDestroy " + listener);
    }

    public static void start(Object listener) {
        logStart(listener);
    }

    public static void resume(Object listener) {
        logResume(listener);
    }

    public static void pause(Object listener) {
        logPause(listener);
    }

    public static void stop(Object listener) {
        logStop(listener);
    }

    public static void destroy(Object listener) {
        logDestroy(listener);
    }
}
