/*
 * Callers pull bytes into a Buffer in a loop, each call bounded by byteCount, and close the source
 * when finished.
 */
package com.music.four;

import java.io.Closeable;
import java.io.IOException;

/**
 * Supplies bytes into a {@link Buffer}; read returns the count read, or -1 when exhausted.
 */
public interface Source extends Closeable {
    long read(Buffer sink, long byteCount) throws IOException;

    Timeout timeout();

    @Override
    void close() throws IOException;
}
