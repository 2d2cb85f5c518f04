/*
 * Interface joining QueueFusable and Disposable without adding any methods of its own.
 */
package com.music.four;

public interface FuseableDisposable<T> extends QueueFusable<T>, Disposable {
}
