package com.ss.four;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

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

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The host's part, as Android would do it, for tests: the server stand-in on 127.0.0.1 before the
 * application starts, the application from the manifest, the app's two services created and bound,
 * activities started by intent, and the main looper run until a condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    protected TApplication app;
    protected MusicS musicService;
    protected DownLoadS downloadService;
    private final List<ActivityController<?>> activities = new ArrayList<>();
    private final List<ServiceController<?>> services = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        if (StandInServer.port() == 0) StandInServer.start(0);
        System.setProperty("server.base.url", StandInServer.baseUrl());
    }

    @Before
    public void startHost() {
        app = (TApplication) RuntimeEnvironment.getApplication();
        musicService = bind(MusicS.class, true);
        downloadService = bind(DownLoadS.class, false);
    }

    @After
    public void stopHost() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<?> c = activities.get(i);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        for (ServiceController<?> c : services) c.destroy();
        idle();
    }

    /** Creates the service (and starts it, for a started service) and hands its binder to bindService. */
    private <S extends Service> S bind(Class<S> type, boolean started) {
        Intent intent = new Intent(app, type);
        ServiceController<S> c = Robolectric.buildService(type, intent).create();
        if (started) c.startCommand(0, 1);
        services.add(c);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), c.get().onBind(intent));
        return c.get();
    }

    protected <A extends Activity> A launch(Class<A> type) {
        return launch(new Intent(app, type));
    }

    @SuppressWarnings("unchecked")
    protected <A extends Activity> A launch(Intent intent) {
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
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background threads, such as HTTP calls, go on meanwhile). */
    protected static void waitFor(String what, BooleanSupplier condition) {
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
