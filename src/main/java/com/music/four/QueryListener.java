/*
 * A completion callback that carries no result or error, only the end of the request.
 */
package com.music.four;

/**
 * Told once a query-signal request has ended, whatever its outcome.
 */
public interface QueryListener {
    void onComplete();
}
