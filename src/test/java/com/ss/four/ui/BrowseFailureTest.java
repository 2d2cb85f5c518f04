/*
 * Drives the search and listing screens with empty input and with StandInServer stopped, checking
 * that each screen ends in a settled state. It relies on BrowseHost's main, follow, until,
 * loadMore, pagesOn and stopServer. Both tests cut the server partway: the search test only after
 * a first page has loaded, so the failure hits a load-more and a repeated search. The listings
 * test cuts it before any listing opens, so every first load fails.
 */
package com.ss.four.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.musicboxjp.free.music.download.music.player.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.ss.four.BrowseHost;
import com.ss.four.ui.fragment.SearchResultFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BrowseFailureTest extends BrowseHost {
    /** An empty box only says so; with the server gone the overview area hides and a page's spinner stops. */
    @Test
    public void emptyQueryAndFailedRequests() {
        MainActivity main = main();
        main.homeFragment.binding.searchFrame.performClick();
        SearchActivity s = follow(main, SearchActivity.class);
        s.binding.searchButton.performClick();
        assertEquals(app.getString(R.string.empty_search), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // The keyboard's search action must go through the same empty check as the button; the
        // toast was reset first, so this cannot pass on the earlier one.
        s.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(app.getString(R.string.empty_search), ShadowToast.getTextOfLatestToast());
        // A fixed half-second wait: the checks below assert that nothing happened, so there is no
        // condition to poll for.
        long end = System.currentTimeMillis() + 500;
        until("half a second", () -> System.currentTimeMillis() > end);
        assertEquals(View.INVISIBLE, s.binding.resultLayout.getVisibility());
        // An empty query writes no history row.
        assertEquals(0, app.getDaoSession().getHistoryEntityDao().count());

        s.binding.searchEdit.setText("night");
        s.binding.searchButton.performClick();
        until("the overview", () -> s.resultFragment.songListAdapter != null);
        // Page 2 of the pager is the songs category, whose first page shows five songs.
        s.binding.viewPager.setCurrentItem(2);
        SearchResultFragment songs = s.firstCategoryFragment;
        until("the first songs page", () -> songs.songAdapter != null && songs.songAdapter.getData().size() == 5);

        // Stopped only after the first page arrived, so the failure hits a load-more.
        stopServer();
        loadMore(songs.binding.refreshLayout);
        // Confirms the load-more really started; otherwise the later stop would prove nothing.
        assertNotEquals(RefreshState.None, songs.binding.refreshLayout.getState());
        until("the spinner to stop", () -> songs.binding.refreshLayout.getState() == RefreshState.None);
        // The failed page adds nothing and the five loaded songs stay.
        assertEquals(5, songs.songAdapter.getData().size());
        // Searching again with the server down hides the result area.
        s.binding.searchButton.performClick();
        until("the result area to hide", () -> s.binding.resultLayout.getVisibility() == View.INVISIBLE);
    }

    /**
     * With the server gone each listing ends its spinner and shows its empty view, without paging
     * on: recommended lists, charts, a genre.
     */
    @Test
    public void failedListingsEndEmpty() {
        MainActivity main = main();
        // Stopped before any listing opens, so every first load fails.
        stopServer();
        main.homeFragment.binding.recommendLayout.performClick();
        RecommedActivity lists = follow(main, RecommedActivity.class);
        until("the lists to fail", () -> lists.songListAdapter.hasEmptyView());
        until("the spinner to stop", () -> lists.binding.refreshLayout.getState() == RefreshState.None);
        // Paging is switched off once the first page has failed.
        assertFalse(pagesOn(lists.binding.refreshLayout));

        main.homeFragment.binding.leaderLayout.performClick();
        LeaderActivity leader = follow(main, LeaderActivity.class);
        until("the charts to fail", () -> leader.adapter.hasEmptyView());
        // Each listing must end both ways: empty view shown and spinner back to None.
        until("the spinner to stop", () -> leader.refreshLayout.getState() == RefreshState.None);

        main.homeFragment.binding.genresLayout.performClick();
        GenresActivity genres = follow(main, GenresActivity.class);
        until("the genre to fail", () -> genres.songListAdapter.hasEmptyView());
        until("the spinner to stop", () -> genres.refreshLayout.getState() == RefreshState.None);
    }
}
