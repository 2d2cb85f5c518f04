/*
 * Contract for consumers of Buffer data: write takes byteCount bytes from source, flush pushes
 * buffered data on, timeout gives the sink's deadline policy, and close releases it.
 */
package com.music.four;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * Receives bytes from a {@link Buffer}. Like the other small okio names here (Source, Buffer,
 * Segment, SegmentPool, BufferedSink, DeflaterSink, Util, Options, PeekSource) it serves the
 * in-tree okio copies GzipSink, OutputStreamSink, BufferedSource and SearchUtils, which use members
 * real okio keeps internal; live code uses okio itself.
 */
public interface Sink extends Closeable, Flushable {
    void write(Buffer source, long byteCount) throws IOException;

    @Override
    void flush() throws IOException;

    Timeout timeout();

    @Override
    void close() throws IOException;
}
