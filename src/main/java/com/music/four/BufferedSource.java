/*
 * Declares a byte source built on Source and ReadableByteChannel that exposes its Buffer, checks
 * for remaining or requested bytes, and offers fixed-width, UTF-8, charset and byte-array reads,
 * option selection, skipping, peeking and an InputStream view. HeaderReader reads headers line by
 * line through readUtf8Line and treats a null line as end of input.
 */
package com.music.four;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {

    public Buffer buffer();
    public boolean exhausted() throws IOException;
    public void require(long byteCount) throws IOException;
    public boolean request(long byteCount) throws IOException;
    public byte readByte() throws IOException;
    public short readShort() throws IOException;
    public int readInt() throws IOException;
    public long readAll(Sink sink) throws IOException;
    public String readUtf8Line() throws IOException;
    public String readUtf8(long byteCount) throws IOException;

    int select(Options options) throws IOException;

    void skip(long byteCount) throws IOException;
    byte[] readByteArray() throws IOException;

    byte[] readByteString(long byteCount) throws IOException;
    String readString(Charset charset) throws IOException;

    PeekSource peekSource(long byteCount) throws IOException ;

    PeekSource peek() throws IOException;

    InputStream inputStream ();

    long remainingBytes() throws IOException;


}
