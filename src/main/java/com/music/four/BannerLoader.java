/*
 * Caches AdMob ads in four maps keyed by ad unit id, one map per format. Interstitial, cached and
 * rewarded entries are put in place when their load starts and removed if it fails; banners enter
 * their map only after loading. Showing an interstitial, cached or rewarded ad removes it from its
 * map first, so each loaded ad is shown at most once and has to be loaded again. Banners stay
 * cached after display and are moved between containers as needed.
 */
package com.music.four;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * AdSdk's loader of AdMob products (type 0), keyed by ad unit id: interstitials (isLoaded, show,
 * loadWithCallback), fullscreen ads kept as cached content (loadAd, hasCached, getCachedAd,
 * showInView for the open ad), rewarded ads (isReady, loadRewarded, showAd) and banners (preload,
 * isCached, loadBanner). Each ad is kept only after its load succeeds.
 */
public class BannerLoader {
    /**
     * Created lazily by getInstance from the first context passed; any later contexts are ignored.
     */
    public static BannerLoader instance;

    public Context context;
    /**
     * Maps an id to its interstitial. An entry exists from the start of its load, and its loaded
     * flag says whether that load has finished.
     */
    public Map<String, FullAd> interstitials = new HashMap<>();
    /**
     * Follows the same rules as interstitials, but for fullscreen ads that are served as cached
     * content.
     */
    public Map<String, FullAd> cachedAds = new HashMap<>();
    /**
     * Holds rewarded ads by id while they load and once they have loaded. An entry is removed if
     * its load fails or when it is shown.
     */
    public Map<String, RewardedAd> rewardedAds = new HashMap<>();
    /** Banners that have loaded. */
    public Map<String, AdView> banners = new HashMap<>();

    public BannerLoader(Context context) {
        // Keeps the application context so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static BannerLoader getInstance(Context context) {
        if (instance == null) {
            instance = new BannerLoader(context);
        }
        return instance;
    }

    public static AdRequest newRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * One AdMob interstitial with the callbacks of its pending load and show.
     */
    public class FullAd implements AdCallback {
        public InterstitialAd ad;
        public boolean loaded;
        public AdResultCallback loadCallback;
        public ShowCallback showCallback;

        /**
         * Starts loading at once. The listener comes from an InterstitialAdHolder that is given
         * this object.
         */
        public FullAd(String adId, AdResultCallback loadCallback) {
            this.loadCallback = loadCallback;
            ad = new InterstitialAd(context);
            ad.setAdUnitId(adId);
            ad.setAdListener(new InterstitialAdHolder(ad, this).getAdListener());
            ad.loadAd(newRequest());
        }

        public boolean show(ShowCallback callback) {
            // Checks both its own flag and the SDK's, so an ad that has closed (loaded cleared) is
            // not shown again.
            if (!loaded || !ad.isLoaded()) {
                return false;
            }
            // Kept so that onAdOpened and onAdClosed can report to it.
            showCallback = callback;
            ad.show();
            return true;
        }

        public void finishLoad(boolean success) {
            loaded = success;
            // The callback is cleared before it is called, so a second load event cannot report
            // twice.
            AdResultCallback callback = loadCallback;
            loadCallback = null;
            if (callback != null) {
                callback.onResult(success);
            }
        }

        @Override
        public void onAdLoaded() {
            finishLoad(true);
        }

        @Override
        public void onAdFailedToLoad(int errorCode, String errorMessage) {
            finishLoad(false);
        }

        @Override
        public void onAdOpened() {
            if (showCallback != null) {
                showCallback.onResult(true);
            }
        }

        @Override
        public void onAdClosed() {
            // Cleared so that an ad already shown never counts as loaded again.
            loaded = false;
            ShowCallback callback = showCallback;
            showCallback = null;
            if (callback != null) {
                callback.onFinished(true);
            }
        }

        @Override
        public void onAdClicked() {
        }
    }

    /**
     * Reports a failed show in the same order a real show uses: onResult first, then onFinished.
     */
    public static void notShown(ShowCallback callback) {
        callback.onResult(false);
        callback.onFinished(false);
    }

    public static boolean isLoaded(Map<String, FullAd> ads, String adId) {
        FullAd ad = ads.get(adId);
        // An entry that is still loading is present but not loaded, so it counts as false.
        return ad != null && ad.loaded;
    }

    /** Loads a FullAd of the id into ads (unless one is loaded there), dropped again if it fails. */
    public void load(Map<String, FullAd> ads, String adId, AdResultCallback callback) {
        // An ad that has already loaded answers at once, without a new request.
        if (isLoaded(ads, adId)) {
            callback.onResult(true);
            return;
        }
        // A new entry takes the place of any entry still loading under the same id. If the new
        // load fails, its entry is removed before the caller hears the result.
        ads.put(adId, new FullAd(adId, success -> {
            if (!success) {
                ads.remove(adId);
            }
            callback.onResult(success);
        }));
    }

    // Interstitials

    public boolean isLoaded(String adId) {
        return isLoaded(interstitials, adId);
    }

    public void loadWithCallback(String adId, AdResultCallback callback) {
        load(interstitials, adId, callback);
    }

