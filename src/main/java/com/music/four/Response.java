package com.music.four;

import java.util.Objects;

import javax.annotation.Nullable;

import okhttp3.ResponseBody;

/**
 * An HTTP response with its converted body. A successful response (2xx) carries body(); any other
 * carries the raw errorBody() instead.
 */
public final class Response<T> {
    public static <T> Response<T> success(@Nullable T body, okhttp3.Response rawResponse) {
        Objects.requireNonNull(rawResponse, "rawResponse == null");
        if (!rawResponse.isSuccessful()) {
            throw new IllegalArgumentException("rawResponse must be successful response");
        }
        return new Response<>(rawResponse, body, null);
    }

    public static <T> Response<T> error(ResponseBody body, okhttp3.Response rawResponse) {
        Objects.requireNonNull(body, "body == null");
        Objects.requireNonNull(rawResponse, "rawResponse == null");
        if (rawResponse.isSuccessful()) {
            throw new IllegalArgumentException("rawResponse should not be successful response");
        }
        return new Response<>(rawResponse, null, body);
    }

    public final okhttp3.Response rawResponse;
    @Nullable public final T body;
    @Nullable public final ResponseBody errorBody;

    public Response(okhttp3.Response rawResponse, @Nullable T body, @Nullable ResponseBody errorBody) {
        this.rawResponse = rawResponse;
        this.body = body;
        this.errorBody = errorBody;
    }

    /** The raw response from the HTTP client. */
    public okhttp3.Response raw() {
        return rawResponse;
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

    /** The raw body of an unsuccessful response. */
    @Nullable
    public ResponseBody errorBody() {
        return errorBody;
    }

    @Override
    public String toString() {
        return rawResponse.toString();
    }
}
