/*
 * Drives the player screen and its queue popup with taps, touch drags and looper idling, checking
 * each step against the music service and its exoplayer instance. openPlayer() starts the app,
 * opens the player on Discover's songs and keeps those rows as the expected queue. Tests compare
 * the service's current index and song ids with those rows. One test builds the screen without a
 * connected service to check that it does nothing.
 */
package com.ss.four.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.Player;
import com.library.musicplay.greendao.MusicEntity;
import com.music.four.DownloadProgressEvent;
import com.music.four.EventBusHelper;
import com.music.four.PlayHost;
import com.musicboxjp.free.music.download.music.player.R;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.four.ui.popup.MusicListPopup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import java.util.List;

public class PlayScreenTest extends PlayHost {

    /**
     * Discover's songs as openPlayer() found them; an index into this list matches the service's
     * queue position.
     */
    private List<MusicEntity> rows;

    /** Opens the player on the Discover songs, paused (so the clock the screens move stops nothing). */
    private PlayActivity openPlayer() throws Exception {
        MainActivity main = startMain();
        PlayActivity play = openPlayer(main);
        rows = main.homeFragment.songAdapter.getData();
        return play;
    }

    private static int icon(ImageView v) {
        // The resource the drawable was created from, so icons can be compared by R.drawable id.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** Drags the seek bar's thumb to the given fraction of its width. */
    private static void drag(View bar, float fraction) {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // Maps the fraction onto the padded track. For example, a width of 1000 with padding 20 on
        // each side puts 0.5 at 20 + 0.5 * 960 = 500.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        // Down, move and up at the same point, 50 ms apart, so the bar takes the gesture as a drag
        // that ends at x.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The player screen's pause/resume, next, previous and seek change what the service reports. */
    @Test
    public void controlsDriveTheService() throws Exception {
        PlayActivity play = openPlayer();
        assertEquals(rows.get(0).getTitle(), play.binding.titleView.getText().toString());
        assertEquals(rows.get(0).getAuthor(), play.binding.artistView.getText().toString());

        // k9 shows while paused and k7 while playing; each tap flips both the service state and
        // the icon.
        assertEquals(R.drawable.k9, icon(play.binding.playPauseButton));
        tap(play.binding.playPauseButton);
        assertTrue(play.playerService.isPlaying());
        assertEquals(R.drawable.k7, icon(play.binding.playPauseButton));
        tap(play.binding.playPauseButton);
        assertFalse(play.playerService.isPlaying());
        assertEquals(R.drawable.k9, icon(play.binding.playPauseButton));

        tap(play.binding.nextButton); // the next button
        assertEquals(rows.get(1).getId(), play.playerService.getCurrentMusic().getId());
        assertEquals(rows.get(1).getTitle(), play.binding.titleView.getText().toString());
        // From index 1, the first previous goes to 0 and the second wraps to the last row.
        tap(play.binding.previousButton);
        tap(play.binding.previousButton);
        assertEquals(rows.get(rows.size() - 1).getId(), play.playerService.getCurrentMusic().getId());

        tap(play.binding.playPauseButton);
        // Playing until the duration is known, so the seek bar has a maximum to drag within.
        waitFor("the song's length", () -> musicService.player.getDuration() > 0);
        int max = play.binding.seekBar.getMax(); // ms
        assertTrue(max > 0);
        drag(play.binding.seekBar, 0.5f);
        idle();
        // Must land within max / 20 (5% of the length) of the halfway point.
        assertEquals(max / 2, play.playerService.getCurrentPosition(), max / 20);
    }

    /** The mode button cycles repeat one (the song starts again by itself), random, in order. */
    @Test
    public void modeButtonCyclesRepeatRandomOrder() throws Exception {
        PlayActivity play = openPlayer();
        tap(play.binding.repeatButton);
        // Each tap moves the mode through 1, 2, 0, with icons k3, k4 and k5 in turn.
        assertEquals(1, play.playerService.getRepeatMode());
        assertEquals(R.drawable.k3, icon(play.binding.repeatButton));
        tap(play.binding.playPauseButton);
        // In mode 1 the song ends and starts again by itself, counted by repeats, and the first
        // row stays current.
        playUntil("the song to start again", () -> repeats > 0);
        assertEquals(rows.get(0).getId(), play.playerService.getCurrentMusic().getId());
        tap(play.binding.playPauseButton);

        tap(play.binding.repeatButton);
        assertEquals(2, play.playerService.getRepeatMode());
        assertEquals(R.drawable.k4, icon(play.binding.repeatButton));
        // In mode 2 exoplayer repeats nothing, and the service picks each next song itself.
        assertEquals(Player.REPEAT_MODE_OFF, musicService.player.getRepeatMode());
        boolean inOrder = true;
        for (int i = 0; i < 8; i++) {
            int before = musicService.currentIndex;
            tap(play.binding.nextButton);
            // Records whether every step went to the plain next index, wrapping by rows.size() so
            // that the last index goes to 0.
            inOrder &= musicService.currentIndex == (before + 1) % rows.size();
            assertEquals(rows.get(musicService.currentIndex).getId(), play.playerService.getCurrentMusic().getId());
        }
        // If all eight steps went in order, the mode would not be shuffling.
        assertFalse(inOrder);

        tap(play.binding.repeatButton);
        assertEquals(0, play.playerService.getRepeatMode());
        assertEquals(R.drawable.k5, icon(play.binding.repeatButton));
        int before = musicService.currentIndex;
        tap(play.binding.nextButton);
        // In mode 0, next goes to the plain next index and wraps at the end.
        assertEquals((before + 1) % rows.size(), musicService.currentIndex);
    }

    /** Before the music service connects the screen holds no song: a download event and the list button do nothing. */
    @Test
    public void beforeTheServiceConnects() {
        // Only created, not started, so the test expects no service yet.
        ActivityController<PlayActivity> c = Robolectric.buildActivity(PlayActivity.class).create();
        PlayActivity play = c.get();
        assertNull(play.playerService);
        EventBusHelper.getDefault().post(new DownloadProgressEvent());
        // No EventBus log line may name PlayActivity, so the posted event must not have reached
        // the screen with an error.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventBus")) {
            assertFalse(item.msg, item.msg.contains(PlayActivity.class.getName()));
        }
        play.binding.listButton.performClick();
        assertNull(play.musicListPopup);
        c.destroy();
    }

    private static MotionEvent touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, x, y, 0);
    }

    /** The queue popup lists the queue; its remove button and its drag handle change the service's queue. */
    @Test
    public void queuePopupRemovesAndMoves() throws Exception {
        PlayActivity play = openPlayer();
        tap(play.binding.listButton);
        MusicListPopup popup = play.musicListPopup;
        assertTrue(popup.isShowing());
        RecyclerView list = popup.mRvList;
        assertEquals(rows.size(), popup.mAdapter.getData().size());

        String removed = rows.get(1).getId();
        // The button in the popup's row 1 removes that song from both the service's queue and the
        // popup's list.
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.l8));
        assertEquals(rows.size() - 1, musicService.playlist.size());
        for (MusicEntity e : musicService.playlist) assertFalse(removed.equals(e.getId()));
        assertEquals(rows.size() - 1, popup.mAdapter.getData().size());

        // drag the playing row (0) below the next two
        String first = musicService.playlist.get(0).getId();
        View row0 = list.findViewHolderForAdapterPosition(0).itemView;
        View handle = row0.findViewById(R.id.lm);
        // The handle's centre in list coordinates: its x within the row plus the row's left edge.
        float x = handle.getLeft() + handle.getWidth() / 2f + row0.getLeft();
        float y = row0.getTop() + row0.getHeight() / 2f;
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        for (int i = 1; i <= 10; i++) {
            // Ten steps of a quarter row each, 2.5 rows in all, idling between steps so each move
            // is processed before the next.
            list.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x, y + i * row0.getHeight() * 0.25f));
            idle();
        }
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y + 10 * row0.getHeight() * 0.25f));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the row settles
        assertEquals(first, musicService.playlist.get(2).getId());
        // The playing index follows its song from 0 to 2.
        assertEquals(2, musicService.currentIndex);
    }
}
