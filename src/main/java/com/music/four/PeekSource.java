/*
 * A Source over the bytes already buffered by its upstream; it keeps its own read position, so
 * repeated reads walk forward without removing anything from the upstream buffer.
 */
package com.music.four;

import java.io.IOException;

/**
 * Reads ahead in a {@link BufferedSource} without consuming it: bytes are copied out of the
 * upstream buffer from the peek position on.
 */
public final class PeekSource implements Source {
    public final BufferedSource upstream;
    public long pos;

    public PeekSource(BufferedSource upstream) {
        this.upstream = upstream;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        // Asks for one byte beyond pos, and if the upstream cannot supply it the peek is at its
        // end. Example: with 10 bytes buffered, pos 4 and byteCount 100, it copies 6 bytes and
        // moves pos to 10.
        if (!upstream.request(pos + 1)) return -1L;
        Buffer buffer = upstream.buffer();
        long toCopy = Math.min(byteCount, buffer.size() - pos);
        buffer.copyTo(sink, pos, toCopy);
        pos += toCopy;
        return toCopy;
    }

    @Override
    public Timeout timeout() {
        return upstream.timeout();
    }

    @Override
    public void close() throws IOException {
    }
}
