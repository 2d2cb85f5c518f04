/*
 * Adapts the Sink contract onto a plain OutputStream. write drains bytes from a Buffer straight
 * into the stream, segment by segment. flush and close forward to the stream, and timeout returns
 * the Timeout given at construction.
 */
package com.music.four;

import java.io.IOException;
import java.io.OutputStream;

public final class OutputStreamSink implements Sink {
  public final OutputStream out;
  public final Timeout timeoutDelegate;

  public OutputStreamSink(OutputStream out, Timeout timeout) {
    NullChecks.checkNotNullParameter(out, "out");
    NullChecks.checkNotNullParameter(timeout, "timeout");
    this.out = out;
    this.timeoutDelegate = timeout;
  }

  /**
   * Never buffers.
   */
  @Override public void write(Buffer source, long byteCount) throws IOException {
    NullChecks.checkNotNullParameter(source, "source");
    Util.checkOffsetAndCount(source.size(), 0, byteCount);
    // Each pass checks the timeout, then copies at most the unread part of the head segment. For
    // example, 10000 bytes over a head with 8192 unread bytes copies 8192, recycles that segment,
    // and copies the other 1808 from the next.
    while (byteCount > 0) {
      timeoutDelegate.throwIfReached();
      Segment head = source.head;
      NullChecks.checkNotNull(head);
      int toCopy = (int) Math.min(byteCount, head.limit - head.pos);
      out.write(head.data, head.pos, toCopy);

      head.pos += toCopy;
      byteCount -= toCopy;
      // The size shrinks after each copy, so if a later pass throws, the buffer still reflects
      // exactly the bytes already written.
      source.setSize(source.size() - toCopy);

      if (head.pos == head.limit) {
        source.head = head.pop();
        SegmentPool.recycle(head);
      }
    }
  }

  @Override public void flush() throws IOException {
    out.flush();
  }

  @Override public void close() throws IOException {
    out.close();
  }

  @Override public Timeout timeout() {
    return timeoutDelegate;
  }

  @Override public String toString() {
    return "sink(" + out + ")";
  }
}
