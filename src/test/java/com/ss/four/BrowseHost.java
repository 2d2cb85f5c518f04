package com.ss.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.RemoteException;

import androidx.recyclerview.widget.RecyclerView;

import com.library.musicplay.greendao.MusicEntity;
import com.music.four.ActivityRef;
import com.musicboxjp.free.music.download.music.player.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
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

    /** Whether the list may still load a next page (load-more on, and not told "no more"). */
    protected static boolean pagesOn(SmartRefreshLayout layout) {
        return flag(layout, "mEnableLoadMore") && !flag(layout, "mFooterNoMoreData");
    }

    /** Asks the list for its next page once an earlier refresh has finished (its finish animation would refuse it). */
    protected static void loadMore(SmartRefreshLayout layout) {
        until("the refresh to finish", () -> layout.getState() == RefreshState.None);
        assertTrue(layout.autoLoadMore());
    }

    private static boolean flag(SmartRefreshLayout layout, String name) {
        try {
            java.lang.reflect.Field f = SmartRefreshLayout.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Id of the song the player has now, or null. */
    protected static String playing(ActivityRef<?, ?> screen) {
        try {
            MusicEntity song = screen.musicPlayer.getCurrentMusic();
            return song == null ? null : song.getId();
        } catch (RemoteException e) {
            throw new AssertionError(e);
        }
    }

    /** The start the activity asked for last, which must be of the given screen. */
    protected static Intent expect(Activity from, Class<? extends Activity> screen) {
        Intent intent = next(from);
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    protected static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }
}
