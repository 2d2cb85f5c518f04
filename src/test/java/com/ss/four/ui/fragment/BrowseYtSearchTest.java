/*
 * Robolectric tests of SearchActivity in its other mode. With youtubeVisibility 0 in the server
 * settings, a search for "night" passed as INTENT_KEY opens in youtubeMode. Three fragments then
 * fill themselves: paged site songs, free songs and site playlists. The waits until, settled and
 * pagesOn, and the helpers lastPage and stopServer, come from BrowseHost. The tests cover the
 * first page and further pages, refreshing back to the first page, and refreshes that fail while
 * the server is down.
 */
package com.ss.four.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.ss.four.BrowseHost;
import com.ss.four.ui.SearchActivity;

import org.junit.Test;

import standin.StandInServer;

public class BrowseYtSearchTest extends BrowseHost {
    /** With the site's music hidden by the server, three pages search by themselves: site songs (paged), free songs, site playlists. */
    @Test
    public void threePagesOfTheOtherMode() {
        // The value is written before main() loads the settings, which is why the search below
        // opens in youtubeMode.
        StandInServer.settings().addProperty("youtubeVisibility", 0);
        main();
        SearchActivity s = launch(new Intent(app, SearchActivity.class).putExtra("INTENT_KEY", "night"));
        assertTrue(s.youtubeMode);
        // Search starts on the second pager page, index 1.
        assertEquals(1, s.binding.viewPager.getCurrentItem());
        YtSearchResultFragment songs = s.ytVideoFragment;
        until("the site songs", () -> songs.musicAdapter.getData().size() == 5);
        assertTrue(pagesOn(songs.mSmartView));
        // The first page gives 5 rows. lastPage is handed the row count and 8, the total once the
        // last page has loaded.
        lastPage(songs.mSmartView, () -> songs.musicAdapter.getData().size(), 8);

        until("the free songs", () -> s.ytFreeFragment.musicAdapter.getData().size() == 8);
        until("the playlists", () -> s.ytPlaylistFragment.songListAdapter.getData().size() == 2);
    }

    /** Pulling to refresh after the first page shows the first page again, and paging starts over. */
    @Test
    public void refreshStartsFromTheFirstPage() {
        StandInServer.settings().addProperty("youtubeVisibility", 0);
        main();
        SearchActivity s = launch(new Intent(app, SearchActivity.class).putExtra("INTENT_KEY", "night"));
        YtSearchResultFragment songs = s.ytVideoFragment;
        until("the site songs", () -> songs.musicAdapter.getData().size() == 5);
        // The first row's id is kept to show that the refresh brings back the same first page, not
        // a later one.
        String first = songs.musicAdapter.getItem(0).getId();
        // The list is left to settle before and after autoRefresh, so the refresh runs on its own
        // and its result is final when checked.
        settled(songs.mSmartView);
        assertTrue(songs.mSmartView.autoRefresh());
        settled(songs.mSmartView);
        // There are still 5 rows, so the refresh replaced the list instead of appending to it.
        assertEquals(5, songs.musicAdapter.getData().size());
        assertEquals(first, songs.musicAdapter.getItem(0).getId());
        assertTrue(pagesOn(songs.mSmartView));
    }

    /** The other mode's failures: with the server gone a refresh only stops its spinner, and the rows stay. */
    @Test
    public void failedPagesKeepTheirRows() {
        StandInServer.settings().addProperty("youtubeVisibility", 0);
        main();
        SearchActivity s = launch(new Intent(app, SearchActivity.class).putExtra("INTENT_KEY", "night"));
        YtSearchResultFragment songs = s.ytVideoFragment;
        until("the site songs", () -> songs.musicAdapter.getData().size() == 5);
        until("the playlists", () -> s.ytPlaylistFragment.songListAdapter.getData().size() == 2);
        settled(songs.mSmartView, s.ytPlaylistFragment.mSmartView);
        // The server stops only after both lists have loaded, so only the refreshes below can
        // fail.
        stopServer();
        assertTrue(songs.mSmartView.autoRefresh() && s.ytPlaylistFragment.mSmartView.autoRefresh());
        // The state has left None at once, which shows that a refresh really began before the
        // failure stopped it.
        assertNotEquals(RefreshState.None, songs.mSmartView.getState());
        until("the spinners to stop", () -> songs.mSmartView.getState() == RefreshState.None
                && s.ytPlaylistFragment.mSmartView.getState() == RefreshState.None);
        // The failed refreshes leave the 5 songs and 2 playlists in place.
        assertEquals(5, songs.musicAdapter.getData().size());
        assertEquals(2, s.ytPlaylistFragment.songListAdapter.getData().size());
    }
}
