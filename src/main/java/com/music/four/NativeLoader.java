/*
 * Answers every native-ad request negatively: checks return false or null, loads post a false
 * result through UiHandler, shows go to BannerLoader.notShown, and only a click is logged.
 */
package com.music.four;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * AdSdk's loader of native-network products (type 4). That network's SDK is not part of this
 * build, so no ad is ever ready or cached: a load reports false on the main thread and a show
 * reports that nothing was shown.
 */
public class NativeLoader {
    public static NativeLoader instance;

    /**
     * The first call creates the shared instance; context is not used, so later calls with other
     * contexts return that same object.
     */
    public static NativeLoader getInstance(Context context) {
        if (instance == null) {
            instance = new NativeLoader();
        }
        return instance;
    }

    public boolean isReady(String adId) {
        return false;
    }

    public boolean isPreloaded(String adId) {
        return false;
    }

    public boolean isCached(String adId) {
        return false;
    }

    public boolean hasLoaded(String adId) {
        return false;
    }

    public AdClick getCachedAd(String adId) {
        return null;
    }

    /**
     * None of the arguments affect the outcome; the false result is posted through UiHandler
     * instead of being called inline.
     */
    public void loadAd(String adId, int count, boolean variant, boolean isCritical, LoadCallback callback) {
        UiHandler.post(() -> callback.onLoadComplete(false));
    }

    public void loadRewarded(String adId, Activity activity, AdResultCallback callback) {
        UiHandler.post(() -> callback.onResult(false));
    }

    public void loadInterstitial(String adId, Activity activity, AdResultCallback callback) {
        UiHandler.post(() -> callback.onResult(false));
    }

    public void loadIntoContainer(Activity activity, String adId, FrameLayout container, AdResultCallback callback) {
        UiHandler.post(() -> callback.onResult(false));
    }

    public void showNative(String adId, ShowCallback callback) {
        BannerLoader.notShown(callback);
    }

    public void preload(String adId, ShowCallback callback) {
        BannerLoader.notShown(callback);
    }

    /**
     * The event detail joins adId and banner with a slash, so adId p and banner 2 log p/2; ad is
     * not read.
     */
    public void reportClick(String adId, AdClick ad, int banner) {
        AdEntry.logEvent("ad_click", adId + "/" + banner);
    }
}
