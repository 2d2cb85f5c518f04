/*
 * Exercises local and online song lists through their screens and checks the database after each
 * step. It covers adding to a list once per song, removing and reordering, favourites in list 1,
 * recent plays in list 3, and paging of online lists. Setup writes through model() before
 * startMain() so the screens load that data. Helpers open Discover's first online list or the
 * single created local list, and mixOfThree() seeds a local list. Popups are read through popup(),
 * and list contents through links(id) and titles(...).
 */
package com.ss.four.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.LibraryHost;

import org.junit.Test;

import java.util.List;

/** Songs in lists: adding, removing, managing, favourites, recent plays, online list pages. */
public class LibrarySongsTest extends LibraryHost {
    /**
     * The server's songs for Discover's first list, in the order it returns them; the add test
     * derives its expected order from this.
     */
    private static final List<String> RAINY_DAY_MIX = List.of("Summer Rain", "City of Glass", "Rain on the Window",
            "Blue Hour", "Thunder Road", "Tokyo Rain", "Dust and Gold");

    /** Discover's first online list (Rainy Day Mix), opened as the user taps it. */
    private SonglistDetailsActivity openOnlineList(MainActivity main) {
        // Online lists come from the server, so the tap waits until Discover shows at least one.
        waitFor("the discover lists", () -> main.homeFragment.playlistAdapter.getData().size() > 0);
        tap(main.homeFragment.binding.playlistRecycler, 0);
        SonglistDetailsActivity details = follow(main, SonglistDetailsActivity.class);
        until("the list's songs", () -> details.songAdapter.getData().size() > 0);
        return details;
    }

    private SonglistDetailsActivity openLocalList(MainActivity main) {
        // Expects exactly one local list: the one the test created before startMain().
        waitFor("the created list", () -> main.localFragment.songListAdapter.getData().size() == 1);
        tap(main.localFragment.binding.recyclerView, 0);
        SonglistDetailsActivity details = follow(main, SonglistDetailsActivity.class);
        waitFor("the list's songs", () -> details.songAdapter.getData().size() > 0);
        return details;
    }

    private SongListEntity mixOfThree() {
        // Songs go in as C, B, A, and the screens list them newest first, as A, B, C.
        SongListEntity mix = model().createLocalSongList("Mix");
        model().addMusicToSongList(mix, song("m003", "C"));
        model().addMusicToSongList(mix, song("m002", "B"));
        model().addMusicToSongList(mix, song("m001", "A"));
        return mix;
    }

    /** Taps a list in the add-to-list sheet (once it shows the lists). */
    private static void pickList(int position) {
        RecyclerView lists = popup().findViewById(R.id.rq);
        // The sheet fills its lists after it opens, so the tap waits until the wanted row exists.
        waitFor("the lists in the sheet", () -> lists.getAdapter().getItemCount() > position);
        tap(lists, position);
    }

    @Test
    public void songsAreAddedToAListOnceEach() {
        SongListEntity mine = model().createLocalSongList("Mine");
        MainActivity main = startMain();
        SonglistDetailsActivity details = openOnlineList(main);
        // A long press on row 1 opens the song sheet, titled City of Glass.
        press(details.binding.recyclerView, 1);
        assertEquals("City of Glass", text(popup(), R.id.wb));
        popup().findViewById(R.id.mr).performClick();
        // Kept as sheet so the test can check that it closes after the pick.
        Dialog sheet = popup();
        pickList(0);
        waitFor("the song added", () -> links(mine.get_id()).size() == 1);
        waitFor("the sheet to close", () -> !sheet.isShowing());
        assertEquals("Added", toast());
        assertEquals(1, list("Mine").getLen());
        // The list takes the added song's picture as its cover.
        assertEquals(details.songAdapter.getItem(1).getPic(), list("Mine").getPic());

        details.binding.manageButton.performClick();
        MusicManagerActivity manager = follow(details, MusicManagerActivity.class);
        waitFor("the songs to manage", () -> manager.adapter.getData().size() == 7);
        // Tapping the title bar's left text before adding leads to all seven songs being added.
        // The favourites test shows that with nothing checked, the bulk action only shows a hint.
        manager.titleBar.binding.leftText.performClick();
        manager.addButton.performClick();
        pickList(0);
        waitFor("all songs added", () -> list("Mine").getLen() == 7);
        assertEquals(7, links(mine.get_id()).size());
        // Seven, not eight: City of Glass is already in Mine, so it is neither linked nor stored
        // again.
        assertEquals(7, db().getMusicEntityDao().count());
        List<String> order = new java.util.ArrayList<>(RAINY_DAY_MIX);
        // Moves City of Glass from index 1 to the end, giving Summer Rain, Rain on the Window,
        // Blue Hour, Thunder Road, Tokyo Rain, Dust and Gold, City of Glass.
        order.add(order.remove(1));
        assertEquals("the batch first, the earlier song last", order, titles(model().getMusicInSongList(mine.get_id())));
    }

