/*
 * Defines body conversion. For each type, a Factory is asked for a response converter or a request
 * converter, and the instance it returns runs convert on each body. The Factory defaults return
 * null, so a subclass overrides only the direction it supports. The static helpers forward to
 * Types to inspect generic types.
 */
package com.music.four;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Converts a value from one form to another: an HTTP body to an object, or an object to a body.
 * Instances come from a {@link Factory} registered on {@link Retrofit.Builder}.
 */
public interface Converter<F, T> {
    /**
     * The result may be null, so callers of convert must handle it; IOException reports a body
     * that could not be read or written.
     */
    @Nullable
    T convert(F value) throws IOException;

    /**
     * Each method returns null when the factory does not handle the type, so Retrofit asks the
     * next registered factory.
     */
    abstract class Factory {
        @Nullable
        public Converter<ResponseBody, ?> responseBodyConverter(
                Type type, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }

        @Nullable
        public Converter<?, RequestBody> requestBodyConverter(
                Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
                Retrofit retrofit) {
            return null;
        }

        /**
         * The upper bound of the type argument at index in type; for {@code List<? extends Foo>}
         * and index 0 this is Foo.
         */
        public static Type getParameterUpperBound(int index, ParameterizedType type) {
            return Types.getParameterUpperBound(index, type);
        }

        /** The raw class of type; for {@code List<? extends Runnable>} this is List. */
        public static Class<?> getRawType(Type type) {
            return Types.getRawType(type);
        }
    }
}
