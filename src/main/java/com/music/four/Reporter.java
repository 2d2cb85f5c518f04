/*
 * Only declares the empty Callback interface; the class has no state or behaviour.
 */
package com.music.four;

/**
 * Report sending; Callback is what a report task is created for.
 */
public class Reporter {

    public interface Callback {
    }
}
