/*
 * Exercises SearchActivity against StandInServer: suggestions while typing, the overview with its
 * category tabs, and the free-songs page. It also covers acting on results, tab switches that push
 * pages out of the pager and back, and answers fed in directly. search() starts the activity with
 * the keyword in INTENT_KEY and waits for a filled overview, so tests that need a searched screen
 * start there. tab() clicks a tab's view and idles the looper so the page change has run before
 * the next step. The pager's layout used throughout: page 0 is the free songs, page 1 the
 * overview, and page 2 onward one per category.
 */
package com.ss.four.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.library.musicplay.greendao.MusicEntity;
import com.music.four.MusicAdapter;
import com.music.four.RefreshCallback;
import com.music.four.SearchResponse;
import com.music.four.SingerInfo;
import com.musicboxjp.free.music.download.music.player.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.ss.four.BrowseHost;
import com.ss.four.ui.fragment.SearchResultFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

public class BrowseSearchTest extends BrowseHost {
    /**
     * Opens the main screen first, then launches the search directly with the keyword instead of
     * typing it.
     */
    private SearchActivity search(String keyword) {
        main();
        SearchActivity s = launch(new Intent(app, SearchActivity.class).putExtra("INTENT_KEY", keyword));
        // Waits for a non-empty adapter, not just for its creation, so callers can read rows at
        // once.
        until("the overview", () -> s.resultFragment.songListAdapter != null && s.resultFragment.songListAdapter.getData().size() > 0);
        return s;
    }

    /** Typing asks the site for suggestions; Back closes the list first; a suggestion searches. */
    @Test
    public void suggestionsWhileTyping() {
        MainActivity main = main();
        main.homeFragment.binding.searchFrame.performClick();
        SearchActivity s = follow(main, SearchActivity.class);
        s.binding.searchEdit.setText("ni");
        until("the suggestions", () -> s.binding.historyList.getVisibility() == View.VISIBLE);
        // Every suggestion must contain the typed text; only the suggestion is lowercased, so the
        // typed text stays lowercase.
        for (String text : s.historyAdapter.getData()) assertTrue(text, text.toLowerCase().contains("ni"));
        // Back with the suggestions open only closes them; the activity keeps running.
        s.onBackPressed();
        assertEquals(View.INVISIBLE, s.binding.historyList.getVisibility());
        assertFalse(s.isFinishing());

        s.binding.searchEdit.setText("night");
        until("the suggestions", () -> s.binding.historyList.getVisibility() == View.VISIBLE);
        // Read before the tap so the search box can be checked against it.
        String picked = s.historyAdapter.getItem(0);
        tap(s.binding.historyList, 0);
        assertEquals(picked, s.binding.searchEdit.getText().toString());
        until("the overview", () -> s.resultFragment.songListAdapter != null);
        // Once the search runs, the suggestions are hidden again.
        assertEquals(View.INVISIBLE, s.binding.historyList.getVisibility());
    }

    /** The overview's sections and one page per category; a category page loads its next page and stops at the last. */
    @Test
    public void overviewAndPagedCategory() {
        SearchActivity s = search("night");
        // The search lands on page 1, the overview, with five pages in all.
        assertEquals(1, s.binding.viewPager.getCurrentItem());
        assertEquals(5, s.fragments.size());
        assertEquals("Songs", s.tabs.get(2).getTabTitle());
        // Three rows in the overview's section list for this word.
        assertEquals(3, s.resultFragment.songListAdapter.getData().size());

        s.binding.viewPager.setCurrentItem(2);
        SearchResultFragment songs = s.firstCategoryFragment;
        until("the first songs page", () -> songs.songAdapter != null && songs.songAdapter.getData().size() == 5);
        assertTrue(pagesOn(songs.binding.refreshLayout));
        // 5 on the first page and 3 on the last: 8 in all.
        lastPage(songs.binding.refreshLayout, () -> songs.songAdapter.getData().size(), 8);
    }

    /** The first page holds the app server's free songs for the word, in one batch; play-all plays them. */
    @Test
    public void freeMusicPage() {
        SearchActivity s = search("night");
        s.binding.viewPager.setCurrentItem(0);
        SearchResultFragment free = s.trackFragment;
        // All 8 come in one batch, so paging stays off.
        until("the free songs", () -> free.songAdapter != null && free.songAdapter.getData().size() == 8);
        assertFalse(pagesOn(free.binding.refreshLayout));
        free.getView().findViewById(R.id.eh).performClick();
        // Play-all starts with the first song in the adapter's order.
        until("play-all", () -> free.songAdapter.getItem(0).getId().equals(playing(s)));
    }