    public void show(String adId, Activity activity, ShowCallback callback) {
        // Removed before showing, so the ad is used only once, whether or not the show works.
        FullAd ad = interstitials.remove(adId);
        if (ad == null || !ad.show(callback)) {
            notShown(callback);
        }
    }

    // Fullscreen ads kept as cached content

    public void loadAd(String adId, int count, boolean isCritical, LoadCallback callback) {
        // The success flag of the shared load goes to onLoadComplete.
        load(cachedAds, adId, callback::onLoadComplete);
    }

    public boolean hasCached(String adId) {
        return isLoaded(cachedAds, adId);
    }

    public AdClick getCachedAd(String adId) {
        // Returns null when no loaded ad exists for the id.
        return hasCached(adId) ? new AdClick(adId) : null;
    }

    /**
     * Shows the cached ad of the id over the activity (the open ad); the view it was asked for
     * stays as it is.
     */
    public void showInView(String adId, View view, Activity activity, ShowCallback callback, boolean isCritical) {
        // Only a loaded ad is taken out of the map; an entry that is still loading stays for
        // later.
        FullAd ad = hasCached(adId) ? cachedAds.remove(adId) : null;
        if (ad == null || !ad.show(callback)) {
            // Unlike show, a failure here reports only onResult(false); onFinished is not called.
            callback.onResult(false);
        }
    }

    public void reportClick(String adId, AdClick ad, int banner) {
        // Logs the id and banner number as one ad_click value, for example abc/1.
        AdEntry.logEvent("ad_click", adId + "/" + banner);
    }

    // Rewarded ads

    public boolean isReady(String adId) {
        RewardedAd ad = rewardedAds.get(adId);
        // An ad that is still loading is not ready.
        return ad != null && ad.isLoaded();
    }

    public void loadRewarded(String adId, AdResultCallback callback) {
        if (isReady(adId)) {
            callback.onResult(true);
            return;
        }
        // Put in the map before it loads. Because a loading ad is not ready, a second call during
        // the load starts another request, and that request replaces this entry.
        RewardedAd ad = new RewardedAd(context, adId);
        rewardedAds.put(adId, ad);
        ad.loadAd(newRequest(), new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                callback.onResult(true);
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                rewardedAds.remove(adId);
                callback.onResult(false);
            }
        });
    }

    /**
     * Shows the rewarded ad; onResult tells whether the reward was earned, onFinished that the
     * ad is gone.
     */
    public void showAd(String adId, Activity activity, ShowCallback callback) {
        // Only a ready ad is taken out, and taking it out means it is shown at most once.
        RewardedAd ad = isReady(adId) ? rewardedAds.remove(adId) : null;
        if (ad == null) {
            notShown(callback);
            return;
        }
        ad.show(activity, new RewardedAdCallback() {
            // Set by the reward event and read when the ad closes.
            public boolean earned;

            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                earned = true;
            }

            @Override
            public void onRewardedAdFailedToShow(int errorCode) {
                // A failed show reports onResult(false) and then onFinished(false), the same as
                // when there is no ad.
                notShown(callback);
            }

            @Override
            public void onRewardedAdClosed() {
                // Example: if the user closes before the reward, this gives onResult(false) and
                // then onFinished(true).
                callback.onResult(earned);
                callback.onFinished(true);
            }
        });
    }

    // Banners

    public boolean isCached(String adId) {
        // Only banners that finished loading are in the map; a banner still loading is not
        // counted.
        return banners.containsKey(adId);
    }

    public void preload(String adId, AdResultCallback callback) {
        if (isCached(adId)) {
            callback.onResult(true);
            return;
        }
        // No container is given, so the banner loads off screen and is kept for a later
        // loadBanner.
        loadNewBanner(context, adId, null, callback);
    }

    /**
     * Puts the banner of the id into the container: a loaded one at once, otherwise a new one
     * that is taken out again if it fails to load.
     */
    public void loadBanner(Activity activity, String adId, FrameLayout container, AdResultCallback callback) {
        if (isCached(adId)) {
            AdView adView = banners.get(adId);
            // A view can have only one parent, so a cached banner is detached from its old
            // container before it is added here.
            if (adView.getParent() != container) {
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                container.addView(adView);
            }
            callback.onResult(true);
            return;
        }
        loadNewBanner(activity, adId, container, callback);
    }

    /**
     * Loads a new banner of the id, shown in the container while it loads when one is given; it
     * is kept once loaded and taken out again if it fails.
     */
    public void loadNewBanner(Context context, String adId, FrameLayout container, AdResultCallback callback) {
        // The AdView is made with the context passed in: the activity for a banner being shown,
        // the application context for a preload.
        AdView adView = new AdView(context);
        adView.setAdUnitId(adId);
        adView.setAdSize(AdSize.BANNER);
        // BannerAdListener receives the container, and its own handling runs first in both events.
        adView.setAdListener(new BannerAdListener(container) {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Stored only after it loads, so a banner that fails never enters the cache.
                banners.put(adId, adView);
                callback.onResult(true);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (container != null) {
                    container.removeView(adView);
                }
                // Destroyed because it is neither cached nor shown.
                adView.destroy();
                callback.onResult(false);
            }
        });
        if (container != null) {
            // Added before loading, so the banner shows up in place as soon as it loads.
            container.addView(adView);
        }
        adView.loadAd(newRequest());
    }
}
