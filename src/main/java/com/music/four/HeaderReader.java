package com.music.four;

import java.io.EOFException;
import java.io.IOException;

import okhttp3.Headers;

/**
 * Reads header lines from a BufferedSource under a size budget that shrinks as lines are consumed,
 * so one reader covers one header block.
 */
public final class HeaderReader {
    public long headerLimit;

    public final BufferedSource source;

    public HeaderReader(BufferedSource source){
        Checks.checkNotNullParameter(source, "source");
        this.source = source;

        // 256 * 1024 = 262144, the starting budget shared by every line this reader returns.
        headerLimit = 256*1024;
    }

    /**
     * Collects lines until the first empty one, which ends the block and is not added to the
     * result.
     */
    public Headers readHeaders() throws IOException {
        final Headers.Builder headers = new Headers.Builder();
        for (;;){
            String line = readLine();
            if (line.length() == 0){
                break;
            }
            headers.add(line);

        }
        return headers.build();
    }


    public String readLine() throws IOException {
        // Each line read is counted against the remaining header size limit. A source that ends
        // before the empty line, or a line longer than the budget left, throws EOFException.
        String line = source.readUtf8Line();
        if (line == null || line.length() > headerLimit) throw new EOFException();
        // The budget drops by the string's character count, so it can go toward zero across many
        // lines.
        headerLimit -= line.length();

        return line;
    }

}
