/*
 * Callbacks for peer-pushed streams, keyed by stream id: the pushed request, response headers,
 * data chunks and resets. NONE is a shared default instance.
 */
package com.music.four;

import java.io.IOException;
import java.util.List;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;

public interface PushObserver {
  boolean onRequest(int streamId, List<Header> requestHeaders);

  boolean onHeaders(int streamId, List<Header> responseHeaders, boolean last);

  boolean onData(int streamId, BufferedSource source, int byteCount, boolean last)
      throws IOException;

  void onReset(int streamId, ErrorCode errorCode);

  /** Shared default instance. */
  PushObserver NONE = new DefaultPushObserver();
}