    @Test
    public void removedSongLeavesTheList() {
        SongListEntity mix = mixOfThree();
        SonglistDetailsActivity details = openLocalList(startMain());
        assertEquals(List.of("A", "B", "C"), titles(details.songAdapter.getData()));
        press(details.binding.recyclerView, 1);
        popup().findViewById(R.id.mu).performClick();
        // Removing row 1 (B) drops its link, leaving 2 of the 3.
        waitFor("the link removed", () -> links(mix.get_id()).size() == 2);
        waitFor("the list reloaded", () -> "2 songs".equals(details.binding.localCount.getText().toString()));
        assertEquals(List.of("A", "C"), titles(details.songAdapter.getData()));
        assertEquals(2, list("Mix").getLen());
        // The song rows stay; only their link to the list goes.
        assertEquals(3, db().getMusicEntityDao().count());
    }

    @Test
    public void managedSongsTakeTheDraggedOrder() {
        SongListEntity mix = mixOfThree();
        SonglistDetailsActivity details = openLocalList(startMain());
        details.binding.manageButton.performClick();
        MusicManagerActivity manager = follow(details, MusicManagerActivity.class);
        waitFor("the songs to manage", () -> manager.adapter.getData().size() == 3);
        // Dragging row 0 (A) to position 2 turns A, B, C into B, C, A.
        drag(manager.recyclerView, 0, 2);
        manager.titleBar.binding.rightText.performClick();
        // The right text saves and closes the manager, so isFinishing marks the save as done.
        waitFor("the order saved", manager::isFinishing);
        assertEquals(List.of("B", "C", "A"), titles(model().getMusicInSongList(mix.get_id())));
        // The cover follows the new first song, B, whose id is m002.
        assertEquals("http://127.0.0.1/img/m002.png", list("Mix").getPic());
        waitFor("the list in the new order", () -> titles(details.songAdapter.getData()).equals(List.of("B", "C", "A")));
    }

    @Test
    public void favouritesFollowTheToggleAndTheBulkActions() {
        MainActivity main = startMain();
        SonglistDetailsActivity online = openOnlineList(main);
        press(online.binding.recyclerView, 0);
        assertEquals("Add to favourites", text(popup(), R.id.vp));
        popup().findViewById(R.id.mq).performClick();
        // List 1 holds favourites, so one link means the song was stored as a favourite.
        waitFor("the favourite stored", () -> links(1).size() == 1);
        press(online.binding.recyclerView, 0);
        waitFor("the sheet to show the state", () -> "Favourite".equals(text(popup(), R.id.vp)));
        popup().dismiss();

        main.localFragment.binding.favoritesButton.performClick();
        SonglistDetailsActivity favourites = follow(main, SonglistDetailsActivity.class);
        waitFor("the favourite listed", () -> titles(favourites.songAdapter.getData()).equals(List.of("Summer Rain")));
        press(favourites.binding.recyclerView, 0);
        waitFor("the sheet to show the state", () -> "Favourite".equals(text(popup(), R.id.vp)));
        // The same action on a song that is already a favourite removes it.
        popup().findViewById(R.id.mq).performClick();
        waitFor("the favourite dropped", () -> links(1).isEmpty());
        waitFor("the list to empty", () -> favourites.songAdapter.getData().isEmpty());
        assertEquals(View.VISIBLE, favourites.binding.emptyView.getVisibility());

        online.binding.manageButton.performClick();
        MusicManagerActivity manager = follow(online, MusicManagerActivity.class);
        waitFor("the songs to manage", () -> manager.adapter.getData().size() == 7);
        manager.collectButton.performClick();
        // Nothing is checked yet, so the bulk action only shows a hint.
        assertEquals("Check the songs first", toast());
        manager.titleBar.binding.leftText.performClick();
        manager.collectButton.performClick();
        // With all seven checked, the bulk action makes each one a favourite, and the open
        // favourites screen reloads to match.
        waitFor("all stored as favourites", () -> links(1).size() == 7);
        waitFor("the favourites to reload", () -> favourites.songAdapter.getData().size() == 7);

        favourites.binding.manageButton.performClick();
        MusicManagerActivity remover = follow(favourites, MusicManagerActivity.class);
        waitFor("the favourites to manage", () -> remover.adapter.getData().size() == 7);
        remover.titleBar.binding.leftText.performClick();
        // On the favourites list, the same bulk action removes the songs, emptying list 1.
        remover.collectButton.performClick();
        waitFor("all favourites removed", () -> links(1).isEmpty());
        waitFor("the favourites to empty", () -> favourites.songAdapter.getData().isEmpty());
    }

