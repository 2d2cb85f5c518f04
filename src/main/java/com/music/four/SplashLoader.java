/*
 * Lazily creates one shared loader. Its readiness check is always false, a load reports failure
 * through a posted callback, and a show reports that nothing was shown.
 */
package com.music.four;

import android.app.Activity;
import android.content.Context;

/**
 * AdSdk's loader of Unity Ads products (type 2). The Unity Ads SDK is not part of this build, so
 * no ad is ever ready: a load reports false on the main thread and a show reports that nothing
 * was shown.
 */
public class SplashLoader {
    public static SplashLoader instance;

    /**
     * The first call creates the instance. The context is ignored, and later calls return the same
     * object.
     */
    public static SplashLoader getInstance(Context context) {
        if (instance == null) {
            instance = new SplashLoader();
        }
        return instance;
    }

    public boolean isSplashReady(String adId) {
        return false;
    }

    public void loadSplash(String adId, AdResultCallback callback) {
        UiHandler.post(() -> callback.onResult(false));
    }

    public void showSplash(String adId, Activity activity, ShowCallback callback) {
        // Delegates to BannerLoader.notShown, so splash and banner report a missed show in the
        // same way.
        BannerLoader.notShown(callback);
    }
}
