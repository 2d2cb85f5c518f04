/*
 * Compresses written bytes through a Deflater into a BufferedSink's buffer. write feeds input and
 * drains the deflater, flush forces a sync flush so everything written so far can be decoded
 * downstream, and close finishes the stream, frees the deflater and closes the sink once.
 */
package com.music.four;

import java.io.IOException;
import java.util.zip.Deflater;

/**
 * Compresses what is written to it with a Deflater into a {@link BufferedSink}. writeFooter
 * finishes the deflate stream; GzipSink calls it before its own trailer.
 */
public final class DeflaterSink implements Sink {
    public final BufferedSink sink;
    public final Deflater deflater;
    public boolean closed;

    public DeflaterSink(BufferedSink sink, Deflater deflater) {
        this.sink = sink;
        this.deflater = deflater;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        // The whole byteCount is read out of source into an array before deflating, so source
        // shrinks by exactly byteCount.
        deflater.setInput(source.readByteArray(byteCount));
        deflate(false);
    }

    public void deflate(boolean syncFlush) {
        byte[] out = new byte[Segment.SIZE];
        int deflated;
        // Loops until deflate yields no output, draining the deflater's pending output at most
        // Segment.SIZE bytes per pass.
        do {
            deflated = syncFlush
                    ? deflater.deflate(out, 0, out.length, Deflater.SYNC_FLUSH)
                    : deflater.deflate(out);
            if (deflated > 0) {
                // Output goes into the sink's buffer without an emit call; flush and close are
                // what push it on.
                sink.bufferField.write(out, 0, deflated);
            }
        } while (deflated > 0);
    }

    @Override
    public void flush() throws IOException {
        deflate(true);
        sink.flush();
    }

    public void writeFooter() {
        deflater.finish();
        deflate(false);
    }

    @Override
    public Timeout timeout() {
        return sink.timeout();
    }

    @Override
    public void close() throws IOException {
        // The closed flag makes a second close do nothing, so the deflater is never ended twice.
        if (closed) return;
        closed = true;
        writeFooter();
        deflater.end();
        sink.close();
    }
}
