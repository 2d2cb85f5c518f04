/*
 * Walks the listing screens reached from the main screen and from a singer page, against
 * StandInServer's catalogue. Each test opens a screen with a click, polls until a known row count
 * arrives, then pages with lastPage up to the expected total. It checks that a tapped row starts
 * SonglistDetailsActivity with the right extras. The listings page two ways: by a fixed size,
 * where a short page ends paging, or by the site's token, where the last page carries none.
 */
package com.ss.four.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.music.four.HotListItem;
import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.BrowseHost;

import org.junit.Test;

import java.util.List;

public class BrowseListsTest extends BrowseHost {
    /** Discover's song-lists link opens the server's listing, which pages by 30 and stops at a short page; a row opens its list. */
    @Test
    public void songListListing() {
        MainActivity main = main();
        main.homeFragment.binding.recommendLayout.performClick();
        RecommedActivity lists = follow(main, RecommedActivity.class);
        // 30 is a full page, so paging must stay on.
        until("the first page", () -> lists.songListAdapter.getData().size() == 30);
        assertTrue(pagesOn(lists.binding.refreshLayout));
        // 35 in all means the second page held 5, short of 30, which ends paging.
        lastPage(lists.binding.refreshLayout, () -> lists.songListAdapter.getData().size(), 35);
        // Position 12 counts from zero, so the thirteenth list, pl13, is the one expected.
        tap(lists.binding.recyclerView, 12);
        // INTENT_KEY2 carries the tapped list as a parcelable SongListEntity.
        assertEquals("pl13", ((SongListEntity) expect(lists, SonglistDetailsActivity.class).getParcelableExtra("INTENT_KEY2")).getId());
    }

    /** A site singer's lists row opens the listing, which pages by the site's token and stops at the last page; a site list in it pages the same way. */
    @Test
    public void singerListsPageByTheSiteToken() {
        MainActivity main = main();
        // The third artist on the main screen opens a site singer page of three rows; row 1 leads
        // to that singer's lists.
        tap(main.homeFragment.binding.artistRecycler, 2);
        YtmSingerDetailsActivity page = follow(main, YtmSingerDetailsActivity.class);
        until("the rows", () -> page.adapter.getData().size() == 3);
        tap(page.binding.recyclerView, 1);
        RecommedActivity lists = follow(page, RecommedActivity.class);
        until("the first page", () -> lists.songListAdapter.getData().size() == 5);
        // 5 on the first page and 3 on the last: 8 in all once the token runs out.
        lastPage(lists.binding.refreshLayout, () -> lists.songListAdapter.getData().size(), 8);
        tap(lists.binding.recyclerView, 1);
        SonglistDetailsActivity list = follow(lists, SonglistDetailsActivity.class);
        until("the list's first page", () -> list.songAdapter.getData().size() == 5);
        // The list itself pages the same way: 5, then 2 more.
        lastPage(list.binding.refreshLayout, () -> list.songAdapter.getData().size(), 7);
    }

    /** Discover's genres link opens the first genre's lists from the server; a list opens. */
    @Test
    public void genres() {
        MainActivity main = main();
        main.homeFragment.binding.genresLayout.performClick();
        GenresActivity genres = follow(main, GenresActivity.class);
        until("the genre's lists", () -> genres.songListAdapter.getData().size() == 4);
        // The genre's lists keep the server's order, pl03 first.
        assertEquals("pl03", genres.songListAdapter.getItem(0).getId());
        tap(genres.findViewById(com.musicboxjp.free.music.download.music.player.R.id.rl), 1);
        // Position 1 maps to pl06, so the expected id comes from the server's order, not from the
        // position.
        assertEquals("pl06", ((SongListEntity) expect(genres, SonglistDetailsActivity.class).getParcelableExtra("INTENT_KEY2")).getId());
    }

    /** Discover's charts link opens the leaderboard; the next page is empty and ends paging; a row opens with its rank. */
    @Test
    public void leaderboard() {
        MainActivity main = main();
        main.homeFragment.binding.leaderLayout.performClick();
        LeaderActivity leader = follow(main, LeaderActivity.class);
        until("the charts", () -> leader.adapter.getData().size() == 8);
        assertTrue(pagesOn(leader.refreshLayout));
        loadMore(leader.refreshLayout);
        // An empty second page switches paging off and adds no rows.
        until("the empty page", () -> !pagesOn(leader.refreshLayout));
        assertEquals(8, leader.adapter.getData().size());
        tap(leader.findViewById(com.musicboxjp.free.music.download.music.player.R.id.rl), 3);
        android.content.Intent open = expect(leader, SonglistDetailsActivity.class);
        assertEquals(6, open.getIntExtra("INTENT_KEY", 0));
        // INTENT_KEY3 carries the tapped position, here 3.
        assertEquals(3, open.getIntExtra("INTENT_KEY3", 0));
        assertEquals("pl09", ((HotListItem) open.getParcelableExtra("INTENT_KEY2")).getId());

        // a row that showed three tracks, recycled for a list of one, keeps none of the earlier ones
        RecyclerView.ViewHolder held = row(leader.findViewById(R.id.rl), 0);
        List<MusicEntity> tracks = leader.adapter.getItem(1).getData();
        // Trims row 1 to one track in place through the adapter's own list, so the rebind sees the
        // shortened data.
        tracks.subList(1, tracks.size()).clear();
        leader.adapter.bindViewHolder((BaseViewHolder) held, 1);
        // Both text views come back empty after the rebind, so the shorter list clears what this
        // holder showed before.
        assertEquals("", ((TextView) held.itemView.findViewById(R.id.wd)).getText().toString());
        assertEquals("", ((TextView) held.itemView.findViewById(R.id.we)).getText().toString());
    }
}
