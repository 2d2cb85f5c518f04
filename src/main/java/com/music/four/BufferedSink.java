/*
 * Writes land in bufferField first; emit hands all buffered bytes to the wrapped sink in one
 * write, and flush and close both emit before passing on.
 */
package com.music.four;

import java.io.IOException;

/**
 * A sink with a buffer in front (okio's RealBufferedSink, as GzipSink names it): writes collect in
 * bufferField and go to the wrapped sink on flush and close.
 */
public final class BufferedSink implements Sink {
    public final Sink sink;
    public final Buffer bufferField = new Buffer();
    public boolean closed;

    public BufferedSink(Sink sink) {
        this.sink = sink;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        // Reading into an array consumes byteCount bytes from source; nothing reaches the wrapped
        // sink until emit.
        bufferField.write(source.readByteArray(byteCount), 0, (int) byteCount);
    }

    public BufferedSink writeIntLe(int i) {
        // Little-endian: 0x11223344 is written as 44 33 22 11.
        bufferField.writeByte(i & 0xff);
        bufferField.writeByte((i >>> 8) & 0xff);
        bufferField.writeByte((i >>> 16) & 0xff);
        bufferField.writeByte((i >>> 24) & 0xff);
        return this;
    }

    public BufferedSink emit() throws IOException {
        long byteCount = bufferField.size();
        if (byteCount > 0) {
            sink.write(bufferField, byteCount);
        }
        return this;
    }

    @Override
    public void flush() throws IOException {
        emit();
        sink.flush();
    }

    @Override
    public Timeout timeout() {
        return sink.timeout();
    }

    @Override
    public void close() throws IOException {
        // A second close does nothing.
        if (closed) return;
        try {
            emit();
        } finally {
            closed = true;
            sink.close();
        }
    }
}
