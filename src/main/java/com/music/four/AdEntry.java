/*
 * Wraps a single AdSdk behind static calls. init stores the application, loads placements into
 * AdManager, creates the SDK with dispatcher as its first listener and hands over any listeners
 * queued before the SDK existed. Until init, every show or load call does nothing, every check
 * returns false and getNativeAd returns null, because each one tests adSdk first. SDK events reach
 * dispatcher, which forwards all of them to the one listener set by setAdListener and completes at
 * most one stored InterstitialCallback per placement.
 */
package com.music.four;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.core.gamecore.AdSdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad and analytics entry point behind AdHelper. init reads the placement config into
 * AdManager and starts AdSdk, which does the work: each call below goes to the AdSdk method named
 * beside it. The remote flags (AD_TYPE, url_type_h5, play_dialog ...) are read through getPrefs;
 * the config url given to init is not fetched, so a flag reads 0 / false unless stored.
 * Analytics events and params go to the log.
 */
public class AdEntry {
    public static final String TAG = "AdEntry";
    public static final String PREFS_NAME = "ad_config";

    public static AdSdk adSdk;
    public static Application application;
    /**
     * Holds only one listener: setAdListener replaces the previous one, and null stops forwarding.
     */
    public static AdLoadListener adListener;
    /** Listeners registered before init; handed to AdSdk when it starts. */
    public static List<AdLoadListener> pendingListeners = new ArrayList<>();
    /**
     * Keyed by placement. An entry lives from showInterstitial until that placement's
     * onBannerResult, and a second show for the same placement before then replaces the stored
     * callback.
     */
    public static Map<String, InterstitialCallback> interstitialCallbacks = new HashMap<>();

    /**
     * AdSdk's first listener: hands every event to the listener set by setAdListener, and a
     * finished show to the InterstitialCallback of its placement.
     */
    public static AdLoadListener dispatcher = new AdLoadListener() {
        @Override
        public void onLoadResult(String key, boolean loaded) {
            // Events that arrive while adListener is null are dropped, not queued.
            if (adListener != null) adListener.onLoadResult(key, loaded);
        }

        @Override
        public void onRewardResult(String key, boolean rewarded) {
            if (adListener != null) adListener.onRewardResult(key, rewarded);
        }

        @Override
        public void onBannerResult(String key, boolean shown) {
            if (adListener != null) adListener.onBannerResult(key, shown);
            // Uses remove rather than get, so the callback hears this result once and later
            // results for the key find nothing; adListener is told first.
            InterstitialCallback callback = interstitialCallbacks.remove(key);
            if (callback != null) callback.onFinished(shown);
        }

        @Override
        public void onAdResult(String key, boolean loaded) {
            if (adListener != null) adListener.onAdResult(key, loaded);
        }

        @Override
        public void onLoadError(String key) {
            if (adListener != null) adListener.onLoadError(key);
        }

        @Override
        public void onRewardLoaded(String key) {
            if (adListener != null) adListener.onRewardLoaded(key);
        }

        @Override
        public void onInterstitialLoaded(String key) {
            if (adListener != null) adListener.onInterstitialLoaded(key);
        }

        @Override
        public void onBannerShown(String key) {
            if (adListener != null) adListener.onBannerShown(key);
        }

        @Override
        public void onAdShowed(String key, int count) {
            if (adListener != null) adListener.onAdShowed(key, count);
        }
    };

    /**
     * config: {"unityId", "vungleId", "ads": [{"tag", "ids": [{"type", "id"}]}]}; each tag becomes
     * a placement whose products keep the listed order. url, the remote-flag source, is not fetched.
     */
    public static void init(Application app, String config, String url) {
        application = app;
        // Placements are in AdManager before AdSdk.getInstance runs below.
        AdManager.getInstance().setPlacements(parsePlacements(config));
        // Each init starts a new AdSdk over this application.
        AppLifecycle.instance = null;
        AdSdk.instance = null;
        AppLifecycle.get().attach();
        adSdk = AdSdk.getInstance(app, dispatcher);
        // adSdk is assigned before this loop, so any registerListener call from here on goes
        // straight to the SDK; clearing the list keeps a later init from adding the same listeners
        // twice.
        for (AdLoadListener listener : pendingListeners) {
            adSdk.addListener(listener);
        }
        pendingListeners.clear();
    }

    public static List<Placement> parsePlacements(String config) {
        List<Placement> placements = new ArrayList<>();
        try {
            JSONArray ads = new JSONObject(config).optJSONArray("ads");
            // A missing or non-array "ads" gives an empty list, because the null check sits in the
            // loop condition.
            for (int i = 0; ads != null && i < ads.length(); i++) {
                JSONObject ad = ads.getJSONObject(i);
                Placement placement = new Placement(ad.getString("tag"));
                JSONArray ids = ad.optJSONArray("ids");
                for (int j = 0; ids != null && j < ids.length(); j++) {
                    JSONObject id = ids.getJSONObject(j);
                    // type must be present and numeric, else getInt throws and ends the whole
                    // parse.
                    placement.getProducts().add(new Product(id.getInt("type"), id.optString("id")));
                }
                placements.add(placement);
            }
        } catch (JSONException e) {
            // Parsing stops at the first bad entry but keeps what came before: with three ads
            // whose second lacks "tag", only the first placement is returned.
            Log.e(TAG, "bad ad config", e);
        }
        return placements;
    }

