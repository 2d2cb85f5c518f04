package com.ss.four;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.musicplay.greendao.MusicEntity;
import com.music.four.ActivityRef;
import com.musicboxjp.free.music.download.music.player.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ss.four.ui.LoadingActivity;
import com.ss.four.ui.MainActivity;

import org.junit.Before;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Browse tests' start (splash to main, the server's settings and Discover data in) and taps. */
public abstract class BrowseHost extends AppHost {
    /**
     * AppHost hands its binders over as Robolectric's default for every bindService, so the last
     * one (the download service's) answered the music service's binding too: each by its intent.
     */
    @Before
    public void bindByIntent() {
        for (Service s : new Service[] {musicService, downloadService}) {
            Intent intent = new Intent(app, s.getClass());
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), s.onBind(intent));
        }
    }

    protected MainActivity main() {
        LoadingActivity splash = launch(LoadingActivity.class);
        waitFor("the splash to hand over", splash::isFinishing);
        MainActivity main = follow(splash, MainActivity.class);
        waitFor("the Discover data", () -> app.getFindData() != null);
        return main;
    }

    /**
     * Like waitFor, but the main looper's clock goes on too (100 ms a round), so posted delays and
     * animations (a refresh layout's auto refresh, say) run as they would on a device.
     */
    protected static void until(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Row i of a list, laid out as on a phone screen. */
    protected static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    protected static void tap(RecyclerView list, int i) {
        row(list, i).performClick();
        idle();
    }

    /** Taps the child view id of row i (a row's "more" button, say). */
    protected static void tapChild(RecyclerView list, int i, int id) {
        row(list, i).findViewById(id).performClick();
        idle();
    }

    /** The nested list of row i of a sectioned list (SectionAdapter's rows, layout ce). */
    protected static RecyclerView section(RecyclerView list, int i) {
        return row(list, i).findViewById(R.id.rl);
    }

    /** Whether the list may still load a next page (load-more on, and not told "no more"). */
    protected static boolean pagesOn(SmartRefreshLayout layout) {
        return flag(layout, "mEnableLoadMore") && !flag(layout, "mFooterNoMoreData");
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
