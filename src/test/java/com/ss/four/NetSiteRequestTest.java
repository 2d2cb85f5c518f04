/*
 * Drives the app's SiteRequests calls against StandInServer and checks the parsed answers. Each
 * call is an RxJava Observable that answer() runs through SchedulerUtils.ioToMain() with a
 * BaseObserver. It stores either the parsed value or the error in one AtomicReference and polls
 * with waitFor until that is set. The first test covers a paged songs search, a singer page, the
 * config-then-download-link chain and a 404. The second feeds hand-built lists pages straight into
 * PlaylistsConverterFactory, with no request at all.
 */
package com.ss.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.music.four.BaseObserver;
import com.music.four.BrowseResponse;
import com.music.four.ConfigResponse;
import com.music.four.DownloadResponse;
import com.music.four.GenreCategory;
import com.music.four.PlaylistsConverterFactory;
import com.music.four.RxHttpException;
import com.music.four.MusicItem;
import com.music.four.PlaylistChangedEvent;
import com.music.four.SchedulerUtils;
import com.music.four.SearchContinuationResponse;
import com.music.four.SongListItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;

import standin.StandInServer;

/** The site's JSON (and converter HTML) calls, over HTTP to the stand-in, through the app's SiteRequests. */
public class NetSiteRequestTest extends AppHost {
    /**
     * Passed next to the query in every page request of the songs search, exactly as written.
     */
    private static final String SONGS = "EgWKAQIIAWoKEAMQBBAFEAoQCQ%3D%3D";

