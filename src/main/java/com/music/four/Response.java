/*
 * Wraps an OkHttp response together with its already-converted body. The two factory methods check
 * that the raw status matches the kind being built, while the public constructor checks nothing.
 * Every status accessor reads straight from the raw response, so code(), message() and
 * isSuccessful() always agree with it.
 */
package com.music.four;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * An HTTP response with its converted body. A successful response (2xx) carries body(); any other
 * only its code and message.
 */
public final class Response<T> {
    public static <T> Response<T> success(@Nullable T body, okhttp3.Response rawResponse) {
        Objects.requireNonNull(rawResponse, "rawResponse == null");
        // Rejects non-2xx raw responses: a 404 passed here throws IllegalArgumentException instead
        // of producing a success.
        if (!rawResponse.isSuccessful()) {
            throw new IllegalArgumentException("rawResponse must be successful response");
        }
        return new Response<>(rawResponse, body);
    }

    public static <T> Response<T> error(okhttp3.Response rawResponse) {
        Objects.requireNonNull(rawResponse, "rawResponse == null");
        if (rawResponse.isSuccessful()) {
            throw new IllegalArgumentException("rawResponse should not be successful response");
        }
        // Error responses never carry a converted body, so body() returns null for them.
        return new Response<>(rawResponse, null);
    }

    public final okhttp3.Response rawResponse;
    @Nullable public final T body;

    /**
     * Performs no checks, unlike success and error, so any body can be paired with any status.
     */
    public Response(okhttp3.Response rawResponse, @Nullable T body) {
        this.rawResponse = rawResponse;
        this.body = body;
    }

    /** HTTP status code. */
    public int code() {
        return rawResponse.code();
    }

    /** HTTP status message or an empty string. */
    public String message() {
        return rawResponse.message();
    }

    /** True if code() is in the range [200..300). */
    public boolean isSuccessful() {
        return rawResponse.isSuccessful();
    }

    /** The converted body of a successful response. */
    @Nullable
    public T body() {
        return body;
    }

    @Override
    public String toString() {
        return rawResponse.toString();
    }
}
