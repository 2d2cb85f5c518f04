/*
 * Lets a Retrofit interface declare a response body as Optional<T>. The factory claims only
 * Optional types and asks Retrofit for the converter of the element type. It then wraps that
 * converter so the decoded value, or a null from it, comes back inside an Optional.
 */
package com.music.four;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import javax.annotation.Nullable;

import okhttp3.ResponseBody;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

/**
 * A converter factory which adapts a type to an {@code Optional<T>} type.
 */
@IgnoreJRERequirement
public final class OptionalConverterFactory extends Converter.Factory {
  public static final Converter.Factory INSTANCE = new OptionalConverterFactory();

  @Override public @Nullable Converter<ResponseBody, ?> responseBodyConverter(
      Type type, Annotation[] annotations, Retrofit retrofit) {
    // Returning null tells Retrofit to try the next factory for any other type.
    if (getRawType(type) != Optional.class) {
      return null;
    }

    // The cast expects a parameterized Optional, and index 0 picks its type argument; for
    // Optional<Song> the delegate is looked up for Song.
    Type elementType = getParameterUpperBound(0, (ParameterizedType) type);
    Converter<ResponseBody, Object> delegate =
        retrofit.responseBodyConverter(elementType, annotations);
    return new OptionalConverter<>(delegate);
  }

  @IgnoreJRERequirement
  public static final class OptionalConverter<T> implements Converter<ResponseBody, Optional<T>> {
    public final Converter<ResponseBody, T> delegate;

    public OptionalConverter(Converter<ResponseBody, T> delegate) {
      this.delegate = delegate;
    }

    @Override public Optional<T> convert(ResponseBody value) throws IOException {
      // A null result from the delegate becomes Optional.empty() rather than null.
      return Optional.ofNullable(delegate.convert(value));
    }
  }
}
