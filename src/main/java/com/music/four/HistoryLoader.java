/*
 * Static helper that asks the fragment's presenter for the history first and the hot keywords
 * second; it keeps no state of its own.
 */
package com.music.four;

/**
 * Loads the search tab: the stored search history (showHistory) and the server's hot keywords
 * (showHotKeywords), through the fragment's presenter.
 */
public final class HistoryLoader {

    /**
     * No instances: only the static load is used.
     */
    private HistoryLoader() {
    }

    public static void load(HistoryFragment fragment) {
        fragment.presenter.loadHistory();
        fragment.presenter.loadHotKeywords();
    }
}
