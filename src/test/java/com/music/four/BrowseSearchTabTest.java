/*
 * Checks the Search tab of MainActivity. It shows the server's hot words, and a tapped word starts
 * SearchActivity with that word under INTENT_KEY. Once that search has run, the word comes back as
 * the only history tag, and the tag starts the same search. The history title stays GONE until a
 * tag exists.
 */
package com.music.four;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.ss.four.BrowseHost;
import com.ss.four.ui.MainActivity;

import org.junit.Test;

public class BrowseSearchTabTest extends BrowseHost {
    /** The search tab shows the server's hot words; a word searches, and the search comes back as a history tag. */
    @Test
    public void hotWordsAndHistoryTags() {
        MainActivity main = main();
        main.binding.viewPager.setCurrentItem(1);
        HistoryFragment tab = main.searchFragment;
        until("the hot words", () -> tab.adapter.getData().size() == 8);
        assertEquals(View.GONE, tab.binding.historyTitle.getVisibility());

        tap(tab.binding.recyclerView, 2);
        Intent search = next(main);
        assertEquals("rain", search.getStringExtra("INTENT_KEY"));
        // The tag only appears after the search itself is launched; tapping the hot word alone
        // adds none.
        launch(search);
        until("the search to come back as a tag", () -> tab.binding.tagLayout.getChildCount() == 1);
        assertEquals(View.VISIBLE, tab.binding.historyTitle.getVisibility());

        tab.binding.tagLayout.getChildAt(0).performClick();
        assertEquals("rain", next(main).getStringExtra("INTENT_KEY"));
    }
}
