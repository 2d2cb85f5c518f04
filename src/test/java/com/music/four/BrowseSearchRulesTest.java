/*
 * Covers SearchActivity's branches as seen from its views and the history table. An emptied box
 * drops the suggestions, and a section tap stays on the overview when the section has no next-page
 * token. A word with no match gets an empty overview, a later search rebuilds the category pages,
 * and each distinct word is one history row. A search with results builds five pages, with the
 * category pages at 2, 3 and 4; without results it builds two. The second test opens each category
 * page by its pager position and checks what its row tap does.
 */
package com.music.four;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.ss.four.BrowseHost;
import com.ss.four.ui.SearchActivity;
import com.ss.four.ui.SonglistDetailsActivity;
import com.ss.four.ui.YtmSingerDetailsActivity;

import org.junit.Test;

public class BrowseSearchRulesTest extends BrowseHost {
    /**
     * SearchPresenter2 and the search screen's branches: an emptied box drops the suggestions; a
     * section without a next page stays on the overview; a word nothing matches gets no category
     * pages; the next search rebuilds the pages, which load again; the same word searched again is
     * one history entry.
     */
    @Test
    public void searchBranches() {
        main();
        SearchActivity s = launch(new Intent(app, SearchActivity.class).putExtra("INTENT_KEY", "night"));
        until("the overview", () -> s.resultFragment.songListAdapter != null);
        // A partial word fills the suggestion list and shows it.
        s.binding.searchEdit.setText("nig");
        until("the suggestions", () -> s.binding.historyList.getVisibility() == View.VISIBLE);
        s.binding.searchEdit.setText("");
        // Emptying the box hides the list as INVISIBLE, not GONE, and leaves its adapter empty.
        until("the suggestions to go", () -> s.binding.historyList.getVisibility() == View.INVISIBLE);
        assertEquals(0, s.historyAdapter.getData().size());

        // Item 1 of the overview is the playlist section. Its header has no token, so the tap
        // below leaves the pager at 1 instead of opening a category page.
        PagedListing playlists = (PagedListing) s.resultFragment.songListAdapter.getItem(1);
        assertEquals(null, playlists.getHeader().getToken());
        tap(s.resultFragment.binding.recyclerView, 1);
        assertEquals(1, s.binding.viewPager.getCurrentItem());

        s.binding.searchEdit.setText("zzzz");
        s.binding.searchButton.performClick();
        // The fragment count shows the pages were rebuilt without categories, and the adapter
        // check waits for the new overview to be set.
        until("the empty overview", () -> s.fragments.size() == 2 && s.resultFragment.songListAdapter != null);
        assertEquals(0, s.resultFragment.songListAdapter.getData().size());

        s.binding.searchEdit.setText("night");
        s.binding.searchButton.performClick();
        until("the pages again", () -> s.fragments.size() == 5);
        s.binding.viewPager.setCurrentItem(2);
        // After the rebuild the category page loads again, so its adapter is waited for once more
        // before it is read.
        until("a category page again", () -> s.firstCategoryFragment.songAdapter != null && s.firstCategoryFragment.songAdapter.getData().size() == 5);
        // "night" was searched twice and "zzzz" once. The history keeps one row per word, so the
        // count is 2.
        assertEquals(2, app.getDaoSession().getHistoryEntityDao().count());
    }

    /** Each category type has its own page: songs (play), albums (open the list), artists (open the singer). */
    @Test
    public void categoryPageTypes() {
        main();
        SearchActivity s = launch(new Intent(app, SearchActivity.class).putExtra("INTENT_KEY", "blue"));
        until("the pages", () -> s.fragments.size() == 5);
        s.binding.viewPager.setCurrentItem(2);
        until("the songs page", () -> s.firstCategoryFragment.songAdapter != null && s.firstCategoryFragment.songAdapter.getData().size() == 5);
        tap(s.firstCategoryFragment.binding.recyclerView, 4);
        // The id is read from the adapter, so the play check holds whatever song sits in the fifth
        // row.
        String song = s.firstCategoryFragment.songAdapter.getItem(4).getId();
        until("the song to play", () -> song.equals(playing(s)));

        s.binding.viewPager.setCurrentItem(3);
        // Position 3 holds the albums page. Its row 1 opens al05 as a SongListEntity under
        // INTENT_KEY2.
        until("the albums page", () -> s.secondCategoryFragment.playlistAdapter != null && s.secondCategoryFragment.playlistAdapter.getData().size() == 2);
        tap(s.secondCategoryFragment.binding.recyclerView, 1);
        assertEquals("al05", ((com.library.musicplay.greendao.SongListEntity) expect(s, SonglistDetailsActivity.class)
                .getParcelableExtra("INTENT_KEY2")).getId());

        s.binding.viewPager.setCurrentItem(4);
        // Position 4 holds the artists page, with a single singer, sg05, which opens the site's
        // singer screen.
        until("the artists page", () -> s.thirdCategoryFragment.singerAdapter != null && s.thirdCategoryFragment.singerAdapter.getData().size() == 1);
        tap(s.thirdCategoryFragment.binding.recyclerView, 0);
        assertEquals("sg05", ((SingerInfo) expect(s, YtmSingerDetailsActivity.class).getParcelableExtra("INTENT_KEY")).getId());
    }
}
