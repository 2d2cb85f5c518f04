/*
 * Drives the Discover tab of MainActivity against the server's home page. It waits for each
 * section's adapter to fill to its fixed count, then taps a row in each section. For song and
 * album rows it checks which song starts playing; for the other rows it checks the Intent that
 * expect() returns for the named activity. Playback resolves asynchronously, so those checks go
 * through until(). The shortcut layouts at the end each open their own screen. Chart and featured
 * both open SonglistDetailsActivity and differ only by the int under INTENT_KEY.
 */
package com.music.four;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.library.musicplay.greendao.SongListEntity;
import com.ss.four.BrowseHost;
import com.ss.four.ui.GenresActivity;
import com.ss.four.ui.LeaderActivity;
import com.ss.four.ui.MainActivity;
import com.ss.four.ui.RecommedActivity;
import com.ss.four.ui.SearchActivity;
import com.ss.four.ui.SingerActivity;
import com.ss.four.ui.SonglistDetailsActivity;
import com.ss.four.ui.YtmSingerDetailsActivity;

import org.junit.Test;

public class BrowseDiscoverTest extends BrowseHost {
    /** Discover shows the server's page in its sections, and every tap goes where the code says. */
    @Test
    public void sectionsAndTaps() {
        MainActivity main = main();
        DiscoverFragment d = main.homeFragment;
        // The other sections are asserted without waiting, so they must already be filled by the
        // time the song section holds 8.
        until("the sections", () -> d.songAdapter.getData().size() == 8);
        assertEquals(6, d.albumAdapter.getData().size());
        assertEquals(6, d.artistAdapter.getData().size());
        assertEquals(4, d.recommendAdapter.getData().size());
        assertEquals(6, d.playlistAdapter.getData().size());
        ViewPager banners = (ViewPager) d.binding.bannerView.getChildAt(0);
        // The banner view holds a ViewPager as its first child, and its pages are added after the
        // data arrives, so this waits for at least one.
        until("the banners", () -> banners.getChildCount() > 0);

        tap(d.binding.songRecycler, 3);
        // Row 3 of the song section plays m026. The album tap that follows plays m002 in its
        // place.
        until("the song to play", () -> "m026".equals(playing(main)));
        tap(d.binding.albumRecycler, 1);
        until("the album song to play", () -> "m002".equals(playing(main)));

        // The artist section first holds the server's singers and is later replaced by the site's
        // artists. Taps are checked only once the first item has the YTM type, so each tap opens
        // YtmSingerDetailsActivity with the singer under INTENT_KEY.
        until("the site's artists", () -> ApiConstants.YTM_TYPE.equals(d.artistAdapter.getItem(0).getType()));
        tap(d.binding.artistRecycler, 0);
        assertEquals("sg01", ((SingerInfo) expect(main, YtmSingerDetailsActivity.class).getParcelableExtra("INTENT_KEY")).getId());
        tap(d.binding.artistRecycler, 2);
        assertEquals("sg03", ((SingerInfo) expect(main, YtmSingerDetailsActivity.class).getParcelableExtra("INTENT_KEY")).getId());
        tap(d.binding.recommendRecycler, 1);
        // A recommended list opens the details screen with 6 under INTENT_KEY and a HotListItem
        // under INTENT_KEY2. A playlist row passes a SongListEntity instead.
        Intent rec = expect(main, SonglistDetailsActivity.class);
        assertEquals(6, rec.getIntExtra("INTENT_KEY", 0));
        assertEquals("pl02", ((HotListItem) rec.getParcelableExtra("INTENT_KEY2")).getId());
        tap(d.binding.playlistRecycler, 0);
        assertEquals("pl01", ((SongListEntity) expect(main, SonglistDetailsActivity.class).getParcelableExtra("INTENT_KEY2")).getId());
        for (int i = 0; i < banners.getChildCount(); i++) { // the page shown (the banner turns by itself)
            // Only the child whose left edge equals the pager's scroll offset is on screen, so the
            // click goes to the page getCurrentItem() names. The array maps pages 0, 1 and 2 to
            // pl03, pl02 and pl10.
            if (banners.getChildAt(i).getLeft() == banners.getScrollX()) banners.getChildAt(i).performClick();
        }
        assertEquals(new String[] {"pl03", "pl02", "pl10"}[banners.getCurrentItem()],
                ((SongListEntity) expect(main, SonglistDetailsActivity.class).getParcelableExtra("INTENT_KEY2")).getId());

        d.binding.genresLayout.performClick();
        expect(main, GenresActivity.class);
        d.binding.chartLayout.performClick();
        // Chart and featured are told apart only by 3 and 7 under INTENT_KEY.
        assertEquals(3, expect(main, SonglistDetailsActivity.class).getIntExtra("INTENT_KEY", 0));
        d.binding.featuredLayout.performClick();
        assertEquals(7, expect(main, SonglistDetailsActivity.class).getIntExtra("INTENT_KEY", 0));
        d.binding.singerLayout.performClick();
        expect(main, SingerActivity.class);
        d.binding.leaderLayout.performClick();
        expect(main, LeaderActivity.class);
        d.binding.recommendLayout.performClick();
        expect(main, RecommedActivity.class);
        d.binding.searchFrame.performClick();
        expect(main, SearchActivity.class);
    }
}
