/*
 * Unchecked exception built from a Response. A 404 with message "Not Found" reads "HTTP 404 Not
 * Found", and code keeps 404 for callers that branch on it.
 */
package com.music.four;

/**
 * The error for a non-2xx HTTP response: BodyObservable and RxSchedulers.handleResult raise it
 * (as RxHttpException) when a call comes back unsuccessful.
 */
public class HttpException extends RuntimeException {
    public final int code;

    public HttpException(Response<?> response) {
        super("HTTP " + response.code() + " " + response.message());
        this.code = response.code();
    }

    /** HTTP status code. */
    public int code() {
        return code;
    }
}
