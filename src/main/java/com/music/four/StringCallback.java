/*
 * Callback pair that reports either a string response or an error string.
 */
package com.music.four;

public interface StringCallback {
    void onSuccess(String response);
    void onFailure(String error);
}
