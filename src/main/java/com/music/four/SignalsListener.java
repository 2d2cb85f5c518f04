package com.music.four;

/**
 * SignalCollector's name for SignalCallback.
 */
public interface SignalsListener extends SignalCallback {
}
