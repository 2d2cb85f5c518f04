/*
 * Exercises the sleep timer and the stop-on-background setting against the running player. The
 * tests move Robolectric's main-looper clock one second at a time so the timer counts down, and
 * they keep one song looping so that many simulated minutes don't run through the whole list. They
 * then read the service's playing flag and the timer screen's text. Settings come from the
 * server's settings object or the app's preferences, and are written before the main screen
 * starts.
 */
package com.music.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.library.musicplay.greendao.MusicEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.ui.CloseActivity;
import com.ss.four.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

public class PlayTimerTest extends PlayHost {

    /**
     * Each round advances the main looper's clock by one second and runs whatever falls due, then
     * sleeps 20 ms of real time so background threads can progress; n therefore counts simulated
     * seconds, not real ones.
     */
    private static void seconds(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(20);
        }
    }

    /**
     * Plays Discover song 0 in repeat one: under Robolectric a song is over in some 40 ms of the
     * clock, and a song ending just as playback pauses starts the next one (first commit), so the
     * tests that run the clock for long keep one song looping.
     */
    private void playLooping(MainActivity main) throws Exception {
        tapDiscoverSong(main, 0);
        main.playerService.toggleRepeatMode();
    }

    /** Plays looping and sets a one-minute sleep timer on the timer screen. */
    private CloseActivity playWithOneMinuteTimer() throws Exception {
        MainActivity main = startMain();
        playLooping(main);
        // The tap must ask for CloseActivity, whose timer popup is showing at once; entering 1 and
        // pressing OK sets the one-minute timer.
        tap(main.settingFragment.binding.badgeContainer);
        CloseActivity timer = follow(main, CloseActivity.class);
        assertTrue(timer.timedPopup.isShowing());
        timer.timedPopup.mEtMinutes.setText("1");
        tap(timer.timedPopup.mTvOk);
        return timer;
    }

    /** A one-minute sleep timer counts down on the timer screen and pauses playback when it ends. */
    @Test
    public void sleepTimerPausesPlayback() throws Exception {
        CloseActivity timer = playWithOneMinuteTimer();
        // Just after the timer is set, more than 58 remain, so getPlayTime counts seconds and at
        // most a second or so has passed.
        assertTrue(timer.playerService.getPlayTime() > 58);

        // After 30 simulated seconds, 29 or 30 remain, which allows one second of rounding; the
        // screen shows the same value formatted by TimeUtils.formatMinutesSeconds.
        seconds(30);
        long left = timer.playerService.getPlayTime();
        assertTrue(left >= 29 && left <= 30);
        assertEquals(TimeUtils.formatMinutesSeconds(left), timer.timeText.getText().toString());
        assertTrue(musicService.isPlayingNow());
        // Another 29 seconds leave at most one, so playUntil drives the clock past the end until
        // the service stops playing. The count is then 0 and the text reads timer_off.
        seconds(29);
        playUntil("the pause", () -> !musicService.isPlayingNow());
        assertEquals(0, timer.playerService.getPlayTime());
        assertEquals(timer.getString(R.string.timer_off), timer.timeText.getText().toString());
    }

    /** A timer set to stop at the end of the song lets it end, then leaves the next song paused. */
    @Test
    public void timerAtSongEndStopsBeforeTheNextSong() throws Exception {
        // Written before the main screen starts, so the end-of-song mode is in place when the
        // timer is set below.
        PrefsUtil.putBoolean(app, "TIMEING_TYPE_END", true);
        MainActivity main = startMain();
        List<MusicEntity> rows = tapDiscoverSong(main, 0);
        // A timer of 1 runs out while the first song still plays; in this mode playback goes on
        // until that song ends.
        main.playerService.setPlayTime(1);
        idle();
        assertTrue(musicService.isPlayingNow());
        playUntil("the next song", () -> rows.get(1).getId().equals(musicService.currentEntity.getId()));
        // Half a second more of clock shows that the next song, though it is now current, stays
        // paused and never reaches the played log.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(musicService.isPlayingNow());
        assertFalse(played.contains(rows.get(1).getId()));
    }

    /** With the stop-on-background setting at 1, leaving the app pauses playback. */
    @Test
    public void leavingTheAppPausesWhenSetTo1() throws Exception {
        // The server's settings object is changed in place before startMain fetches it. The
        // finally block puts 0 back, and AppHost also restores all settings after each test.
        StandInServer.settings().addProperty("stopOnBackground", 1);
        try {
            MainActivity main = startMain();
            playLooping(main);
            assertTrue(musicService.isPlayingNow());
            background();
            playUntil("the pause", () -> !musicService.isPlayingNow());
        } finally {
            StandInServer.settings().addProperty("stopOnBackground", 0);
        }
    }

    /** A cancelled timer ("0") never pauses; with the setting at 0, leaving the app keeps playing. */
    @Test
    public void cancelledTimerAndSetting0KeepPlaying() throws Exception {
        CloseActivity timer = playWithOneMinuteTimer();
        // The timer is cancelled before the app goes to the background, so the 70 simulated
        // seconds run well past the minute the timer would have lasted.
        tap(timer.findViewById(R.id.close_cancel));
        assertEquals(0, timer.playerService.getPlayTime());
        assertEquals(timer.getString(R.string.timer_off), timer.timeText.getText().toString());
        background();
        seconds(70);
        assertTrue(musicService.isPlayingNow());
    }
}
