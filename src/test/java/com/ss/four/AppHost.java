/*
 * Base of the app's Robolectric tests. Before each test it readies the server, the application,
 * the content provider OkDownload needs and both services, and it tears them down after the test.
 * Activities are started through launch, which records each controller so that stopHost can
 * destroy them in reverse order and background can pause them; follow turns an activity's last
 * start request into the next launched screen. The helpers tap list rows after giving the list a
 * fixed phone-sized layout, read private SmartRefreshLayout flags by reflection, and block on the
 * main looper with waitFor or until, both of which fail after 15 seconds of real time.
 */
package com.ss.four;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.ss.four.ui.LoadingActivity;
import com.ss.four.ui.MainActivity;

import com.ss.four.app.DownLoadS;
import com.ss.four.app.MusicS;
import com.ss.four.app.TApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import standin.StandInServer;

/**
 * The host's part, as Android would do it, for tests: the server stand-in on 127.0.0.1 before the
 * application starts (its settings restored after each test), the application from the manifest
 * with its declared content provider, the app's two services created and bound, activities started by intent, and the main looper run
 * until a condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    protected TApplication app;
    protected MusicS musicService;
    protected DownLoadS downloadService;
    /**
     * Every activity built by launch, in start order; stopHost walks it backwards so later screens
     * go before the ones that started them.
     */
    private final List<ActivityController<?>> activities = new ArrayList<>();
    private final List<ServiceController<?>> services = new ArrayList<>();
    /**
     * A deep copy of the server's settings taken before each test; stopHost writes it back so one
     * test's changes never reach the next.
     */
    private JsonObject savedSettings;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server starts once per JVM on a free port (0) and stays up; its base URL is put into
        // a system property in @BeforeClass, ahead of every test's application.
        if (StandInServer.port() == 0) StandInServer.start(0);
        System.setProperty("server.base.url", StandInServer.baseUrl());
    }

    @Before
    public void startHost() {
        // Copied rather than referenced, because tests change the live object in place.
        savedSettings = StandInServer.settings().deepCopy();
        app = (TApplication) RuntimeEnvironment.getApplication();
        // Registered with the package name followed by .com.liulishuo.okdownload as its authority,
        // before the services are created just below.
        Robolectric.setupContentProvider(OkDownloadProvider.class, app.getPackageName() + ".com.liulishuo.okdownload");
        // The music service is both started and bound; the download service is only bound.
        musicService = bind(MusicS.class, true);
        downloadService = bind(DownLoadS.class, false);
    }

    @After
    public void stopHost() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<?> c = activities.get(i);
            // Activities that were already destroyed are skipped; the rest go through pause, stop
            // and destroy.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        for (ServiceController<?> c : services) c.destroy();
        // Idling here runs callbacks posted during destroy before the settings are restored.
        idle();
        JsonObject live = StandInServer.settings();
        // Keys are removed by iterating a copy's key set, because removing while iterating the
        // live map's own keys would throw. The saved entries are then put back, so the same object
        // stays shared with the server.
        for (String key : live.deepCopy().keySet()) live.remove(key);
        for (Map.Entry<String, JsonElement> e : savedSettings.entrySet()) live.add(e.getKey(), e.getValue());
    }

    /** Creates the service (and starts it, for a started service) and hands its binder to bindService. */
    private <S extends Service> S bind(Class<S> type, boolean started) {
        Intent intent = new Intent(app, type);
        ServiceController<S> c = Robolectric.buildService(type, intent).create();
        if (started) c.startCommand(0, 1);
        services.add(c);
        // Makes bindService for this exact intent hand back the created service's own onBind
        // result, so the app connects to this instance rather than to a new one.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type),
                c.get().onBind(intent));
        return c.get();
    }

    /** The real start: the splash asks for the settings and hands over to the main screen. */
    protected MainActivity startMain() {
        LoadingActivity splash = launch(LoadingActivity.class);
        // The splash must finish itself; follow then launches what it asked for, which has to be
        // MainActivity.
        waitFor("the splash to hand over", splash::isFinishing);
        return follow(splash, MainActivity.class);
    }

    /** The user leaves the app (home key): every activity still started is paused and stopped. */
    protected void background() {
        for (ActivityController<?> c : activities) {
            // Activities are paused and stopped but not destroyed, so stopHost can still tear them
            // down later.
            if (!c.get().isDestroyed()) c.pause().stop();
        }
        idle();
    }

    protected <A extends Activity> A launch(Class<A> type) {
        return launch(new Intent(app, type));
    }

    @SuppressWarnings("unchecked")
    protected <A extends Activity> A launch(Intent intent) {
        // setup() runs create, start, resume and visible; the idle afterwards lets the new
        // screen's posted work run before the activity is returned.
        ActivityController<A> c = (ActivityController<A>) Robolectric.buildActivity(intent.getComponent() == null
                ? null : classOf(intent), intent).setup();
        activities.add(c);
        idle();
        return c.get();
    }

    /** Starts the activity the given one asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A follow(Activity from, Class<A> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity takes the last queued start. A missing start, or a start of
        // another class, fails the test with the intent in the message.
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected a start of " + expected.getSimpleName() + " but got " + next);
        }
        return launch(next);
    }

    @SuppressWarnings("unchecked")
    private static <A extends Activity> Class<A> classOf(Intent intent) {
        try {
            return (Class<A>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A missing class becomes an assertion failure, so the test stops with the cause
            // attached.
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of a list, laid out as on a phone screen. */
    protected static RecyclerView.ViewHolder row(RecyclerView list, int i) {
        // Measures and lays the list out at 1080 by 4000 pixels on every call, so its rows get
        // bound; a row beyond that height still comes back null and fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder vh = list.findViewHolderForAdapterPosition(i);
        if (vh == null) fail("row " + i + " is not shown");
        return vh;
    }

    protected static void tap(RecyclerView list, int i) {
        row(list, i).itemView.performClick();
        idle();
    }

    /** Taps the child view id of row i (a row's "more" button, say). */
    protected static void tapChild(RecyclerView list, int i, int id) {
        row(list, i).itemView.findViewById(id).performClick();
        idle();
    }

    /** Whether the list may still load a next page (load-more on, and not told "no more"). */
    protected static boolean pagesOn(SmartRefreshLayout layout) {
        // Reads two private fields: paging counts as on only when load-more is enabled and the
        // footer has not been told there is no more data.
        return flag(layout, "mEnableLoadMore") && !flag(layout, "mFooterNoMoreData");
    }

    /** Asks the list for its next page once an earlier refresh has finished (its finish animation would refuse it). */
    protected static void loadMore(SmartRefreshLayout layout) {
        settled(layout);
        // autoLoadMore returns false when the layout refuses the request, which fails here instead
        // of running into the wait timeout later.
        assertTrue(layout.autoLoadMore());
    }

    /** Asks the list for its next page, waits for its rows to reach {@code last}, and sees paging stop there. */
    protected static void lastPage(SmartRefreshLayout layout, IntSupplier rows, int last) {
        loadMore(layout);
        // until moves the clock so the page's posted work runs; once the last page has arrived,
        // paging must be off.
        until("the last page", () -> rows.getAsInt() == last);
        assertFalse(pagesOn(layout));
    }

    /** Waits until each list's earlier refresh or load has finished, finish animation included. */
    protected static void settled(SmartRefreshLayout... layouts) {
        // RefreshState.None is the idle state; the advancing clock in until lets any finish
        // animation complete first.
        until("the refresh to finish", () -> java.util.Arrays.stream(layouts).allMatch(l -> l.getState() == RefreshState.None));
    }

    private static boolean flag(SmartRefreshLayout layout, String name) {
        try {
            // getDeclaredField looks only at SmartRefreshLayout itself, so a renamed field fails
            // as an AssertionError.
            java.lang.reflect.Field f = SmartRefreshLayout.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Like waitFor, but the main looper's clock moves on too (100 ms a round), so posted delays run. */
    protected static void until(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            // Each round adds 100 ms of looper time plus waitFor's 20 ms of real sleep, so within
            // the 15 s limit there are at most about 750 rounds, or some 75 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Runs the main looper until the condition holds (background threads, such as HTTP calls, go on meanwhile). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The limit is wall-clock time, not looper time. The condition is checked after each idle
        // so the work it depends on has run, and the timeout is checked after the condition so
        // that one met at the last moment still passes.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
