/*
 * Lets global hooks replace or wrap Scheduler instances. createScheduler builds a Scheduler from a
 * Callable, through initHandler when one is set, and decorateScheduler passes an existing
 * Scheduler through schedulerHandler when one is set. Failures go to ErrorHandler.handleError and
 * then end in a NullPointerException.
 */
package com.music.four;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class SchedulerHooks {
    /**
     * Both hooks are volatile, so a hook set on one thread is seen by the next call on any thread;
     * null means no hook is installed.
     */
    public static volatile Hook<Scheduler, Scheduler> schedulerHandler;
    public static volatile Hook<Callable<Scheduler>, Scheduler> initHandler;

    public static <T, R> R applyHandler(Hook<T, R> hook, T v) {
        try {
            return hook.apply(v);
        } catch (Throwable ex) {
            ErrorHandler.handleError(ex);
            throw new NullPointerException();
        }
    }

    public static Scheduler callScheduler(Callable<Scheduler> scheduler) {
        try {
            Scheduler s = scheduler.call();
            // This check sits inside the try, so a null result also reaches handleError as a
            // NullPointerException carrying this message.
            return Objects.requireNonNull(s, "Scheduler Callable returned null");
        } catch (Throwable ex) {
            ErrorHandler.handleError(ex);
            throw new NullPointerException();
        }
    }

    public static Scheduler callWithHandler(Hook<Callable<Scheduler>, Scheduler> handler, Callable<Scheduler> scheduler) {
        Scheduler s = applyHandler(handler, scheduler);
        // Here the null check is outside the hook's try, so a hook that returns null throws
        // straight to the caller without reaching handleError.
        return Objects.requireNonNull(s, "Scheduler Callable returned null");
    }

    public static Scheduler createScheduler(Callable<Scheduler> callable) {
        Objects.requireNonNull(callable, "scheduler == null");
        // The volatile field is read once into f, so the null check and the call use the same hook
        // even if the field changes in between.
        Hook<Callable<Scheduler>, Scheduler> f = initHandler;
        if (f == null) {
            return callScheduler(callable);
        }
        return callWithHandler(f, callable);
    }

    public static Scheduler decorateScheduler(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler == null");
        Hook<Scheduler, Scheduler> f = schedulerHandler;
        if (f == null) {
            return scheduler;
        } else {
            return applyHandler(f, scheduler);
        }
    }
}
