/*
 * Tests how site songs (is_mv 1) play. By default they go to the floating player that
 * app.getPresenter() returns as a BaseFloatPlayer, while the app's ExoPlayer is left not playing;
 * in settings mode 4 their address is resolved and the app's own player plays them. Other tests
 * check the length handed to the media session, read back by reflection, and the play_dialog
 * prompt on the search screen. Each test builds on PlayHost's steps: start the main screen,
 * search, then tap a song.
 */
package com.music.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.library.musicplay.greendao.MusicEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.ui.MainActivity;
import com.ss.four.ui.SearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

public class PlayFloatTest extends PlayHost {

    /** What the service last gave the media session (Robolectric's controllers don't read it back). */
    private MediaMetadataCompat sessionMetadata() throws Exception {
        Field impl = MediaSessionCompat.class.getDeclaredField("mImpl");
        // Reflection reads the metadata that MediaSessionCompat keeps inside its API 21
        // implementation object: first mImpl from the session, then mMetadata from that object.
        Field metadata = Class.forName(MediaSessionCompat.class.getName() + "$MediaSessionImplApi21")
                .getDeclaredField("mMetadata");
        impl.setAccessible(true);
        metadata.setAccessible(true);
        return (MediaMetadataCompat) metadata.get(impl.get(musicService.mediaSession));
    }

    /** A site song plays in the floating player (stand-in view); the service reports it and pauses it. */
    @Test
    public void siteSongPlaysInFloatingPlayer() throws Exception {
        MainActivity main = startMain();
        SearchActivity search = search(main, "rain");
        MusicEntity song = tapSiteSong(search);
        assertEquals(1, song.getIs_mv());
        assertEquals(song.getId(), search.playerService.getCurrentMusic().getId());

        BaseFloatPlayer floating = (BaseFloatPlayer) app.getPresenter();
        assertNotNull(floating.rootView.getParent());
        // The view's videoId is the song's id itself.
        assertEquals(song.getId(), floating.youTubePlayerView.videoId);
        assertEquals(PlayerState.PLAYING, floating.youTubePlayerView.state);
        assertEquals(song.getTitle(), floating.titleView.getText().toString());
        assertEquals(song.getAuthor(), floating.authorView.getText().toString());
        assertTrue(search.playerService.isPlaying());
        // The app's ExoPlayer is not set to play while the floating player has the song, so the
        // two never sound together.
        assertFalse(musicService.player.getPlayWhenReady());

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Idling the main looper for 3 seconds moves the view's position to 3 seconds, within
        // 0.01.
        assertEquals(3f, floating.youTubePlayerView.currentSecond, 0.01f);
        tap(floating.shuffleButton); // the floating player's play/pause
        assertEquals(PlayerState.PAUSED, floating.youTubePlayerView.state);
        assertFalse(search.playerService.isPlaying());
    }

    /** A site song of known length (in seconds, as a stored list keeps it) gives the media session its length in ms. */
    @Test
    public void siteSongLengthReachesTheSessionInMs() throws Exception {
        MusicEntity song = new MusicEntity();
        song.setId("site1");
        song.setTitle("Site song");
        song.setIs_mv(1);
        // 215 is in seconds; the session must receive 215 * 1000 = 215000 ms.
        song.setDuration(215);
        musicService.binder.playFromList(new ArrayList<>(List.of(song)), 0);
        idle();
        assertEquals(PlayerState.PLAYING, ((BaseFloatPlayer) app.getPresenter()).youTubePlayerView.state);
        assertEquals(215000, sessionMetadata().getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
    }

    /**
     * With the remote play_dialog flag on, a song tap on the search screen asks first: "no"
     * plays nothing, "yes" plays it now. Nothing in this build fills the search screen's own song
     * list (its presenter reports free songs to the result pages), so its presenter is asked here.
     */
    @Test
    public void playDialogAsksBeforePlaying() throws Exception {
        // commit writes synchronously, so the flag is stored before startMain runs.
        app.getSharedPreferences(AdEntry.PREFS_NAME, 0).edit().putBoolean("play_dialog", true).commit();
        MainActivity main = startMain();
        SearchActivity search = search(main, "rain");
        search.presenter.searchByKeyword("rain", true);
        waitFor("the free songs", () -> search.musicAdapter.getData().size() > 0);
        MusicEntity song = search.musicAdapter.getItem(0);

        tap(search.binding.musicList, 0);
        assertTrue(search.playPopup.isShowing());
        tap(search.playPopup.getContentView().findViewById(R.id.vf)); // no
        assertFalse(search.playPopup.isShowing());
        // Answering "no" leaves currentEntity null: no song was loaded at all.
        assertNull(musicService.currentEntity);

        tap(search.binding.musicList, 0);
        tap(search.playPopup.getContentView().findViewById(R.id.wi)); // yes
        assertEquals(song.getId(), musicService.currentEntity.getId());
        assertTrue(musicService.isPlayingNow());
    }

    /** In the settings' mode 4 a site song is not floated: its address is resolved and the app's own player plays it. */
    @Test
    public void mode4ResolvesSiteSongsForThePlayer() throws Exception {
        StandInServer.settings().addProperty("mode", 4);
        try {
            MainActivity main = startMain();
            MusicEntity song = tapSiteSong(search(main, "rain"));
            assertEquals(song.getId(), musicService.currentEntity.getId());
            // Waits until the service has finished resolving the address (loadingUrl false) and
            // the player holds a media item.
            waitFor("the song's address", () -> !musicService.loadingUrl && loaded() != null);
            assertEquals(song.getId(), loaded().getId());
            assertTrue(loaded().getUrl().startsWith(StandInServer.baseUrl()));
            playUntil("the song to play", () -> played.contains(song.getId()));
            // The floating view has no parent, so it was never attached for this song.
            assertNull(((BaseFloatPlayer) app.getPresenter()).rootView.getParent());
            assertEquals(song.getTitle(), main.bottomBar.titleText.getText().toString());
        } finally {
            // Restored in finally so that later tests see mode 1 even when an assertion above
            // fails.
            StandInServer.settings().addProperty("mode", 1);
        }
    }
}
