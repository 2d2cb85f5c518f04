package com.ss.four;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.library.musicplay.greendao.DaoSession;
import com.library.musicplay.greendao.JoinMusicList;
import com.library.musicplay.greendao.JoinMusicListDao;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.library.musicplay.greendao.SongListEntityDao;
import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.ui.LoadingActivity;
import com.ss.four.ui.MainActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The library area's test helpers: the real start, taps on list rows and dialogs, database reads. */
public abstract class LibraryHost extends AppHost {

    /**
     * AppHost hands both binders to setComponentNameAndServiceForBindService, which in Robolectric
     * sets one default for every bindService, so the music connection got the download binder.
     * Each service's intent gets its own binder here.
     */
    @Before
    public void bindEachServiceByIntent() {
        for (Service s : new Service[]{musicService, downloadService}) {
            Intent intent = new Intent(app, s.getClass());
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                    new ComponentName(app, s.getClass()), s.onBind(intent));
        }
    }

    /** Splash to main, as the user starts the app. */
    protected MainActivity startMain() {
        LoadingActivity splash = launch(LoadingActivity.class);
        waitFor("the splash to hand over", splash::isFinishing);
        return follow(splash, MainActivity.class);
    }

    /** Like waitFor, but the main looper's clock moves on too, so delayed posts (refresh animations) run. */
    protected static void await(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    protected DaoSession db() {
        return app.getDaoSession();
    }

    protected MusicModel model() {
        return (MusicModel) app.getView();
    }

    /** The popup now showing (the app's popups are dialogs). */
    protected static Dialog popup() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("a popup is showing", d != null && d.isShowing());
        return d;
    }

    protected static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    protected static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(position);
        assertTrue("row " + position + " is shown", vh != null);
        return vh;
    }

    protected static void tap(RecyclerView rv, int position) {
        row(rv, position).itemView.performClick();
        idle();
    }

    protected static void press(RecyclerView rv, int position) {
        row(rv, position).itemView.performLongClick();
        idle();
    }

    protected static void tapChild(RecyclerView rv, int position, int id) {
        row(rv, position).itemView.findViewById(id).performClick();
        idle();
    }

    /** Drags a row by its handle (lm) onto another row's place, as ItemTouchHelper hands it on. */
    protected static void drag(RecyclerView rv, int from, int to) {
        RecyclerView.ViewHolder vh = row(rv, from);
        View handle = vh.itemView.findViewById(R.id.lm);
        long now = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        BaseDraggableModule module = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getDraggableModule();
        for (int i = from; i != to; i += Integer.signum(to - from)) {
            RecyclerView.ViewHolder target = row(rv, i + Integer.signum(to - from));
            if (module.getItemTouchHelperCallback().onMove(rv, vh, target)) {
                module.getItemTouchHelperCallback().onMoved(rv, vh, i, target, i + Integer.signum(to - from), 0, 0);
            }
        }
        module.getItemTouchHelperCallback().clearView(rv, vh);
        idle();
    }

    /** A song as the server lists it (only what the lists show and store). */
    protected static MusicEntity song(String id, String title) {
        MusicEntity m = new MusicEntity();
        m.setId(id);
        m.setTitle(title);
        m.setPic("http://127.0.0.1/img/" + id + ".png");
        return m;
    }

    protected static List<String> titles(List<MusicEntity> songs) {
        List<String> t = new ArrayList<>();
        for (MusicEntity m : songs) t.add(m.getTitle());
        return t;
    }

    protected static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    protected static String text(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).itemView.findViewById(id)).getText().toString();
    }

    /** A list's links in the list's order (ties, as in the recent plays, by age). */
    protected List<JoinMusicList> links(long listId) {
        return db().getJoinMusicListDao().queryBuilder().where(JoinMusicListDao.Properties.LId.eq(listId))
                .orderAsc(JoinMusicListDao.Properties.Sort, JoinMusicListDao.Properties.Id).list();
    }

    protected SongListEntity list(String name) {
        List<SongListEntity> l = db().getSongListEntityDao().queryBuilder()
                .where(SongListEntityDao.Properties.Name.eq(name)).list();
        return l.isEmpty() ? null : l.get(0);
    }
}
