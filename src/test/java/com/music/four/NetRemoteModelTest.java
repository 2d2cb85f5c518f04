/*
 * Checks the app's SongRemoteModel form calls against the server at StandInServer.baseUrl() over
 * real HTTP. Each call's Observable goes through SchedulerUtils.handleResult and then
 * NetSiteRequestTest.answer, which yields either the unwrapped body or the error the observer
 * received. The single test runs a keyword search, two playlist pages, an artist fetch and a
 * refused feedback call, all through the model taken from the app's component.
 */
package com.music.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.library.musicplay.greendao.MusicEntity;
import com.ss.four.AppHost;
import com.ss.four.NetSiteRequestTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** The app server's /Boxmus form calls, over HTTP to the stand-in, through the app's SongRemoteModel. */
public class NetRemoteModelTest extends AppHost {

    /** The body of the call's Response (handleResult, as TApplication.initUi unwraps it), or the error. */
    private static <T> Object answer(io.reactivex.rxjava3.core.Observable<Response<T>> call) {
        // handleResult is composed before answer, so the caller gets what a subscriber would see
        // after unwrapping the Response, not the Response itself.
        return NetSiteRequestTest.answer(call.compose(SchedulerUtils.<T>handleResult()));
    }

    @SuppressWarnings("unchecked")
    private static List<String> songIds(io.reactivex.rxjava3.core.Observable<Response<List<MusicEntity>>> call) {
        List<String> ids = new ArrayList<>();
        // The cast assumes the call succeeded: if answer returns an error object instead, the cast
        // throws ClassCastException and the test fails there.
        for (MusicEntity song : (List<MusicEntity>) answer(call)) ids.add(song.getId());
        return ids;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void formCallsGetTheCatalogueOfTheirInput() {
        SongRemoteModel model = app.getAppComponent().getSongRemoteModel();

        // The keyword must start a word: "rain" finds Summer Rain, Rain on the Window, Tokyo Rain,
        // not Night Train Home.
        List<MusicEntity> found = (List<MusicEntity>) answer(model.fetchSongsByUrl("rain"));
        List<String> titles = new ArrayList<>();
        for (MusicEntity song : found) titles.add(song.getTitle());
        // Sorting with a null comparator uses natural String order, so the check does not depend
        // on the order in which the server returns the matches.
        titles.sort(null);
        assertEquals(List.of("Rain on the Window", "Summer Rain", "Tokyo Rain"), titles);
        MusicEntity first = found.get(0);
        assertTrue(first.getUrl(), first.getUrl().startsWith(StandInServer.baseUrl() + "audio/"));
        assertTrue(first.getDuration() > 0);

        // These ids are compared in server order, unsorted, so their order is part of the check;
        // page 2 of the same playlist comes back as an empty list.
        assertEquals(List.of("m003", "m012", "m017", "m019", "m027", "m031", "m007"),
                songIds(model.fetchSongListMusic(1, "pl01", 0)));
        assertEquals(List.of(), songIds(model.fetchSongListMusic(2, "pl01", 0)));
        assertEquals(List.of("m006", "m007", "m008", "m009", "m010"), songIds(model.fetchSongsByArtist(1, "sg02")));

        // Feedback without content is refused (400): the error reaches the observer.
        Object refused = answer(model.sendFeedback("", "me@example.com"));
        assertTrue(String.valueOf(refused), refused instanceof RxHttpException);
        assertEquals(400, ((RxHttpException) refused).code());
    }
}
