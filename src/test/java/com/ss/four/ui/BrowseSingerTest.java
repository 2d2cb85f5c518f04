/*
 * Drives the singer screens through the UI against the server's canned data. Discover's singers
 * link opens the paged singer list, and a tapped home singer opens its page with song, song-list
 * and related-singer sections. Each tap is checked by the activity it starts and the extras it
 * carries. The page's nested lists are reached through section(rows, i).
 */
package com.ss.four.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.music.four.GenreCategory;
import com.music.four.MusicAdapter;
import com.music.four.SingerInfo;
import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.BrowseHost;

import org.junit.Test;

import standin.StandInServer;

public class BrowseSingerTest extends BrowseHost {
    /** With the site's music hidden, Discover's singers link opens the server's singer list, which pages by 30 and stops at a short page; a tap opens the singer by type. */
    @Test
    public void singerList() {
        // Set before main(), so the screens the test opens already see the value.
        StandInServer.settings().addProperty("youtubeVisibility", 0);
        MainActivity main = main();
        main.homeFragment.binding.singerLayout.performClick();
        SingerActivity list = follow(main, SingerActivity.class);
        until("the singers", () -> list.singerAdapter.getData().size() == 30);
        assertTrue(pagesOn(list.binding.stateLayout));
        // 35 rows in all: a full page of 30 and then a short page of 5, after which loading stops.
        lastPage(list.binding.stateLayout, () -> list.singerAdapter.getData().size(), 35);
        tap(list.binding.recyclerView, 0);
        // Rows 0 and 2 are different singer types, so they open different screens. The first opens
        // a song list with INTENT_KEY 9; the third opens the singer page with its SingerInfo.
        assertEquals(9, expect(list, SonglistDetailsActivity.class).getIntExtra("INTENT_KEY", 0));
        tap(list.binding.recyclerView, 2);
        assertEquals("sg03", ((SingerInfo) expect(list, YtmSingerDetailsActivity.class).getParcelableExtra("INTENT_KEY")).getId());
    }

    /** A site singer's page: songs, song lists and related singers from the site; each row and item acts. */
    @Test
    public void singerPage() {
        MainActivity main = main();
        tap(main.homeFragment.binding.artistRecycler, 2);
        YtmSingerDetailsActivity page = follow(main, YtmSingerDetailsActivity.class);
        assertEquals("Neon Harbor", page.binding.singerName.getText().toString());
        until("the rows", () -> page.adapter.getData().size() == 3);
        RecyclerView rows = page.binding.recyclerView;
        RecyclerView songs = section(rows, 0);
        assertEquals(5, songs.getAdapter().getItemCount());
        tap(songs, 2);
        // Read from the adapter after the tap, so the expected id is the adapter's own row 2
        // whatever order the server sent.
        String song = ((MusicAdapter) songs.getAdapter()).getItem(2).getId();
        until("the song to play", () -> song.equals(playing(page)));
        tapChild(songs, 0, R.id.l8);
        assertTrue(page.editPopup.isShowing());
        page.editPopup.dismiss();

        tap(section(rows, 1), 0);
        assertEquals(2, expect(page, SonglistDetailsActivity.class).getIntExtra("INTENT_KEY", 0));
        tap(section(rows, 2), 0);
        expect(page, YtmSingerDetailsActivity.class);
        tap(rows, 0);
        assertEquals(14, expect(page, SonglistDetailsActivity.class).getIntExtra("INTENT_KEY", 0));
        tap(rows, 1);
        assertEquals("sg03/lists", ((GenreCategory) expect(page, RecommedActivity.class).getParcelableExtra("INTENT_KEY2")).getId());
    }
}
