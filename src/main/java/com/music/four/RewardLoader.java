/*
 * Holds a lazily created shared instance; every readiness query answers false, and every load or
 * show variant completes without an ad.
 */
package com.music.four;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * AdSdk's loader of Vungle products (type 3). The Vungle SDK is not part of this build, so no ad
 * is ever ready: a load reports false on the main thread and a show reports that nothing was
 * shown.
 */
public class RewardLoader {
    public static RewardLoader instance;

    /**
     * The context argument is not used; the first call creates the instance and later calls return
     * it.
     */
    public static RewardLoader getInstance(Context context) {
        if (instance == null) {
            instance = new RewardLoader();
        }
        return instance;
    }

    public boolean isReady(String adId) {
        return false;
    }

    public boolean isCached(String adId) {
        return false;
    }

    public void load(String adId, AdResultCallback callback) {
        // Posted instead of called directly, so the callback never runs before load returns, even
        // when load is called on the main thread.
        UiHandler.post(() -> callback.onResult(false));
    }

    public void loadAd(String adId, AdResultCallback callback) {
        load(adId, callback);
    }

    public void loadIntoContainer(Activity activity, String adId, FrameLayout container, AdResultCallback callback) {
        // The activity and container are not used; the outcome is the same false result as load.
        load(adId, callback);
    }

    public void show(String adId, ShowCallback callback) {
        // Uses BannerLoader's shared not-shown path, so both loaders report a failed show the same
        // way.
        BannerLoader.notShown(callback);
    }

    public void showWithCallback(String adId, ShowCallback callback) {
        show(adId, callback);
    }
}
