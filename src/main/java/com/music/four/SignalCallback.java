/*
 * On success the signals JSON arrives as a string; on failure the error text arrives instead.
 */
package com.music.four;

/**
 * Receives the query signals of a collection: a JSON object of ad unit id to signal, or the
 * error.
 */
public interface SignalCallback {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String error);
}
