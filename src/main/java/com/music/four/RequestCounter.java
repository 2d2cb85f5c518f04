/*
 * Renames two TaskGroup calls without changing them, so counting and completion follow TaskGroup's
 * rules.
 */
package com.music.four;

/**
 * AdSignalCollector's name for TaskGroup: increment = enter, whenDone = notifyWhenDone.
 */
public class RequestCounter extends TaskGroup {

    public void increment() {
        enter();
    }

    public void whenDone(Runnable action) {
        notifyWhenDone(action);
    }
}
