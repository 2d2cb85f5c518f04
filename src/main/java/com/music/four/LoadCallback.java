/*
 * Has two methods, so it cannot be a lambda; an implementer handles both the loaded flag and the
 * failure case.
 */
package com.music.four;

/**
 * Outcome of a fullscreen load: onLoadComplete(true) loaded, onLoadComplete(false) no ad (the
 * chain moves on), onLoadFailed an error that keeps the chain on the same product.
 */
public interface LoadCallback {
    void onLoadComplete(boolean isLoaded);

    void onLoadFailed();
}
