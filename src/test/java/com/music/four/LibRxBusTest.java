/*
 * Checks the app's Rx and event-bus helpers. BaseObserver, given a view, calls showLoading on
 * subscribe and hideLoading after completion or error, with values delivered in between.
 * ApiCall.create and ObservableCreator.create turn an emitter body into an Observable, and an
 * exception thrown in the body into onError. The scheduler part runs two chaining styles and
 * records the thread of the work and of the delivery. The EventBus test registers a MAIN-mode
 * subscriber, posts from another thread, and checks that delivery waits for the main looper and
 * stops after unregistering.
 */
package com.music.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.ss.four.AppHost;

import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LibRxBusTest extends AppHost {
    /**
     * Shared by the view and the recorder, so one list shows the order of loading calls, values
     * and ends.
     */
    private final List<Object> seen = new ArrayList<>();

    /** A view as the presenters hand to BaseObserver: it records the loading state it is told. */
    private final BaseView view = new BaseView() {
        @Override
        public void showLoading() {
            seen.add("loading");
        }

        @Override
        public void hideLoading() {
            seen.add("loaded");
        }
    };

    /**
     * Each override records around its call to super so the order is visible. onNext records after
     * super, while onError and onComplete record before it. That is why "done" comes before
     * "loaded": super.onComplete is what hides the loading.
     */
    private BaseObserver<String> recorder() {
        return new BaseObserver<String>(view, true) {
            @Override
            public void onNext(String value) {
                super.onNext(value);
                seen.add(value);
            }

            @Override
            public void onError(Throwable e) {
                seen.add(e);
                super.onError(e);
            }

            @Override
            public void onComplete() {
                seen.add("done");
                super.onComplete();
            }
        };
    }

    @Test
    public void createDeliversValuesAndErrorsOnTheMainLooper() {
        ApiCall.create(emitter -> {
            emitter.onNext("a");
            emitter.onNext("b");
            emitter.onComplete();
        }).subscribe(recorder());
        // The emitter runs synchronously on subscribe, so all five records are in place when
        // subscribe returns, with no idle().
        assertEquals(List.of("loading", "a", "b", "done", "loaded"), seen);

        seen.clear();
        IOException failure = new IOException("no network");
        ObservableCreator.create(emitter -> {
            throw failure;
        }).subscribe(recorder());
        // A throw from the emitter body arrives at onError as the same exception object, and
        // super.onError still hides the loading.
        assertEquals(List.of("loading", failure, "loaded"), seen);

        // subscribeOn(io)/observeOn(mainThread) as TApplication chains them, and compose(io()) as the
        // splash does: the work runs off the main thread, the result arrives on the main looper.
        Thread main = Looper.getMainLooper().getThread();
        // On the first pass (i = 0) the chain uses the explicit subscribeOn/observeOn pair; on the
        // second it uses compose(SchedulerUtils.io()). Both must give the same split of threads.
        for (int i = 0; i < 2; i++) {
            List<Thread> threads = new ArrayList<>();
            io.reactivex.rxjava3.core.Observable<String> work = ApiCall.create(emitter -> {
                threads.add(Thread.currentThread());
                emitter.onNext("x");
                emitter.onComplete();
            });
            work = i == 0 ? work.subscribeOn(SchedulerUtils.io()).observeOn(SchedulerUtils.mainThread())
                    : work.compose(SchedulerUtils.io());
            // Built with no view, since this observer only records the delivery thread.
            work.subscribe(new BaseObserver<String>(null) {
                @Override
                public void onNext(String value) {
                    threads.add(Thread.currentThread());
                }
            });
            // The worker thread is added first and the delivery thread second, so two entries mean
            // the result has been posted and run.
            waitFor("the result on the main looper", () -> threads.size() == 2);
            assertNotSame(main, threads.get(0));
            assertSame(main, threads.get(1));
        }
    }

    public static class Listener {
        final List<Thread> received = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onPlayCount(PlayCountEvent event) {
            received.add(Thread.currentThread());
        }
    }

    @Test
    public void mainSubscriberGetsOtherThreadsPostsOnTheMainThreadUntilUnregistered() throws Exception {
        Listener listener = new Listener();
        EventBusHelper.getDefault().register(listener);
        try {
            postFromAnotherThread();
            // A post from another thread is queued for the main looper, so nothing has arrived
            // until idle() runs it.
            assertTrue("delivered before the main looper ran", listener.received.isEmpty());
            idle();
            assertEquals(List.of(Looper.getMainLooper().getThread()), listener.received);
        } finally {
            // Registered through EventBusHelper.getDefault() and unregistered through
            // EventBus.getDefault(). The check below passes only if both reach the same bus.
            EventBus.getDefault().unregister(listener);
        }
        postFromAnotherThread();
        idle();
        // Still one entry: after unregistering, the second post reaches no listener.
        assertEquals(1, listener.received.size());
    }

    private static void postFromAnotherThread() throws InterruptedException {
        // join() ensures the post has been made before the caller looks at the listener.
        Thread poster = new Thread(() -> EventBusHelper.getBus().post(new PlayCountEvent()));
        poster.start();
        poster.join();
    }
}
