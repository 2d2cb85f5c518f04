/*
 * Checks that the music service's notification and media session follow and drive the player. The
 * notification is read from the NotificationManager under id 1; its title, text and three actions
 * are checked, then the actions are fired as the user would fire them. The system side is reached
 * by reading MediaSession's mCbStub by reflection and calling it with a package name, pid and uid.
 * Broadcasts, media keys and audio focus changes go in through the application and the shadow
 * AudioManager, and each step is followed by idle() so the service's reaction lands before the
 * assertion.
 */
package com.music.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.media.session.ISessionCallback;
import android.media.session.MediaSession;

import com.library.musicplay.greendao.MusicEntity;
import com.ss.four.ui.MainActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

public class PlayNotificationTest extends PlayHost {

    private ISessionCallback session() throws Exception {
        // mCbStub holds the callback the platform calls into for session commands, read by
        // reflection from the service's platform session.
        Field stub = MediaSession.class.getDeclaredField("mCbStub");
        stub.setAccessible(true);
        return (ISessionCallback) stub.get(musicService.mediaSession.getMediaSession());
    }

    private Notification shown() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(1);
    }

    private String title() {
        // String.valueOf turns a missing title into "null" rather than throwing, so a missing
        // title shows up as a failed comparison.
        return String.valueOf(shown().extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    /** The notification shows the song's title and artist, its buttons and the media session drive the player. */
    @Test
    public void notificationAndSessionControlPlayback() throws Exception {
        MainActivity main = startMain();
        List<MusicEntity> rows = tapDiscoverSong(main, 0);
        assertEquals(rows.get(0).getTitle(), title());
        assertEquals(rows.get(0).getAuthor(), String.valueOf(shown().extras.getCharSequence(Notification.EXTRA_TEXT)));
        Notification.Action[] actions = shown().actions;
        assertEquals(3, actions.length);
        // Each action must be immutable and aimed at the app's own package.
        for (Notification.Action action : actions) { // no other app can fill or catch them
            assertTrue(action.actionIntent.isImmutable());
            assertEquals(app.getPackageName(), shadowOf(action.actionIntent).getSavedIntent().getPackage());
        }
        assertTrue(shown().contentIntent.isImmutable());

        actions[2].actionIntent.send(); // next
        idle();
        assertEquals(rows.get(1).getId(), musicService.currentEntity.getId());
        assertEquals(rows.get(1).getTitle(), title());
        // The notification is fetched again instead of reusing the old actions, so the action of
        // the notification now shown is fired.
        shown().actions[1].actionIntent.send(); // play / pause
        idle();
        assertFalse(musicService.isPlayingNow());

        // the system's calls into the media session (lock screen, watch, car)
        ISessionCallback system = session();
        // The arguments after the command are the caller's package name, pid and uid.
        system.onPlay("android", 0, 1000);
        idle();
        assertTrue(musicService.isPlayingNow());
        system.onPrevious("android", 0, 1000);
        idle();
        assertEquals(rows.get(0).getId(), musicService.currentEntity.getId());
        system.onPause("android", 0, 1000);
        idle();
        assertFalse(musicService.isPlayingNow());
        // The length must be known before seeking, so the seek is made only once getDuration is
        // positive.
        waitFor("the song's length", () -> musicService.player.getDuration() > 0);
        // The last argument is the target position in ms; the player must then stand at exactly
        // 1500.
        system.onSeekTo("android", 0, 1000, 1500);
        idle();
        assertEquals(1500, musicService.player.getCurrentPosition());
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        idle();
    }

    private void mediaKey(int code) {
        broadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, code)));
    }

    /**
     * System events: the placeholder notification before any song; unplugged headphones pause;
     * the headset key toggles and its next key skips; focus loss pauses, a duck lowers the volume
     * and regaining focus restores it and plays; a seek past the end is ignored.
     */
    @Test
    public void systemEventRules() throws Exception {
        // Before startMain has played anything, the notification already shows the
        // Strings.notificationTitle text.
        assertEquals(app.getString(Strings.notificationTitle), title());
        MainActivity main = startMain();
        List<MusicEntity> rows = tapDiscoverSong(main, 0);

        broadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        assertFalse(musicService.isPlayingNow());
        mediaKey(KeyEvent.KEYCODE_HEADSETHOOK);
        assertTrue(musicService.isPlayingNow());
        mediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals(rows.get(1).getId(), musicService.currentEntity.getId());

        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;
        // A duckable loss lowers the volume to 0.3 and keeps playing, a transient loss pauses, and
        // regaining focus restores volume 1 and resumes.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(0.3f, musicService.player.getVolume(), 0.001f);
        assertTrue(musicService.isPlayingNow());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(musicService.isPlayingNow());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1f, musicService.player.getVolume(), 0.001f);
        assertTrue(musicService.isPlayingNow());

        tap(main.bottomBar.findViewById(com.musicboxjp.free.music.download.music.player.R.id.lw));
        waitFor("the song's length", () -> musicService.player.getDuration() > 0);
        long end = musicService.player.getDuration();
        // The target is 1000 ms past the song's length; the position stays at 0, showing the
        // out-of-range seek was dropped.
        session().onSeekTo("android", 0, 1000, end + 1000);
        idle();
        assertEquals(0, musicService.player.getCurrentPosition());
    }
}
