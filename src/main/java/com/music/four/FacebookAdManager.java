/*
 * Wraps the Audience Network SDK for interstitial, rewarded and banner ads, caching one ad object
 * per placement id. The load methods create or reuse an ad and report load success through an
 * AdResultCallback. The show methods need an ad that is loaded and not invalidated, and they store
 * the caller's AdShowCallback under the placement id. The listener attached at load time later
 * takes that callback and completes it when the ad closes, so a placement has to be loaded before
 * it is shown. One banner view is shared and moved between containers while its reuse window
 * lasts.
 */
package com.music.four;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FacebookAdManager implements AudienceNetworkAds.InitListener {

    /**
     * Shared instance, created on the first getInstance call.
     */
    public static FacebookAdManager instance;

    public Context context;
    public Map<String, InterstitialAd> interstitialAds;
    public Map<String, RewardedVideoAd> rewardedAds;
    /**
     * Show callbacks waiting for their ad to close, at most one per placement id; the listeners
     * installed at load time remove and complete them.
     */
    public Map<String, AdShowCallback> callbacks;
    /**
     * Placement ids whose rewarded video reached completion but has not closed yet;
     * onRewardedVideoClosed reads this list and clears the entry.
     */
    public List<String> rewardedCompleted;
    public AdView bannerAdView;
    /**
     * Time the current banner was requested, not when it finished loading; attachBannerTo measures
     * the reuse window from this value.
     */
    public long bannerLoadTime;
    public long fullAdLoadTime;

    public FacebookAdManager(Context context) {
        this.interstitialAds = new HashMap<>();
        this.rewardedAds = new HashMap<>();
        this.callbacks = new HashMap<>();
        this.rewardedCompleted = new ArrayList<>();
        // Holding the application context keeps the long-lived instance from holding the caller's
        // Activity.
        this.context = context.getApplicationContext();

        // SDK initialisation runs only if the SDK is not initialised yet; onInitialized ignores
        // the result.
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(this)
                    .initialize();
        }
    }

    /**
     * Only the first call's context is used; later calls return the same instance and ignore their
     * argument.
     */
    public static FacebookAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new FacebookAdManager(context);
        }
        return instance;
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
    }

    /**
     * Reports false at once when no ready ad exists. Otherwise the callback gets onShowing(true)
     * before show(), and its final onResult(false) comes from the dismissal handler set up in
     * loadInterstitial.
     */
    public void showInterstitial(String placementId, AdShowCallback callback) {
        if (!isInterstitialReady(placementId)) {
            callback.onResult(false);
            return;
        }

        // Replaces any callback still waiting for this placement, so only the latest caller is
        // told about the dismissal.
        if (callbacks.containsKey(placementId)) {
            callbacks.remove(placementId);
        }
        callbacks.put(placementId, callback);
        callback.onShowing(true);
        InterstitialAd interstitialAd = interstitialAds.get(placementId);
        interstitialAd.show();
        PrefsUtils.putLong(context, "FULL_AD_TIME", System.currentTimeMillis());
    }

    public boolean isInterstitialReady(String placementId) {
        return interstitialAds.containsKey(placementId) && interstitialAds.get(placementId).isAdLoaded() && !interstitialAds.get(placementId).isAdInvalidated();
    }

    public void loadInterstitial(final String placementId, AdResultCallback callback) {
        // An ad already loaded and valid is reported as ready at once, without a new request.
        if (interstitialAds.containsKey(placementId) && interstitialAds.get(placementId).isAdLoaded() && !interstitialAds.get(placementId).isAdInvalidated()) {
            callback.onResult(true);
            return;
        }
        long now = System.currentTimeMillis();
        // The stored object is reused, for example one still pending or one that became
        // invalidated, and loadAd is called on it again; a new object is created only when none is
        // stored.
        InterstitialAd interstitialAd = interstitialAds.get(placementId);
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context, placementId);
        }

        interstitialAds.put(placementId, interstitialAd);
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(new InterstitialAdListener() {
                            @Override
                            public void onError(Ad ad, AdError error) {
                                callback.onResult(false);
                                Log.e("jfyfb", error.getErrorCode() + "========" + error.getErrorMessage());
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                callback.onResult(true);
                                // Records when the interstitial load succeeded.
                                fullAdLoadTime = System.currentTimeMillis();
                                Log.e("jfyfb", "=======fb==full=loaded=");
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // Dismissal destroys and drops the ad so the next load builds a
                                // new one. The stored callback then gets false and is dropped too.
                                interstitialAds.remove(placementId);
                                ad.destroy();
                                if (callbacks.containsKey(ad.getPlacementId())) {
                                    callbacks.remove(ad.getPlacementId()).onResult(false);
                                }
                            }
                        })
                        .build());

        Log.e("jfyfb", "=====fb=开始load===");
    }


    /**
     * Ready means an ad is stored for the placement, has loaded, and has not been invalidated.
     */
    public boolean isRewardedReady(String placementId) {
        return rewardedAds.containsKey(placementId) && rewardedAds.get(placementId).isAdLoaded() && !rewardedAds.get(placementId).isAdInvalidated();
    }

    /**
     * Unlike showInterstitial, no onShowing call is made and no time is saved; the result arrives
     * only when the video closes.
     */
    public void showRewarded(String placementId, AdShowCallback callback) {
        if (!isRewardedReady(placementId)) {
            callback.onResult(false);
            return;
        }

        if (callbacks.containsKey(placementId)) {
            callbacks.remove(placementId);
        }
        callbacks.put(placementId, callback);
        rewardedAds.get(placementId).show();
    }

    /**
     * Returns true when a banner loaded within the window now sits in the container; returns false
     * when there is no banner or it has expired, so that loadBanner then requests a new one.
     */
    public boolean attachBannerTo(ViewGroup container) {
        if (bannerAdView == null) {
            return false;
        }
        ViewGroup parent = (ViewGroup) bannerAdView.getParent();
        long now = System.currentTimeMillis();
        // a loaded banner is reused for 15 minutes
        if (now - bannerLoadTime < 900000L) {
            // Example: a banner in container A asked for container B is removed from A and added
            // to B. Asked again for A while it is in A, neither branch runs and it stays where it
            // is.
            if (parent != null && parent != container) {
                parent.removeView(bannerAdView);
            }
            if (parent == null || parent != container) {
                container.addView(bannerAdView);
            }
            return true;
        } else {
            // An expired banner is detached, destroyed and cleared, so the next call finds no
            // banner.
            if (parent != null) {
                parent.removeView(bannerAdView);
            }
            bannerAdView.destroy();
            bannerAdView = null;
            return false;
        }
    }

    /**
     * Same ready check and callback reporting as loadInterstitial; the difference is how a stored
     * ad is replaced.
     */
    public void loadRewarded(final String placementId, AdResultCallback callback) {
        if (rewardedAds.containsKey(placementId) && rewardedAds.get(placementId).isAdLoaded() && !rewardedAds.get(placementId).isAdInvalidated()) {
            callback.onResult(true);
            return;
        }
        RewardedVideoAd rewardedAd = rewardedAds.get(placementId);
        if (rewardedAd == null) {
            rewardedAd = new RewardedVideoAd(context, placementId);
        } else {
            // An invalidated ad is destroyed and replaced by a new object. A stored ad that is
            // valid but not loaded gets loadAd again as it is.
            if (rewardedAd.isAdInvalidated()) {
                rewardedAd.destroy();
                rewardedAd = new RewardedVideoAd(context, placementId);
            }
        }
        rewardedAds.put(placementId, rewardedAd);
        rewardedAd.loadAd(
                rewardedAd.buildLoadAdConfig()
                        .withAdListener(new RewardedVideoAdListener() {
                            @Override
                            public void onError(Ad ad, AdError error) {
                                callback.onResult(false);
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                callback.onResult(true);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onRewardedVideoCompleted() {
                                // Only records completion; the reward result is decided when the
                                // video closes.
                                rewardedCompleted.add(placementId);
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                            @Override
                            public void onRewardedVideoClosed() {
                                // The ad is removed and destroyed, and the waiting callback gets
                                // true only if completion was recorded. Example: finished then
                                // closed gives true; closed early gives false. The completion mark
                                // is then cleared so the next show starts fresh.
                                rewardedAds.remove(placementId).destroy();
                                if (callbacks.containsKey(placementId)) {
                                    callbacks.remove(placementId).onResult(rewardedCompleted.contains(placementId));
                                }
                                rewardedCompleted.remove(placementId);
                            }
                        })
                        .build());
    }


    /**
     * Reuses the current banner when attachBannerTo accepts it and reports success right away;
     * otherwise it builds a new 50dp-high banner from the application context.
     */
    public void loadBanner(Activity context, String placementId, ViewGroup container, AdResultCallback callback) {
        if (attachBannerTo(container)) {
            callback.onResult(true);
            return;
        }

        bannerAdView = new AdView(this.context, placementId, AdSize.BANNER_HEIGHT_50);
        // The reuse window starts at request time, so a slow load shortens the time the banner is
        // reused.
        bannerLoadTime = System.currentTimeMillis();
        // Full width, centred at the bottom; the view is added before it loads so it appears once
        // filled.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER | Gravity.BOTTOM;
        container.addView(bannerAdView, lp);
        bannerAdView.loadAd(
                bannerAdView.buildLoadAdConfig()
                        .withAdListener(new AdListener() {
                            @Override
                            public void onError(Ad ad, AdError error) {
                                // On failure the banner is removed and cleared, so attachBannerTo
                                // returns false and the next loadBanner requests a fresh one.
                                if (bannerAdView != null) {
                                    container.removeView(bannerAdView);
                                    bannerAdView.destroy();
                                    bannerAdView = null;
                                }
                                callback.onResult(false);
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                callback.onResult(true);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        })
                        .build());
    }
}
