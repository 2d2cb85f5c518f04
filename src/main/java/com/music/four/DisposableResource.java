package com.music.four;

/**
 * A Disposable that owns a resource and releases it on dispose.
 */
public interface DisposableResource extends Disposable {
}
