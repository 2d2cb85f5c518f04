/*
 * Adapts a Call<R> into a value of type T, with responseType naming the element type. A Factory
 * picks an adapter from a return type, its annotations and the Retrofit instance, and may return
 * null; its static helpers delegate to TypeUtils.
 */
package com.music.four;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

public interface CallAdapter<R, T> {
  Type responseType();

  T adapt(Call<R> call);

  abstract class Factory {

    @Nullable
    public abstract CallAdapter<?, ?> getCallAdapter(Type returnType, Annotation[] annotations,
                                                     Retrofit retrofit);

    public static Type getParameterUpperBound(int index, ParameterizedType type) {
      return TypeUtils.getParameterUpperBound(index, type);
    }

    public static Class<?> getRawType(Type type) {
      return TypeUtils.getRawType(type);
    }
  }
}
