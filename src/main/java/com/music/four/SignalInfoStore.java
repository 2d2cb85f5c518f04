/*
 * Backed by a ConcurrentHashMap, so callbacks on different threads can add outcomes; a repeated id
 * keeps the later outcome, and null keys or values throw.
 */
package com.music.four;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The signal outcomes of a collection, keyed by ad unit id.
 */
public class SignalInfoStore {
    public Map<String, SignalInfo> entries = new ConcurrentHashMap<>();

    public void put(String adUnitId, SignalInfo info) {
        entries.put(adUnitId, info);
    }

    public Map<String, SignalInfo> getAll() {
        return entries;
    }
}
