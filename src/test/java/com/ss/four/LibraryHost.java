/*
 * Adds to AppHost the helpers library tests use to act on what the app shows and stores. Database
 * reads go through the application's DaoSession, and the model is the application's getView result
 * cast to MusicModel. The touch helpers reuse row's layout and then click, long-press or drag
 * through the draggable module's ItemTouchHelper callback, idling the looper after each so the
 * app's handlers have run before the test looks.
 */
package com.ss.four;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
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

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The library area's test helpers: the real start, taps on list rows and dialogs, database reads. */
public abstract class LibraryHost extends AppHost {
    protected DaoSession db() {
        return app.getDaoSession();
    }

    protected MusicModel model() {
        return (MusicModel) app.getView();
    }

    /** The popup now showing (the app's popups are dialogs). */
    protected static Dialog popup() {
        // Only the latest dialog is checked, and it must still be showing.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("a popup is showing", d != null && d.isShowing());
        return d;
    }

    protected static String toast() {
        // String.valueOf turns a missing toast into the text "null" rather than a null value.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    protected static void press(RecyclerView rv, int position) {
        row(rv, position).itemView.performLongClick();
        idle();
    }

    /** Drags a row by its handle (lm) onto another row's place, as ItemTouchHelper hands it on. */
    protected static void drag(RecyclerView rv, int from, int to) {
        RecyclerView.ViewHolder vh = row(rv, from);
        View handle = vh.itemView.findViewById(R.id.lm);
        long now = SystemClock.uptimeMillis();
        // The handle gets a down event first, as a real drag begins; then each step below moves
        // the held row one place toward to.
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        BaseDraggableModule module = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getDraggableModule();
        // Steps one position at a time in the direction of to - from, so a drag from 0 to 2 calls
        // onMove for targets 1 then 2, and onMoved only when onMove accepts.
        for (int i = from; i != to; i += Integer.signum(to - from)) {
            RecyclerView.ViewHolder target = row(rv, i + Integer.signum(to - from));
            if (module.getItemTouchHelperCallback().onMove(rv, vh, target)) {
                module.getItemTouchHelperCallback().onMoved(rv, vh, i, target, i + Integer.signum(to - from), 0, 0);
            }
        }
        // clearView ends the drag, as ItemTouchHelper does when the row is released.
        module.getItemTouchHelperCallback().clearView(rv, vh);
        idle();
    }

    /** A song as the server lists it (only what the lists show and store). */
    protected static MusicEntity song(String id, String title) {
        MusicEntity m = new MusicEntity();
        m.setId(id);
        m.setTitle(title);
        // The picture path is built from the id, so tests can predict a list's cover: id b gives a
        // path ending in /img/b.png.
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
        // Links with equal Sort values fall back to ascending link Id.
        return db().getJoinMusicListDao().queryBuilder().where(JoinMusicListDao.Properties.LId.eq(listId))
                .orderAsc(JoinMusicListDao.Properties.Sort, JoinMusicListDao.Properties.Id).list();
    }

    protected SongListEntity list(String name) {
        List<SongListEntity> l = db().getSongListEntityDao().queryBuilder()
                .where(SongListEntityDao.Properties.Name.eq(name)).list();
        // Returns the first list with that name, or null when there is none; if several lists
        // share the name, whichever the query returns first is used.
        return l.isEmpty() ? null : l.get(0);
    }
}
