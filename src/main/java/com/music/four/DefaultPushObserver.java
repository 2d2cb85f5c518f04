/*
 * Answers true to every HTTP/2 push callback, which OkHttp's PushObserver treats as cancelling the
 * pushed stream, and discards any pushed body bytes.
 */
package com.music.four;

import java.io.IOException;
import java.util.List;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;

/**
 * PushObserver.NONE: refuses every pushed stream, as OkHttp's own default does, and drops any
 * pushed data.
 */
public final class DefaultPushObserver implements PushObserver {
    @Override
    public boolean onRequest(int streamId, List<Header> requestHeaders) {
        return true;
    }

    @Override
    public boolean onHeaders(int streamId, List<Header> responseHeaders, boolean last) {
        return true;
    }

    @Override
    public boolean onData(int streamId, BufferedSource source, int byteCount, boolean last) throws IOException {
        // Exactly byteCount bytes are skipped so the source is left past this frame's pushed data.
        source.skip(byteCount);
        return true;
    }

    @Override
    public void onReset(int streamId, ErrorCode errorCode) {
    }
}
