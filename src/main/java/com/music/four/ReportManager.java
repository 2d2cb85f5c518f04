/*
 * Holds the listeners in a copy-on-write list, so iterating it while listeners are added or
 * removed walks a stable snapshot.
 */
package com.music.four;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the report listeners. Nothing installs an instance, so getInstance returns null.
 */
public class ReportManager {

    private static volatile ReportManager instance;

    private final List<ReportListener> listeners = new CopyOnWriteArrayList<>();

    public static ReportManager getInstance() {
        return instance;
    }

    /**
     * Returns the live list itself, so callers add and remove listeners on it directly.
     */
    public List<ReportListener> getListeners() {
        return listeners;
    }
}
