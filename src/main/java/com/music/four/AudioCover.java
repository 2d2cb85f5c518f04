package com.music.four;

import android.content.Context;

/**
 * Image model for the cover embedded in an audio file (local song or downloaded file): the
 * loader reads it with MediaMetadataRetriever.
 */
public class AudioCover {
    public final Context context;
    public final String uri;

    public AudioCover(Context context, String uri) {
        this.context = context;
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public String getUrl() {
        return uri;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AudioCover && android.text.TextUtils.equals(uri, ((AudioCover) o).uri);
    }

    @Override
    public int hashCode() {
        return uri == null ? 0 : uri.hashCode();
    }

    @Override
    public String toString() {
        return "cover:" + uri;
    }
}
