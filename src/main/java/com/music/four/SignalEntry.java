/*
 * Adds only getKey, which returns the same ad unit id that was passed to the constructor.
 */
package com.music.four;

/**
 * AdSignalCollector's name for SignalInfo; its key is the ad unit id.
 */
public class SignalEntry extends SignalInfo {

    public SignalEntry(String adUnitId) {
        super(adUnitId);
    }

    public String getKey() {
        return getAdUnitId();
    }
}
