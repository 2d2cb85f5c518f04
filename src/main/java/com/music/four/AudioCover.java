/*
 * Keeps an audio file URI as an image-loading model; getUri and getUrl both return that same
 * string.
 */
package com.music.four;

import android.content.Context;

/**
 * Image model for the cover embedded in an audio file (local song or downloaded file): the
 * loader reads it with MediaMetadataRetriever.
 */
public class AudioCover {
    public final String uri;

    public AudioCover(Context context, String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public String getUrl() {
        return uri;
    }

    /**
     * Names the model in the loader's cache key, apart from the same URL loaded as an image.
     */
    @Override
    public String toString() {
        // Example: a uri of /a.mp3 gives the key cover:/a.mp3.
        return "cover:" + uri;
    }
}
