/*
 * Has a single method, so a lambda can implement it.
 */
package com.music.four;

/**
 * One yes/no outcome of an ad load or show: true when it succeeded.
 */
public interface AdResultCallback {
    void onResult(boolean success);
}
