/*
 * Runs three searches from SearchActivity and checks the Search tab's history. A repeated word is
 * stored once and moved to the front, and the tags list the words newest first. The close button
 * shows only while there is history, and it clears both the table and the tags. tags() reads the
 * tag texts in view order.
 */
package com.music.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ss.four.LibraryHost;
import com.ss.four.ui.MainActivity;
import com.ss.four.ui.SearchActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The search history on the Search tab: kept from searches, newest first, and cleared. */
public class LibraryHistoryTest extends LibraryHost {

    private static List<String> tags(HistoryFragment history) {
        List<String> t = new ArrayList<>();
        for (int i = 0; i < history.binding.tagLayout.getChildCount(); i++) {
            t.add(((TextView) history.binding.tagLayout.getChildAt(i)).getText().toString());
        }
        return t;
    }

    @Test
    public void searchesAreKeptNewestFirstUntilCleared() {
        MainActivity main = startMain();
        HistoryFragment history = main.searchFragment;
        assertEquals(View.GONE, history.binding.closeButton.getVisibility());
        history.binding.searchButton.performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        for (String keyword : new String[]{"rain", "blue", "rain"}) {
            search.binding.searchEdit.setText(keyword);
            search.binding.searchButton.performClick();
            // After each search, waits until the word is the newest entry in the model's history,
            // so the next search does not start before this one is kept.
            waitFor("the keyword kept", () -> !db().getHistoryEntityDao().loadAll().isEmpty()
                    && keyword.equals(model().getHistory().get(0).getData()));
        }
        // Searching rain, blue, rain leaves two rows, with rain first again as the newest.
        assertEquals(2, db().getHistoryEntityDao().count());
        waitFor("the tags", () -> tags(history).equals(List.of("rain", "blue")));
        assertEquals(View.VISIBLE, history.binding.closeButton.getVisibility());

        history.binding.closeButton.performClick();
        // The close button going GONE marks the clear as done; the table and the tags are checked
        // after it.
        waitFor("the history cleared", () -> history.binding.closeButton.getVisibility() == View.GONE);
        assertEquals(0, db().getHistoryEntityDao().count());
        assertTrue(tags(history).isEmpty());
    }
}
