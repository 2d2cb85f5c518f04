package com.music.four;

/**
 * The tree's name for RxJava 3's Scheduler.
 */
public abstract class Scheduler extends io.reactivex.rxjava3.core.Scheduler {
}
