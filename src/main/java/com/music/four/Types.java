/*
 * Gathers static reflection helpers for the Retrofit code. getRawType reduces any Type to a Class,
 * getParameterUpperBound reads one type argument, the annotation checks scan an array, and buffer
 * detaches a response body from its stream. The public constructor is what lets TypeUtils extend
 * this class.
 */
package com.music.four;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Type and annotation helpers shared by the Retrofit parts. TypeUtils and AnnotationUtils are the
 * same helpers under the names CallAdapter and MarkerAnnotation use.
 */
public class Types {
    public Types() {
    }

    public static Class<?> getRawType(Type type) {
        if (type == null) throw new NullPointerException("type == null");
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType) type).getRawType();
            if (!(rawType instanceof Class)) throw new IllegalArgumentException();
            return (Class<?>) rawType;
        }
        if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();
            // A generic array's class is built from its component's raw type; e.g. List<String>[]
            // gives List[].class.
            return Array.newInstance(getRawType(componentType), 0).getClass();
        }
        if (type instanceof TypeVariable) {
            // A type variable's bound is not known here, so Object is the best that can be said.
            return Object.class;
        }
        if (type instanceof WildcardType) {
            // Only the first upper bound is used; for ? extends Number it is Number, and a bare ?
            // or ? super X gives Object.
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        }
        throw new IllegalArgumentException("Expected a Class, ParameterizedType, or "
                + "GenericArrayType, but <" + type + "> is of type " + type.getClass().getName());
    }

    public static Type getParameterUpperBound(int index, ParameterizedType type) {
        Type[] types = type.getActualTypeArguments();
        if (index < 0 || index >= types.length) {
            throw new IllegalArgumentException(
                    "Index " + index + " not in range [0," + types.length + ") for " + type);
        }
        Type paramType = types[index];
        // A wildcard argument gives its upper bound, so index 0 of List<? extends Number> is
        // Number, while List<String> gives String unchanged.
        if (paramType instanceof WildcardType) {
            return ((WildcardType) paramType).getUpperBounds()[0];
        }
        return paramType;
    }

    public static boolean isAnnotationPresent(Annotation[] annotations, Class<? extends Annotation> cls) {
        for (Annotation annotation : annotations) {
            // Any annotation of type cls counts; an empty array gives false.
            if (cls.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }

    /** Same as isAnnotationPresent. */
    public static boolean containsAnnotation(Annotation[] annotations, Class<? extends Annotation> cls) {
        return isAnnotationPresent(annotations, cls);
    }

    /** Reads the whole body into memory; the returned body no longer needs the connection. */
    public static ResponseBody buffer(final ResponseBody body) throws IOException {
        Buffer buffer = new Buffer();
        // readAll drains the whole source, so the original body is used up afterwards; the new
        // body keeps its content type and declared length.
        body.source().readAll(buffer);
        return ResponseBody.create(body.contentType(), body.contentLength(), buffer);
    }
}
