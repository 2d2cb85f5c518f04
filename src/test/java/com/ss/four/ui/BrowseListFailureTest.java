package com.ss.four.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.ss.four.BrowseHost;

import org.junit.After;
import org.junit.Test;

import standin.StandInServer;

public class BrowseListFailureTest extends BrowseHost {
    @After
    public void serverBack() throws Exception {
        StandInServer.start(StandInServer.port());
    }

    /**
     * With the server gone each listing ends its spinner and shows its empty view, without paging
     * on: recommended lists, charts, a genre.
     */
    @Test
    public void failedListingsEndEmpty() {
        MainActivity main = main();
        StandInServer.stop();
        main.homeFragment.binding.footerLayout.performClick();
        RecommedActivity lists = follow(main, RecommedActivity.class);
        until("the lists to fail", () -> lists.songListAdapter.hasEmptyView());
        assertEquals(RefreshState.None, lists.binding.refreshLayout.getState());
        assertFalse(pagesOn(lists.binding.refreshLayout));

        main.homeFragment.binding.searchLayout.performClick();
        LeaderActivity leader = follow(main, LeaderActivity.class);
        until("the charts to fail", () -> leader.adapter.hasEmptyView());
        until("the spinner to stop", () -> leader.refreshLayout.getState() == RefreshState.None);

        main.homeFragment.binding.contentLayout.performClick();
        GenresActivity genres = follow(main, GenresActivity.class);
        until("the genre to fail", () -> genres.songListAdapter.hasEmptyView());
        until("the spinner to stop", () -> genres.refreshLayout.getState() == RefreshState.None);

    }
}
