package com.music.four;

/**
 * The tree's name for RxJava 3's QueueFuseable (the queue-fusion protocol).
 */
public interface QueueFusable<T> extends io.reactivex.rxjava3.operators.QueueFuseable<T> {
}
