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
    /** B14: the song playing is marked (title colour; the playing sign while it plays) in Discover and in a search opened afterwards. */
    @Test
    public void playingSongMarked() throws Exception {
        MainActivity main = main();
        DiscoverFragment d = main.homeFragment;
        until("the songs", () -> d.songAdapter.getData().size() == 8);
        tap(d.binding.songRecycler, 3);
        until("the mark", () -> "m026".equals(d.songAdapter.selectedId) && d.songAdapter.showPlayingIndicator);
        assertMarked(row(d.binding.songRecycler, 3), true);
        assertMarked(row(d.binding.songRecycler, 0), false);
        musicService.binder.togglePlay(); // paused, so the song stays the current one

        SearchActivity s = launch(new Intent(app, SearchActivity.class).putExtra("INTENT_KEY", "iron"));
        until("the overview", () -> s.resultFragment.songListAdapter != null);
        RecyclerView songs = section(s.resultFragment.binding.recyclerView, 0);
        MusicAdapter found = (MusicAdapter) songs.getAdapter();
        for (int i = 0; i < found.getItemCount(); i++) {
                assertEquals("m026".equals(found.getItem(i).getId()), titleMarked(row(songs, i)));
        }
    }

    private void assertMarked(View row, boolean marked) {
        assertEquals(marked, titleMarked(row));
        assertEquals(marked, row.findViewById(R.id.m0).getVisibility() == View.VISIBLE);
    }

    private boolean titleMarked(View row) {
        return ((TextView) row.findViewById(R.id.w9)).getCurrentTextColor() == app.getColor(R.color.main_2);
    }
}
