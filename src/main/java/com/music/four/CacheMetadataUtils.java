/*
 * Only forwards to ExoPlayer's ContentMetadata.getContentLength; the private constructor keeps the
 * class from being instantiated.
 */
package com.music.four;

import com.google.android.exoplayer2.upstream.cache.ContentMetadata;

/**
 * Reads the cache entry metadata the player's cache writes.
 */
public final class CacheMetadataUtils {
    private CacheMetadataUtils() {
    }

    /**
     * The full length of the cached content, or -1 (C.LENGTH_UNSET) when it was never recorded.
     */
    public static long getContentLength(ContentMetadata metadata) {
        return ContentMetadata.getContentLength(metadata);
    }
}
