package com.music.four;

import java.io.IOException;

import okhttp3.Request;

/** An invocation of a method that sends a request to a webserver and returns a response. */
public interface Call<T> extends Cloneable {
  /** The original HTTP request. */
  Request request();

  /**
   * Invokes the request immediately, and blocks until the response can be processed or an error
   * occurs.
   */
  Response<T> execute() throws IOException;

  /**
   * Asynchronously send the request and notify {@code callback} of its response or if an error
   * occurred talking to the server, creating the request, or processing the response.
   */
  void enqueue(Callback<T> callback);

  /** Returns true if this call has been either {@linkplain #execute() executed} or {@linkplain #enqueue(Callback) enqueued}. */
  boolean isExecuted();

  /**
   * Cancels the request, if possible.
   */
  void cancel();

  /**
   * Create a new, identical call to this one which can be enqueued or executed even if this call
   * has already been.
   */
  Call<T> clone();
}
