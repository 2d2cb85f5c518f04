/*
 * Compresses what is written to it into gzip form on a wrapped sink: the constructor writes the
 * header, each write checksums its bytes and then deflates them, and close finishes the deflate
 * stream and appends the CRC and length trailer before releasing the deflater and closing the
 * sink.
 */
package com.music.four;

import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class GzipSink  implements Sink {
    public boolean closed;
    public final BufferedSink bufferedSink;
    public final Deflater deflater;
    public final DeflaterSink deflaterSink;
    public final CRC32 crc;
    public GzipSink(Sink sink) {
        Checks.checkNotNullParameter(sink, "sink");
        bufferedSink = new BufferedSink(sink);
        // Default compression level with raw deflate output, because the gzip header and trailer
        // are written by this class instead of a zlib wrapper.
        deflater = new Deflater(-1, true);
        deflaterSink = new DeflaterSink(bufferedSink, deflater);
        crc = new CRC32();

        // gzip header: magic, deflate method, no flags, no mtime, no extra flags, unknown OS
        Buffer buffer = bufferedSink.bufferField;
        buffer.writeShort(8075);
        buffer.writeByte(8);
        buffer.writeByte(0);
        buffer.writeInt(0);
        buffer.writeByte(0);
        buffer.writeByte(0);
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        Checks.checkNotNullParameter(source, "source");
        if ((byteCount>=0L) == false) {
            String s = "byteCount < 0: " + byteCount;
            throw new IllegalArgumentException(s.toString());
        }

        // Returning early means updateCrc never walks a buffer that may hold no segment.
        if (byteCount == 0L) return;
        // The checksum reads source in place, so it runs before the deflating sink is given the
        // same bytes.
        updateCrc(source, byteCount);
        deflaterSink.write(source, byteCount);
    }

    @Override
    public void flush() throws IOException {
        deflaterSink.flush();
    }

    @Override
    public Timeout timeout() {
        return bufferedSink.timeout();
    }

    @Override
    public void close() throws IOException{
        if (closed)  return;

        // Each cleanup step runs even after a failure; only the first throwable is kept and
        // rethrown at the end.
        Throwable thrown = null;
        try {
            deflaterSink.writeFooter();
            writeFooter();
        } catch (Throwable th) {
            thrown = th;
        }

        try {
            deflater.end();
        } catch (Throwable th) {
            if(thrown == null) {
                thrown = th;
            }
        }

        try {
            bufferedSink.close();
        } catch (Throwable th) {
            if ((Throwable)thrown == null) {
                thrown = th;
            }
        }

        // Set before rethrowing, so a second close returns at once even if this one failed.
        closed = true;
        if (thrown!=null) {
            throw sneakyThrow(thrown);
        }
    }

    public final void writeFooter() {
        // Trailer is the CRC, then the uncompressed input byte count, both little-endian, with the
        // count cut to its low 32 bits by the cast.
        bufferedSink.writeIntLe((int)crc.getValue());
        bufferedSink.writeIntLe((int)deflater.getBytesRead());
    }

    public final void updateCrc(Buffer buffer, long byteCount) {
        Segment segment = buffer.head;
        Checks.checkNotNull(segment);
        while (byteCount > 0L) {
            // Takes at most the readable bytes of the current segment; for example, 10 bytes over
            // segments holding 6 and 8 checksums 6, then 4.
            int i = (int)Math.min(byteCount, (long)(segment.limit - segment.pos));
            crc.update(segment.data, segment.pos, i);
            byteCount -= (long)i;
            segment = segment.next;
            Checks.checkNotNull(segment);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