    /** Runs the call as the presenters do (io, then the main looper); the parsed body or the error. */
    public static <T> Object answer(io.reactivex.rxjava3.core.Observable<T> call) {
        // One slot shared by both callbacks: the wait ends at whichever lands first, and callers
        // tell a body from an error by its type.
        AtomicReference<Object> result = new AtomicReference<>();
        // BaseObserver gets null here, and each override calls super first, so the app's base
        // handling still runs before the test records anything.
        call.compose(SchedulerUtils.ioToMain()).subscribe(new BaseObserver<T>(null) {
            @Override
            public void onNext(T value) {
                super.onNext(value);
                result.set(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                result.set(e);
            }
        });
        // Polls until a callback has stored something; a call that never completes leaves the test
        // inside waitFor.
        waitFor("the site's answer", () -> result.get() != null);
        return result.get();
    }

    /**
     * Keeps the given order, so callers can compare titles in order or sort them first.
     */
    private static List<String> titles(List<MusicItem> items) {
        List<String> titles = new ArrayList<>();
        for (MusicItem item : items) titles.add(item.getTitle());
        return titles;
    }

    @Test
    public void siteCallsGetTheCatalogueOfTheirInput() {
        SiteRequests site = app.getAppComponent().getSiteRequests();

        // A songs search pages by token; the last page carries none.
        List<String> found = new ArrayList<>();
        // The first request goes without a token; each answer's getNextPageToken feeds the next
        // request, and a null token ends the loop.
        String token = null;
        int pages = 0;
        do {
            SearchContinuationResponse page = (SearchContinuationResponse) answer(
                    site.requestSearchPage("night", SONGS, null, token, "en", "US", "1.0", "local"));
            found.addAll(titles(page.getSongs()));
            token = page.getNextPageToken();
            pages++;
        } while (token != null);
        // Two pages means the results were split once and the second page carried no token.
        assertEquals(2, pages);
        // Sorting by natural order makes the check independent of which titles landed on which
        // page.
        found.sort(null);
        // "night" starts a word of the title or of the album (Late Night Swing), not of "Midnight".
        assertEquals(List.of("Autumn Leaves Waltz", "Blue Cafe", "Electric Night", "Late Night Swing", "Moonlit Steps",
                "Night Train Home", "Smoke Rings", "Velvet Night"), found);

        // A singer's page holds that singer's songs.
        BrowseResponse singer = (BrowseResponse) answer(site.requestBrowse("sg03", null, null, "en", "US", "1.0", "local"));
        // Only the first entry the map iterates is checked: its category must carry a browse id,
        // and its songs are compared in order.
        Map.Entry<GenreCategory, List<MusicItem>> songs = singer.getSongs().entrySet().iterator().next();
        assertNotNull(songs.getKey().getBrowseId());
        assertEquals(List.of("Electric Night", "City of Glass", "Pulse", "Neon Love", "Midnight Drive"),
                titles(songs.getValue()));

        // The converter answers HTML; DownloadLinkConverterFactory reads the 128 kbps link from it.
        ConfigResponse config = (ConfigResponse) answer(site.requestConfig());
        // The download link needs the token and url from the config answer, so requestConfig must
        // complete first.
        DownloadResponse link = (DownloadResponse) answer(site.requestDownloadLink("m013", config.getToken(), config.getUrl()));
        // The expected link is built from StandInServer.baseUrl(), so it follows whatever port the
        // server runs on.
        assertEquals(StandInServer.baseUrl() + "audio/m013.wav", link.getUrl());

        // answer() returns the error instead of throwing, so an unknown id yields an
        // RxHttpException that carries the HTTP status.
        Object missing = answer(site.requestBrowse("no-such-id", null, null, "en", "US", "1.0", "local"));
        // The message shows what came back instead, if it is not an error.
        assertTrue(String.valueOf(missing), missing instanceof RxHttpException);
        assertEquals(404, ((RxHttpException) missing).code());
    }

    /** The list titles PlaylistsConverterFactory reads from a lists page (JSON with single quotes, which its parser takes). */
    private static List<String> listTitles(String page) throws Exception {
        // Builds the converter directly with a plain Gson and asks for a PlaylistChangedEvent
        // body, passing null for the annotations and the Retrofit instance.
        Object read = new PlaylistsConverterFactory(new Gson()).responseBodyConverter(PlaylistChangedEvent.class, null, null)
                .convert(ResponseBody.create(page, null));
        List<String> titles = new ArrayList<>();
        // Each parsed item is cast to MusicItem to read its title, so the converter must build
        // MusicItem entries.
        for (SongListItem item : ((PlaylistChangedEvent) read).getItems()) titles.add(((MusicItem) item).getTitle());
        return titles;
    }

    /** A list entry without its link is left out of a lists page; the entries after it are still read, in both layouts. */
    @Test
    public void listPagesSkipOnlyAnEntryWithoutItsLink() throws Exception {
        // The endpoint an entry needs in order to be kept; an entry given anything else in its
        // place is dropped.
        String link = "'navigationEndpoint':{'browseEndpoint':{'browseId':'pl01','browseEndpointContextSupportedConfigs':"
                + "{'browseEndpointContextMusicConfig':{'pageType':'MUSIC_PAGE_TYPE_PLAYLIST'}}}}";
        // Search-results layout: the first %s is the title and the second is the body of the
        // single run, where an empty string leaves the run with no endpoint.
        String web = "{'playlistRenderer':{'title':{'simpleText':'%s'},'viewPlaylistText':{'runs':[{%s}]}}}";
        // The middle entry has no link, so only One and Three come back, still in page order.
        assertEquals(List.of("One", "Three"), listTitles("{'contents':{'twoColumnSearchResultsRenderer':{'primaryContents':"
                + "{'sectionListRenderer':{'contents':[{'itemSectionRenderer':{'contents':["
                + String.format(web, "One", link) + "," + String.format(web, "Two", "") + "," + String.format(web, "Three", link) + "]}}]}}}}}"));
        // Shelf layout: here the endpoint sits beside flexColumns as the first %s, and the title
        // is the second.
        String shelf = "{'musicResponsiveListItemRenderer':{%s,'flexColumns':[{'musicResponsiveListItemFlexColumnRenderer':"
                + "{'text':{'runs':[{'text':'%s'}]}}}]}}";
        // Two gets a dummy field in place of the link, so the object stays well-formed and only
        // the missing endpoint differs.
        assertEquals(List.of("One", "Three"), listTitles("{'continuationContents':{'musicShelfContinuation':{'contents':["
                + String.format(shelf, link, "One") + "," + String.format(shelf, "'x':0", "Two") + "," + String.format(shelf, link, "Three") + "]}}}"));
    }
}
