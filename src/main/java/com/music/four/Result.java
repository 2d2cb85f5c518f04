package com.music.four;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * The result of a call: either a {@linkplain Response response} or an error.
 */
public final class Result<T> {
  /**
   * Creates an instance representing a failed call; {@code error} must not be null.
   */
  public static <T> Result<T> error(Throwable error) {
    Objects.requireNonNull(error, "error == null");
    // Instances from these factories hold exactly one non-null of response and error.
    return new Result<>(null, error);
  }

  /**
   * Creates an instance representing a call that returned a response; {@code response} must not
   * be null.
   */
  public static <T> Result<T> success(Response<T> response) {
    Objects.requireNonNull(response, "response == null");
    return new Result<>(response, null);
  }

  public Result(@Nullable Response<T> response, @Nullable Throwable error) {
  }

  public static final Companion Companion = new Companion();

  /**
   * Kotlin's Result is an inline class: the boxed form of a value is the value itself (a failure
   * is the object Exceptions.createFailure made).
   */
  public static Object constructor_impl(Object value) {
    return value;
  }

  public static final class Companion {
  }
}