    /** No ad loads here, test ad or not: nothing to switch. */
    public static void setTestMode(boolean enabled) {
    }

    public static Prefs getPrefs() {
        // Before init, application is null, so this Prefs is empty and every flag reads 0 or
        // false.
        return new Prefs(application);
    }

    public static void setAdListener(AdLoadListener listener) {
        adListener = listener;
    }

    public static void registerListener(AdLoadListener listener) {
        if (adSdk == null) {
            // Before init, nulls are ignored and a listener already queued is not added again.
            if (listener != null && !pendingListeners.contains(listener)) {
                pendingListeners.add(listener);
            }
            return;
        }
        adSdk.addListener(listener);
    }

    public static void unregisterListener(AdLoadListener listener) {
        // Removed from both places, so this works whether the listener was registered before or
        // after init.
        pendingListeners.remove(listener);
        if (adSdk != null) {
            adSdk.removeListener(listener);
        }
    }

    /** AdSdk.showBanner: shows the placement's ad in the view (the open ad). */
    public static void showBanner(String placement, ViewGroup container, boolean refresh) {
        if (adSdk != null) {
            adSdk.showBanner(placement, container, refresh);
        }
    }

    /**
     * AdSdk.showPlacement, loading the next ad afterwards. The callback hears false at once when
     * nothing is ready, otherwise once the ad has finished.
     */
    public static void showInterstitial(String placement, InterstitialCallback callback) {
        // Readiness is checked before showPlacement runs, so the immediate false reflects the
        // state at the moment of the call.
        if (adSdk == null || !adSdk.hasReadyAd(placement, false)) {
            if (callback != null) callback.onFinished(false);
        } else if (callback != null) {
            // Stored before showPlacement, so a result the SDK reports during the show finds its
            // callback.
            interstitialCallbacks.put(placement, callback);
        }
        if (adSdk != null) {
            // Called even when nothing was ready and the callback has already heard false.
            adSdk.showPlacement(placement, true);
        }
    }

    /** AdSdk.loadFullscreenAd. */
    public static void loadAd(String placement) {
        if (adSdk != null) {
            adSdk.loadFullscreenAd(placement, 1, false);
        }
    }

    /** AdSdk.loadInterstitial. */
    public static void preloadInterstitial(String placement) {
        if (adSdk != null) {
            adSdk.loadInterstitial(placement);
        }
    }

    /** AdSdk.hasReadyAd. */
    public static boolean isAdLoaded(String placement, boolean skipReward) {
        return adSdk != null && adSdk.hasReadyAd(placement, skipReward);
    }

    /** AdSdk.canShowAd. */
    public static boolean isAdReady(String placement) {
        // Same as isRewardLoaded(placement, false).
        return adSdk != null && adSdk.canShowAd(placement, false);
    }

    /** AdSdk.canShowAd. */
    public static boolean isRewardLoaded(String placement, boolean skipLoad) {
        return adSdk != null && adSdk.canShowAd(placement, skipLoad);
    }

    /** AdSdk.showRewardAd. */
    public static void showReward(String placement, boolean reload) {
        if (adSdk != null) {
            adSdk.showRewardAd(placement, reload);
        }
    }

    /** AdSdk.loadRewardAd. */
    public static void loadReward(String placement) {
        if (adSdk != null) {
            adSdk.loadRewardAd(placement, null);
        }
    }

    /** AdSdk.bindBannerAd: a banner of the placement in the container. */
    public static void loadBanner(Activity activity, String placement, FrameLayout container) {
        if (adSdk != null) {
            adSdk.bindBannerAd(activity, placement, container);
        }
    }

    /** AdSdk.loadFullscreenAd for a native placement. */
    public static void loadNative(String placement) {
        loadAd(placement);
    }

    /** AdSdk.hasCachedAd. */
    public static boolean hasNativeAd(String placement) {
        return adSdk != null && adSdk.hasCachedAd(placement);
    }

    /** AdSdk.getAd. */
    public static AdClick getNativeAd(String placement) {
        return adSdk == null ? null : adSdk.getAd(placement);
    }

    public static void logEvent(String event) {
        Log.i(TAG, "event " + event);
    }

    public static void logEvent(String event, String value) {
        Log.i(TAG, "event " + event + " = " + value);
    }

    public static void setAdParam(String key, String value) {
        Log.i(TAG, "param " + key + " = " + value);
    }

    /**
     * The remote flags, kept in the "ad_config" preferences: a missing flag reads 0 / false.
     */
    public static class Prefs {
        public Map<String, ?> values;

        public Prefs(Context context) {
            // With a null context the map is empty, so every read falls back to 0 or false.
            values = context == null ? Collections.emptyMap()
                    : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getAll();
        }

        public long getLong(String key) {
            Object value = values.get(key);
            // Any stored Number is converted to long: an int 3 reads 3L and a float 2.7f reads 2L,
            // while a String "3" reads 0.
            return value instanceof Number ? ((Number) value).longValue() : 0L;
        }

        public boolean getBoolean(String key) {
            // Only a stored Boolean true counts; the String "true" or the int 1 reads false.
            return Boolean.TRUE.equals(values.get(key));
        }
    }
}
