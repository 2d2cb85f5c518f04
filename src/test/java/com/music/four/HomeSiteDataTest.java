/*
 * Exercises the data fetched at start and the site's search pages. The first test follows the
 * site's genres and artists into Discover, GenresActivity and SingerActivity, including a refetch
 * after app.playlistInfo is cleared. Two tests set the network country, once through the server's
 * location answer and once through TelephonyManager with no location. They check that a country in
 * the server's youtubeRegions list makes Discover hide the genres and keep the server's singers.
 * The last test reads album and artist search pages through the site parsers, paging by token.
 * Settings and country are set before main() opens Discover.
 */
package com.music.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import com.library.musicplay.greendao.SongListEntity;
import com.ss.four.BrowseHost;
import com.ss.four.ui.GenresActivity;
import com.ss.four.ui.MainActivity;
import com.ss.four.ui.SearchActivity;
import com.ss.four.ui.SingerActivity;
import com.ss.four.ui.SonglistDetailsActivity;
import com.ss.four.ui.YtmSingerDetailsActivity;
import com.ss.four.ui.fragment.SearchResultFragment;

import org.junit.Test;

import java.util.List;

import standin.StandInServer;

/** The site's data the start loading (StartupLoader) fetches, and the site's search pages read by the tree's parsers. */
public class HomeSiteDataTest extends BrowseHost {
    /** The start fetches the site's start and genres pages: Discover shows their genres and artists, a genre chip opens
     *  its lists, and the singers screen, finding no start page, has it fetched again. */
    @Test
    public void sitePagesFillTheScreens() {
        MainActivity main = main();
        DiscoverFragment d = main.homeFragment;
        // Waits for both the genre count and the first artist's type, since the asserts below read
        // both.
        until("the site's genres and artists", () -> d.genreAdapter.getData().size() == 6
                && ApiConstants.YTM_TYPE.equals(d.artistAdapter.getItem(0).getType()));
        assertEquals(View.VISIBLE, d.binding.genresLayout.getVisibility());
        assertEquals("Artists", d.binding.titleText.getText().toString());
        assertEquals(6, d.artistAdapter.getData().size());
        // The default passed here is true, so the assert only passes if showing the site's data
        // stored false under YOUTUBE_MUSIC_HEI.
        assertFalse(PrefsUtil.getBoolean(app, "YOUTUBE_MUSIC_HEI", true));

        tap(d.binding.genreRecycler, 2);
        GenresActivity genres = follow(main, GenresActivity.class);
        // The chip tapped at position 2 is the third genre, Jazz, which GenresActivity shows at
        // the same position.
        assertEquals("Jazz", genres.genreAdapter.getItem(2).getTitle());
        until("the genre's lists", () -> genres.songListAdapter.getData().size() == 3);

        app.playlistInfo = null; // as after a failed start request
        // With no start data held, opening the singers screen fetches the start page itself. At
        // least six site artists, with sg01 first, show that it did.
        d.binding.singerLayout.performClick();
        SingerActivity singers = follow(main, SingerActivity.class);
        until("the site's artists", () -> singers.singerAdapter.getData().size() >= 6);
        assertEquals("sg01", singers.singerAdapter.getItem(0).getId());
        tap(singers.binding.recyclerView, 0);
        expect(singers, YtmSingerDetailsActivity.class);
    }

    /** The location page's country is the network country: where the server hides the site's music for it, Discover
     *  hides the genres and keeps the server's singers. */
    @Test
    public void locationHidesTheSiteInListedRegions() {
        // The list is set before the location is read. The location answer gives "US", which is in
        // the list, so Discover hides the site's music.
        StandInServer.settings().addProperty("youtubeRegions", "KR,US");
        waitFor("the network location", () -> app.geoInfo != null);
        assertEquals("US", app.getNetworkCountry());
        MainActivity main = main();
        DiscoverFragment d = main.homeFragment;
        until("the genres to hide", () -> d.binding.genresLayout.getVisibility() == View.GONE);
        assertEquals(0, d.genreAdapter.getData().size());
        tap(d.binding.artistRecycler, 0);
        // With the site hidden, the artist row holds a server singer. It opens
        // SonglistDetailsActivity with 9 under INTENT_KEY instead of the singer screen.
        assertEquals(9, expect(main, SonglistDetailsActivity.class).getIntExtra("INTENT_KEY", 0));
    }

    /** With no location the network country is the telephony one, which Android gives in lower case: "kr" is still
     *  in the server's (upper-case) list, so Discover hides the genres. */
    @Test
    public void lowerCaseNetworkCountryHidesTheSite() {
        // Sets the telephony network country in lower case, as Android reports it.
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("kr");
        // The location answer is waited for and then cleared, so getNetworkCountry has to fall
        // back to the telephony value.
        waitFor("the network location", () -> app.geoInfo != null);
        app.geoInfo = null; // as after a failed location request
        DiscoverFragment d = main().homeFragment;
        until("the genres to hide", () -> d.binding.genresLayout.getVisibility() == View.GONE);
        assertEquals(0, d.genreAdapter.getData().size());
    }

    /**
     * Starts SearchActivity for the word and returns only once the overview has at least one
     * section, so callers can switch to category pages right away. A word with no results never
     * meets this wait.
     */
    private SearchActivity search(String keyword) {
        SearchActivity s = launch(new Intent(app, SearchActivity.class).putExtra("INTENT_KEY", keyword));
        until("the overview", () -> s.resultFragment.songListAdapter != null && s.resultFragment.songListAdapter.getData().size() > 0);
        return s;
    }

    /** Album and artist search pages come in the site's layout and reach the screen through PlaylistsConverterFactory and
     *  SingerListConverterFactory, paging by the shelf's token. */
    @Test
    public void searchPagesThroughTheSiteParsers() {
        main();
        SearchActivity s = search("album");
        s.binding.viewPager.setCurrentItem(2);
        SearchResultFragment albums = s.firstCategoryFragment;
        until("the first albums", () -> albums.playlistAdapter != null && albums.playlistAdapter.getData().size() == 5);
        SongListEntity first = albums.playlistAdapter.getItem(0);
        // Shows the parser's mapping for an album: id, title, artist name, artist id, and
        // ListTypes.ALBUM as its source.
        assertEquals(List.of("al01", "First Light", "Mira Solen", "sg01", ListTypes.ALBUM),
                List.of(first.getId(), first.getName(), first.getArtist(), first.getArtistid(), first.getResFrom()));
        // Paging is on after the first five albums because their shelf carried a token. lastPage
        // then works from the adapter's count up to 8.
        assertTrue(pagesOn(albums.binding.refreshLayout));
        lastPage(albums.binding.refreshLayout, () -> albums.playlistAdapter.getData().size(), 8);

        SearchActivity blue = search("blue");
        blue.binding.viewPager.setCurrentItem(4);
        SearchResultFragment artists = blue.thirdCategoryFragment;
        until("the artists", () -> artists.singerAdapter != null && artists.singerAdapter.getData().size() == 1);
        SingerInfo singer = artists.singerAdapter.getItem(0);
        // The artist parser keeps the id and name and marks the singer with the YTM type.
        assertEquals(List.of("sg05", "Blue Fern Trio", ApiConstants.YTM_TYPE), List.of(singer.getId(), singer.getName(), singer.getType()));
    }
}
