/*
 * Checks how the playing song is marked in song rows. A row's title counts as marked when its text
 * colour is main_2, and assertMarked also requires a second view in the row to be visible.
 * Starting a song from Discover marks only that row. Starting a site song from the search overview
 * marks only that result. Discover's row 0 then carries the title mark, while row 3 loses both
 * marks.
 */
package com.music.four;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.BrowseHost;
import com.ss.four.ui.MainActivity;
import com.ss.four.ui.SearchActivity;

import org.junit.Test;

public class BrowsePlayingMarkTest extends BrowseHost {
    /**
     * The song that starts is marked in Discover (title colour, playing sign), and a site song
     * started from the search results is marked there and in Discover, and only it.
     */
    @Test
    public void playingSongMarked() {
        MainActivity main = main();
        DiscoverFragment d = main.homeFragment;
        until("the songs", () -> d.songAdapter.getData().size() == 8);
        tap(d.binding.songRecycler, 3);
        // Both the selected id and the indicator flag must be set before the rows are read, or the
        // row views could still show the old state.
        until("the mark", () -> "m026".equals(d.songAdapter.selectedId) && d.songAdapter.showPlayingIndicator);
        assertMarked(row(d.binding.songRecycler, 3), true);
        assertMarked(row(d.binding.songRecycler, 0), false);

        SearchActivity s = launch(new Intent(app, SearchActivity.class).putExtra("INTENT_KEY", "love"));
        until("the overview", () -> s.resultFragment.songListAdapter != null);
        RecyclerView overview = s.resultFragment.binding.recyclerView;
        MusicAdapter found = (MusicAdapter) section(overview, 0).getAdapter();
        // The song's position in the overview's first section is looked up by id, since the test
        // does not fix where m004 lands.
        int m004 = found.getItemPosition(found.getData().stream().filter(m -> m.getId().equals("m004")).findFirst().get());
        tap(section(overview, 0), m004);
        until("the mark in the results", () -> titleMarked(row(section(overview, 0), m004)));
        // Every row of the section is checked, so a second marked row would fail even when the
        // tapped row is right.
        for (int i = 0; i < found.getItemCount(); i++) {
            assertEquals(i == m004, titleMarked(row(section(overview, 0), i)));
        }
        assertEquals(true, titleMarked(row(d.binding.songRecycler, 0)));
        assertMarked(row(d.binding.songRecycler, 3), false);
    }

    private void assertMarked(RecyclerView.ViewHolder row, boolean marked) {
        assertEquals(marked, titleMarked(row));
        assertEquals(marked, row.itemView.findViewById(R.id.m0).getVisibility() == View.VISIBLE);
    }

    private boolean titleMarked(RecyclerView.ViewHolder row) {
        // Compares resolved colour ints, so the result depends on the value main_2 resolves to,
        // not on the resource id.
        return ((TextView) row.itemView.findViewById(R.id.w9)).getCurrentTextColor() == app.getColor(R.color.main_2);
    }
}
