/*
 * Adds to AppHost what browse tests share: a main screen that is returned only once the Discover
 * data has loaded, a way to stop the server for the rest of a test, and short readers of the
 * player's current song and of the activity a screen started. After each test the server is
 * brought back on its old port, so later tests still reach the URL the app was given.
 */
package com.ss.four;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.RemoteException;

import androidx.recyclerview.widget.RecyclerView;

import com.library.musicplay.greendao.MusicEntity;
import com.music.four.ActivityRef;
import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.ui.MainActivity;

import org.junit.After;

import java.io.IOException;

import standin.StandInServer;

/** Browse tests' start (splash to main, the server's settings and Discover data in) and taps. */
public abstract class BrowseHost extends AppHost {
    private boolean serverStopped;

    /** The server goes away until the test ends. */
    protected void stopServer() {
        StandInServer.stop();
        serverStopped = true;
    }

    @After
    public void serverBack() throws IOException {
        // The same port is reused because the base URL set at class start names it.
        if (serverStopped) StandInServer.start(StandInServer.port());
    }

    protected MainActivity main() {
        MainActivity main = startMain();
        waitFor("the Discover data", () -> app.getFindData() != null);
        return main;
    }

    /** The nested list of row i of a sectioned list (SectionAdapter's rows, layout ce). */
    protected static RecyclerView section(RecyclerView list, int i) {
        return row(list, i).itemView.findViewById(R.id.rl);
    }

    /** Id of the song the player has now, or null. */
    protected static String playing(ActivityRef<?, ?> screen) {
        try {
            // getCurrentMusic declares RemoteException; it is rethrown as an AssertionError so
            // callers need no throws clause.
            MusicEntity song = screen.musicPlayer.getCurrentMusic();
            return song == null ? null : song.getId();
        } catch (RemoteException e) {
            throw new AssertionError(e);
        }
    }

    /** The start the activity asked for last, which must be of the given screen. */
    protected static Intent expect(Activity from, Class<? extends Activity> screen) {
        Intent intent = next(from);
        // When no start was asked for, null is compared with the expected name, so the failure
        // message still shows which screen was expected.
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    protected static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }
}
