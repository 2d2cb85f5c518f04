/*
 * getCache builds the SimpleCache on first use in a music_cache folder under the app's cache
 * directory, with least-recently-used eviction; getDataSourceFactory wraps it in a CacheDataSource
 * whose upstream does the actual reads.
 */
package com.music.four;

import android.content.Context;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

/**
 * One media cache for the process (a SimpleCache locks its folder, so only one may exist) and the
 * data source the player reads through: the cache first, keyed by each item's custom cache key
 * (the song id), then the file, content or http source.
 */
public final class CacheProvider {
    /**
     * 256 * 1024 * 1024 = 268,435,456 bytes; the L keeps the product in long arithmetic.
     */
    private static final long MAX_CACHE_BYTES = 256L * 1024 * 1024;
    private static Cache cache;

    private CacheProvider() {
    }

    /**
     * synchronized so two threads cannot each build a SimpleCache on the same folder.
     */
    public static synchronized Cache getCache(Context context) {
        if (cache == null) {
            // The application context is used because the cache lives in a static field and must
            // not hold an activity.
            Context app = context.getApplicationContext();
            cache = new SimpleCache(new File(app.getCacheDir(), "music_cache"),
                    new LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES), new StandaloneDatabaseProvider(app));
        }
        return cache;
    }

    public static DataSource.Factory getDataSourceFactory(Context context) {
        // Lets redirects cross between http and https, which the default http source refuses.
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true);
        // With FLAG_IGNORE_CACHE_ON_ERROR a cache read error makes the request continue from
        // upstream instead of failing playback.
        return new CacheDataSource.Factory()
                .setCache(getCache(context))
                .setUpstreamDataSourceFactory(new DefaultDataSource.Factory(context.getApplicationContext(), http))
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }
}
