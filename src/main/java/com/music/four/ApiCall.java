/*
 * Gives API code one concrete Observable type, and every path into it wraps an ObservableSource.
 */
package com.music.four;

/**
 * The Observable the API calls and the emitting helpers return. Same as ObservableCreator; the
 * statics return ApiCall.
 */
public class ApiCall<T> extends ObservableCreator<T> {

    public ApiCall(io.reactivex.rxjava3.core.ObservableSource<T> source) {
        super(source);
    }

    /**
     * See ObservableCreator.create(EmitterSource); raw for the same reason.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> ApiCall create(EmitterSource<T> action) {
        // Returns a raw ApiCall, so assigning the result to ApiCall<T> compiles with an unchecked
        // warning.
        return new ApiCall(io.reactivex.rxjava3.core.Observable.create(action));
    }

    /**
     * Returns the source itself when it already is an ApiCall.
     */
    public static <T> ApiCall<T> wrap(io.reactivex.rxjava3.core.ObservableSource<T> source) {
        // Avoids double wrapping: an ApiCall comes back as the same object.
        if (source instanceof ApiCall) {
            return (ApiCall<T>) source;
        }
        return new ApiCall<>(source);
    }
}
