/*
 * Copies into a new map only the stored outcomes that are SignalEntry instances; plain SignalInfo
 * values are skipped.
 */
package com.music.four;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * AdSignalCollector's name for SignalInfoStore; getEntries gives the SignalEntry outcomes.
 */
public class SignalStore extends SignalInfoStore {

    public Map<String, SignalEntry> getEntries() {
        // A new LinkedHashMap keeps the order in which the backing map was iterated, and changes
        // to it do not affect the store.
        Map<String, SignalEntry> result = new LinkedHashMap<>();
        for (Map.Entry<String, SignalInfo> entry : getAll().entrySet()) {
            if (entry.getValue() instanceof SignalEntry) {
                result.put(entry.getKey(), (SignalEntry) entry.getValue());
            }
        }
        return result;
    }
}
