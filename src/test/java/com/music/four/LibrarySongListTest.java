/*
 * Covers the Local tab's song lists end to end. Data is seeded through model() before startMain(),
 * and actions are taken on SongListFragment, SonglistActivity, SonglistDetailsActivity and their
 * sheets. Results are checked both in the database, through list() and links(), and in the
 * adapters of every open screen. The screens update after each action, so most checks wait with
 * waitFor instead of asserting at once. A new list goes first and pushes older lists down in sort
 * order, which is the order shown. The last test collects an online list from Discover, then drops
 * it.
 */
package com.music.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.library.musicplay.greendao.SongListEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.LibraryHost;
import com.ss.four.ui.MainActivity;
import com.ss.four.ui.SonglistActivity;
import com.ss.four.ui.SonglistDetailsActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The Local tab's song lists: create, rename, delete, reorder, open, and the collected tab. */
public class LibrarySongListTest extends LibraryHost {

    /**
     * Keeps the adapter's order, so tests can compare the shown order directly.
     */
    private static List<String> names(List<SongListEntity> lists) {
        List<String> n = new ArrayList<>();
        for (SongListEntity e : lists) n.add(e.getName());
        return n;
    }

    /**
     * Reads the drawable resource the collect icon was created from, so the collected state can be
     * compared against R.drawable values.
     */
    private static int icon(SonglistDetailsActivity details) {
        return shadowOf(details.binding.collectIcon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void createdListIsStoredAndShownFirst() {
        // A list that exists before the tab opens, which must move down when Road is added.
        model().createLocalSongList("Old");
        SongListFragment local = startMain().localFragment;
        local.binding.createButton.performClick();
        Dialog sheet = popup();
        ((EditText) sheet.findViewById(R.id.gx)).setText("Road");
        sheet.findViewById(R.id.wh).performClick();
        // The sheet closing is waited for before the database is read.
        waitFor("the sheet to close", () -> !sheet.isShowing());
        SongListEntity road = list("Road");
        assertEquals("LOCAL", road.getType());
        // Road was added after Old, yet Old now has sort 1, so Road is ahead of it both in the
        // table and in the tab.
        assertEquals(1, list("Old").getSort());
        waitFor("the new list shown", () -> local.songListAdapter.getData().size() == 2);
        assertEquals(List.of("Road", "Old"), names(local.songListAdapter.getData()));
        // The count text follows the number of lists: two after one create.
        assertEquals("2", local.binding.countText.getText().toString());
    }

    @Test
    public void renamedListShowsItsNewName() {
        model().createLocalSongList("Draft");
        MainActivity main = startMain();
        SongListFragment local = main.localFragment;
        waitFor("the list", () -> local.songListAdapter.getData().size() == 1);
        tap(local.binding.recyclerView, 0);
        SonglistDetailsActivity details = follow(main, SonglistDetailsActivity.class);
        details.binding.localEditButton.performClick();
        Dialog sheet = popup();
        EditText name = sheet.findViewById(R.id.gx);
        // The sheet opens filled with the list's current name.
        assertEquals("Draft", name.getText().toString());
        name.setText("Final");
        sheet.findViewById(R.id.wh).performClick();
        waitFor("the sheet to close", () -> !sheet.isShowing());
        // No row keeps the old name after the rename.
        assertNull(list("Draft"));
        assertEquals("Final", details.binding.localName.getText().toString());
        // The details title changes at once, while the tab updates later and has to be waited for.
        waitFor("the tab to follow", () -> "Final".equals(local.songListAdapter.getItem(0).getName()));
    }

    @Test
    public void checkedListsAreDeletedWithTheirSongs() {
        SongListEntity a = model().createLocalSongList("A");
        // A has one song, so deleting A must also remove that link.
        model().addMusicToSongList(a, song("m001", "Morning Light"));
        model().createLocalSongList("B");
        MainActivity main = startMain();
        SongListFragment local = main.localFragment;
        waitFor("the lists", () -> local.songListAdapter.getData().size() == 2);
        local.binding.songlistButton.performClick();
        SonglistActivity manage = follow(main, SonglistActivity.class);
        waitFor("the lists to manage", () -> manage.songlistAdapter.getData().size() == 2);
        manage.binding.deleteButton.performClick();
        // Deleting with nothing checked only shows this toast: both lists are still there, since
        // one remains after the single deletion below.
        assertEquals("Check the song lists to delete", toast());
        // Checks row 1, which holds A: B was created later and so sits at row 0.
        tapChild(manage.binding.recyclerView, 1, R.id.dk);
        manage.binding.deleteButton.performClick();
        waitFor("the row deleted", () -> list("A") == null);
        // links() finds no rows for A's id, so its songs were unlinked along with it.
        assertTrue(links(a.get_id()).isEmpty());
        waitFor("the deletion reported", () -> "Deleted".equals(toast()));
        waitFor("both screens to follow", () -> manage.songlistAdapter.getData().size() == 1
                && local.songListAdapter.getData().size() == 1);
        manage.binding.titleBar.binding.leftText.performClick();
        assertTrue("select all after the reload checks the list left", manage.songlistAdapter.getItem(0).isChecked());
        // A second click unchecks the list again before the tab is used.
        manage.binding.titleBar.binding.leftText.performClick();

        // A long press on the tab's remaining row opens a sheet naming B. The click that follows
        // deletes that last list.
        press(local.binding.recyclerView, 0);
        Dialog sheet = popup();
        assertEquals("B", text(sheet, R.id.wb));
        sheet.findViewById(R.id.mu).performClick();
        waitFor("the last list deleted", () -> list("B") == null);
        waitFor("the tab to empty", () -> local.songListAdapter.getData().isEmpty());
        // The count text drops to "0" with the last list gone.
        assertEquals("0", local.binding.countText.getText().toString());
    }

    @Test
    public void draggedOrderIsSaved() {
        model().createLocalSongList("A");
        model().createLocalSongList("B");
        model().createLocalSongList("C");
        MainActivity main = startMain();
        SongListFragment local = main.localFragment;
        waitFor("the lists", () -> local.songListAdapter.getData().size() == 3);
        local.binding.songlistButton.performClick();
        SonglistActivity manage = follow(main, SonglistActivity.class);
        waitFor("the lists to manage", () -> manage.songlistAdapter.getData().size() == 3);
        // The lists start as C, B, A, newest first. Dragging row 0 to row 2 gives B, A, C, so
        // their sorts become 0, 1 and 2.
        drag(manage.binding.recyclerView, 0, 2);
        // The order is saved only on this click, which also finishes the screen.
        manage.binding.titleBar.binding.rightText.performClick();
        waitFor("the order saved", manage::isFinishing);
        assertEquals(List.of(0, 1, 2), List.of(list("B").getSort(), list("A").getSort(), list("C").getSort()));
        waitFor("the tab in the new order", () -> names(local.songListAdapter.getData()).equals(List.of("B", "A", "C")));
    }

    @Test
    public void openedListShowsItsSongsInOrder() {
        SongListEntity mix = model().createLocalSongList("Mix");
        model().addMusicToSongList(mix, song("m001", "Morning Light"));
        model().addMusicToSongList(mix, song("m002", "Evening Tide"));
        MainActivity main = startMain();
        SongListFragment local = main.localFragment;
        waitFor("the list", () -> local.songListAdapter.getData().size() == 1);
        // The row's count text reflects the two links added above.
        assertEquals("2 songs", text(local.binding.recyclerView, 0, R.id.wo));
        tap(local.binding.recyclerView, 0);
        SonglistDetailsActivity details = follow(main, SonglistDetailsActivity.class);
        waitFor("the songs", () -> details.songAdapter.getData().size() == 2);
        // Songs show newest first: m002 was added after m001, so Evening Tide leads.
        assertEquals(List.of("Evening Tide", "Morning Light"), titles(details.songAdapter.getData()));
        assertEquals("Mix", details.binding.localName.getText().toString());
        assertEquals("2 songs", details.binding.localCount.getText().toString());
    }

    @Test
    public void collectedOnlineListAppearsOnTheCollectedTab() {
        MainActivity main = startMain();
        DiscoverFragment discover = main.homeFragment;
        waitFor("the discover lists", () -> discover.playlistAdapter.getData().size() > 0);
        String name = discover.playlistAdapter.getItem(0).getName();
        tap(discover.binding.playlistRecycler, 0);
        SonglistDetailsActivity details = follow(main, SonglistDetailsActivity.class);
        until("the list's songs", () -> details.songAdapter.getData().size() > 0);
        details.binding.onlineCollectButton.performClick();
        waitFor("the list collected", () -> list(name) != null && icon(details) == R.drawable.ls);
        // A collected list is stored as INTERNET, unlike the LOCAL type of a created one.
        assertEquals("INTERNET", list(name).getType());
        SongListFragment local = main.localFragment;
        ((ViewGroup) local.binding.tabLayout.getChildAt(0)).getChildAt(1).performClick();
        waitFor("the collected tab", () -> names(local.songListAdapter.getData()).equals(List.of(name)));
        assertEquals("1", local.binding.countText.getText().toString());
        // A second click drops the stored row and switches the icon back, and the open collected
        // tab empties with it.
        details.binding.onlineCollectButton.performClick();
        waitFor("the list dropped", () -> list(name) == null && icon(details) == R.drawable.lt);
        waitFor("the collected tab to empty", () -> local.songListAdapter.getData().isEmpty());
    }
}