    /** In the overview a song plays, its button opens the menu, a list or an artist opens its page, a section opens its tab. */
    @Test
    public void actingOnResults() {
        SearchActivity s = search("blue");
        RecyclerView overview = s.resultFragment.binding.recyclerView;
        // For this word, section 0 of the overview holds songs, 1 lists and 2 artists.
        RecyclerView songs = section(overview, 0);
        // Read before the tap so the player's current id can be compared with it.
        String song = ((MusicAdapter) songs.getAdapter()).getItem(1).getId();
        tap(songs, 1);
        until("the song to play", () -> song.equals(playing(s)));
        // Tapping this child of row 0 shows the edit popup, which is dismissed so the later taps
        // reach the list.
        tapChild(songs, 0, R.id.l8);
        assertTrue(s.resultFragment.editPopup.isShowing());
        s.resultFragment.editPopup.dismiss();

        tap(section(overview, 1), 0);
        assertEquals(2, expect(s, SonglistDetailsActivity.class).getIntExtra("INTENT_KEY", 0));
        tap(section(overview, 2), 0);
        assertEquals("sg05", ((SingerInfo) expect(s, YtmSingerDetailsActivity.class).getParcelableExtra("INTENT_KEY")).getId());
        // The overview's first row is a section, and tapping it switches to that category's page,
        // 2.
        tap(overview, 0);
        assertEquals(2, s.binding.viewPager.getCurrentItem());
    }

    /**
     * Tabs move the pages out of the pager's reach and back: a page that comes back keeps its view
     * (one bus registration) and still marks the playing song, and a search from a far tab starts over.
     */
    @Test
    public void pagesComeBackThroughTheTabs() {
        MainActivity main = main();
        main.homeFragment.binding.searchFrame.performClick();
        SearchActivity s = follow(main, SearchActivity.class);
        s.binding.searchEdit.setText("night");
        s.binding.searchButton.performClick();
        until("the overview", () -> s.resultFragment.songListAdapter != null);
        // Going to tab 2 and back to 0 moves the free page out of the pager's reach and brings it
        // back.
        tab(s, 2);
        tab(s, 0);
        SearchResultFragment free = s.trackFragment;
        until("the free songs", () -> free.songAdapter != null && free.songAdapter.getData().size() == 8);
        tap(free.binding.recyclerView, 1);
        String song = free.songAdapter.getItem(1).getId();
        // selectedId follows the playing song, which shows the returned page is still subscribed.
        until("the mark", () -> song.equals(free.songAdapter.selectedId));

        tab(s, 2);
        // Kept to prove the adapter is replaced once the page takes up the new word.
        MusicAdapter before = free.songAdapter;
        s.binding.searchEdit.setText("blue");
        s.binding.searchButton.performClick();
        // While the free page is off-screen, the new keyword waits in pendingKeyword; going back
        // to tab 0 loads it into a new adapter.
        until("the new overview", () -> "blue".equals(free.pendingKeyword));
        tab(s, 0);
        until("the new free songs", () -> free.songAdapter != before && free.songAdapter.getData().size() > 0);
    }

    /** A section of the overview with no items keeps its tab but gets no row; the other sections still come. */
    @Test
    public void overviewWithAnEmptySection() {
        SearchActivity s = search("night");
        // A hand-built answer with an empty songs section and one artists section, fed straight to
        // onSearchResult with no request.
        SearchResponse response = new Gson().fromJson("{\"query\":\"night\",\"sections\":["
                + "{\"category\":{\"id\":\"songs\",\"title\":\"Songs\"},\"songs\":[]},"
                + "{\"category\":{\"id\":\"artists\",\"title\":\"Artists\"},\"singers\":[{\"id\":\"sg05\",\"name\":\"Neon Harbor\"}]}]}",
                SearchResponse.class);
        s.onSearchResult(response, "night");
        idle();
        // Only the artists section gets an overview row.
        assertEquals(1, s.resultFragment.songLists.size());
        // Four pages: the free page, the overview and one per section, the empty songs section
        // included, which puts Artists at tab 3.
        assertEquals(4, s.fragments.size());
        assertEquals("Artists", s.tabs.get(3).getTabTitle());
    }

    /** Free songs that come while the song list is refreshing end the refresh. */
    @Test
    public void songsEndTheRefresh() {
        SearchActivity s = search("night");
        RefreshCallback layout = s.binding.refreshLayout;
        // Made visible and auto-refreshed so the layout is Refreshing when the songs come in.
        layout.setVisibility(View.VISIBLE);
        assertTrue(layout.autoRefresh());
        until("the refresh", () -> layout.getState() == RefreshState.Refreshing);
        MusicEntity song = new MusicEntity();
        song.setId("s01");
        song.setTitle("Night Train Home");
        // A mutable single-song list handed in as if it came from the server.
        s.onSearchMusicResult(new ArrayList<>(Collections.singletonList(song)));
        settled(layout);
        // The refresh has settled, and the adapter holds just this one song.
        assertEquals(1, s.musicAdapter.getData().size());
    }

    /**
     * The tab views sit inside the tab layout's first child, so its i-th child is tab i; idle()
     * lets the click's page change run.
     */
    private static void tab(SearchActivity s, int i) {
        ((android.view.ViewGroup) s.binding.tabLayout.getChildAt(0)).getChildAt(i).performClick();
        idle();
    }
}
