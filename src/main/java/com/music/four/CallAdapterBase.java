package com.music.four;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * The error for a non-2xx HTTP response: BodyObservable and RxSchedulers.handleResult raise it
 * (as LegacyCallAdapter) when a call comes back unsuccessful.
 */
public class CallAdapterBase extends RuntimeException {
    public final int code;
    public final String message;
    @Nullable public final transient Response<?> response;

    public CallAdapterBase(Response<?> response) {
        super(getMessage(response));
        this.code = response.code();
        this.message = response.message();
        this.response = response;
    }

    public static String getMessage(Response<?> response) {
        Objects.requireNonNull(response, "response == null");
        return "HTTP " + response.code() + " " + response.message();
    }

    /** HTTP status code. */
    public int code() {
        return code;
    }

    /** HTTP status message. */
    public String message() {
        return message;
    }

    /** The full HTTP response. Null if this exception was serialized. */
    @Nullable
    public Response<?> response() {
        return response;
    }
}