    @Test
    public void playedSongIsListedInRecentPlaysUntilRemoved() {
        MainActivity main = startMain();
        SonglistDetailsActivity online = openOnlineList(main);
        tap(online.binding.recyclerView, 2);
        // The player goes on to the next songs, which are recorded too; this test follows the first.
        until("the play recorded", () -> links(3).size() > 0);
        // The first link in list 3 is the played song; it is loaded by id so that its title and
        // identity can be compared later.
        MusicEntity played = db().getMusicEntityDao().load(links(3).get(0).getMId());
        assertEquals("Rain on the Window", played.getTitle());
        main.localFragment.binding.songlistDetailsButton.performClick();
        SonglistDetailsActivity recent = follow(main, SonglistDetailsActivity.class);
        waitFor("the recent song", () -> titles(recent.songAdapter.getData()).contains(played.getTitle()));
        // Found by its position, because the recent list can also hold the songs played after it.
        press(recent.binding.recyclerView, recent.songAdapter.getData().indexOf(played));
        assertEquals("Delete from recent plays", text(popup(), R.id.vs));
        popup().findViewById(R.id.mu).performClick();
        waitFor("the recent link removed", () -> links(3).stream().noneMatch(l -> l.getMId().equals(played.get_id())));
        waitFor("the row removed", () -> !recent.songAdapter.getData().contains(played));
        assertNotNull("the song itself stays", db().getMusicEntityDao().load(played.get_id()));
    }

    /** An online list shows the server's page, an unknown one its empty view, and a long one pages by 30. */
    @Test
    public void onlineListShowsTheServersPage() {
        MainActivity main = startMain();
        SonglistDetailsActivity details = openOnlineList(main);
        assertEquals(RAINY_DAY_MIX, titles(details.songAdapter.getData()));
        assertEquals("Rainy Day Mix", details.binding.onlineName.getText().toString());
        assertEquals("7 songs", details.binding.onlineCount.getText().toString());
        assertEquals(View.INVISIBLE, details.binding.emptyView.getVisibility());
        // Seven songs fill less than a page of 30, so no more pages load.
        assertFalse("a short page is the last", pagesOn(details.binding.refreshLayout));

        SongListEntity unknown = new SongListEntity();
        unknown.setId("nope");
        unknown.setName("Gone");
        // An id the server doesn't know gives an empty page, shown by the empty view.
        SonglistDetailsActivity empty = launch(new Intent(app, SonglistDetailsActivity.class)
                .putExtra("INTENT_KEY", 2).putExtra("INTENT_KEY2", unknown));
        until("the empty page", () -> empty.binding.emptyView.getVisibility() == View.VISIBLE);
        assertTrue(empty.songAdapter.getData().isEmpty());

        main.homeFragment.binding.recommendLayout.performClick();
        RecommedActivity lists = follow(main, RecommedActivity.class);
        until("the listing", () -> lists.songListAdapter.getData().size() == 30);
        // Row 12 of the listing is a list of 32 songs.
        tap(lists.binding.recyclerView, 12);
        SonglistDetailsActivity whole = follow(lists, SonglistDetailsActivity.class);
        until("a full first page", () -> whole.songAdapter.getData().size() == 30);
        assertTrue(pagesOn(whole.binding.refreshLayout));
        // 30 songs on the first page and 2 on the last.
        lastPage(whole.binding.refreshLayout, () -> whole.songAdapter.getData().size(), 32);
    }
}
