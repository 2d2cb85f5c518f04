/*
 * Static front over AdEntry for banners, the open ad, interstitials and rewarded ads. initAds must
 * run first: it hands AdEntry its config, may turn on test mode, reads adType (which picks the
 * placement names every call uses) and registers the listener that records ad timing. Each show or
 * load then checks the global ads switch and its own format switch. Two shared clocks pace
 * interstitials. FULL_AD_TIME lives in prefs, is written on close and is read by the delay checks.
 * fullAdTime lives in memory and is read by loadInterstitial's one-hour rule.
 */
package com.music.four;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.app.TApplication;

/**
 * Static ad entry points. Each show or load call first checks the player-settings switches, where
 * 0 means off.
 */
public class AdHelper {
    /**
     * Milliseconds of the last one-argument onAdShown, which only AdSdk's onBannerShown raises. It
     * stays 0 until then.
     */
    public static long fullAdTime = 0;
    /**
     * Set from the "AD_TYPE" config in initAds. 1 and 3 pick the "_hma" placements, 2 and 4 the
     * "_a" ones, and any other value the bare tag.
     */
    public static int adType = 0;

    /**
     * For example, adType 3 gives "reward_hma" while 0 or 5 gives "reward".
     */
    public static String getRewardPlacement() {
        if (getAdType() == 1 || getAdType() == 3)
            return "reward_hma";
        if (getAdType() == 2 || getAdType() == 4)
            return "reward_a";
        return "reward";
    }

    public static void showBanner(ViewGroup viewGroup, boolean refresh) {
        if (App.getInstance().getPlayerSettings().getAdsEnabled() == 0)
            return;
        // Banners show in the open placement, not under a banner tag.
        if (App.getInstance().getPlayerSettings().getBannerEnabled() == 0)
            return;
        AdEntry.showBanner(getOpenPlacement(), viewGroup, refresh);
    }

    /**
     * Hands AdEntry a null callback, so the caller learns nothing of the outcome.
     */
    public static void showInterstitial(Context context) {
        if (App.getInstance().getPlayerSettings().getAdsEnabled() == 0)
            return;
        if (App.getInstance().getPlayerSettings().getInterstitialEnabled() == 0)
            return;
        // The first request moves the state from 0 to 1. Unlike showInterstitialWithCallback, no
        // delay is checked here.
        if (App.getInstance().getPlayerSettings().getInterstitialState() == 0) {
            App.getInstance().getPlayerSettings().setInterstitialState(1);
        }
        AdEntry.showInterstitial(getInterPlacement(), null);
    }

    /**
     * Returns its argument, so a caller can store the time and use it in one expression.
     */
    public static long setFullAdTime(long adTime) {
        fullAdTime = adTime;
        return adTime;
    }

    public static int getIntConfig(String key) {
        // The long config value is narrowed to int, so values outside the int range wrap.
        return (int) AdEntry.getPrefs().getLong(key);
    }

    /**
     * Only starts a load of the open placement. Nothing here shows it.
     */
    public static void loadOpenAd() {
        if (App.getInstance().getPlayerSettings().getAdsEnabled() == 0)
            return;
        // The open ad is gated by the banner switch as well.
        if (App.getInstance().getPlayerSettings().getBannerEnabled() == 0)
            return;
        DebugLog.log("==loadopen===");
        AdEntry.loadAd(getOpenPlacement());
    }

    public static int getAdType() {
        return adType;
    }

    public static void setTestMode(boolean testMode) {
        AdEntry.setTestMode(testMode);
    }

    /**
     * Uses the same adType mapping as the other placement getters. For example, adType 2 gives
     * "inter_a".
     */
    public static String getInterPlacement() {
        if (getAdType() == 1 || getAdType() == 3)
            return "inter_hma";
        if (getAdType() == 2 || getAdType() == 4)
            return "inter_a";
        return "inter";
    }

    public static void initAds(Application application) {
        // Until this runs adType is 0, so every placement getter returns the bare tag name.
        AdEntry.init(application, "{\"unityId\":\"UNITY_GAME_ID\",\"vungleId\":\"\",\"ads\":[{\"tag\":\"inter\",\"ids\":[{\"type\":0,\"id\":\"ADMOB_INTER_ID_1\"},{\"type\":0,\"id\":\"ADMOB_INTER_ID_2\"},{\"type\":0,\"id\":\"ADMOB_INTER_ID_3\"},{\"type\":2,\"id\":\"Interstitial_Android\"},{\"type\":3,\"id\":\"\"}]},{\"tag\":\"banner\",\"ids\":[{\"type\":0,\"id\":\"ADMOB_BANNER_ID_1\"},{\"type\":0,\"id\":\"ADMOB_BANNER_ID_2\"},{\"type\":0,\"id\":\"ADMOB_BANNER_ID_3\"},{\"type\":2,\"id\":\"\"}]},{\"tag\":\"native\",\"ids\":[{\"type\":0,\"id\":\"ADMOB_NATIVE_ID_1\"},{\"type\":0,\"id\":\"ADMOB_NATIVE_ID_2\"},{\"type\":0,\"id\":\"ADMOB_NATIVE_ID_3\"},{\"type\":1,\"id\":\"\"}]},{\"tag\":\"reward\",\"ids\":[{\"type\":0,\"id\":\"ADMOB_REWARD_ID_1\"},{\"type\":0,\"id\":\"ADMOB_REWARD_ID_2\"},{\"type\":0,\"id\":\"ADMOB_REWARD_ID_3\"},{\"type\":2,\"id\":\"Rewarded_Android\"},{\"type\":3,\"id\":\"\"}]},{\"tag\":\"open\",\"ids\":[{\"type\":0,\"id\":\"ADMOB_OPEN_ID\"}]}]}", "http://api.example/Api/data");
        // A stored "ADB_GB" of 1 turns on test mode.
        if (SpUtils.getInt(application, "ADB_GB", 0) == 1) {
            AdHelper.setTestMode(true);
        }
        // Read after init because the value comes from AdEntry's prefs.
        adType = getIntConfig("AD_TYPE");
        DebugLog.log("===adtype==" + adType);

        // Only three of this listener's overrides have bodies. Per the AdLoadListener table,
        // onAdClosed here answers onBannerResult (an interstitial or open ad left the screen),
        // onAdError answers onAdShowed, and onAdShown answers onBannerShown.
        AdEntry.setAdListener(new AdLoadListener() {
            @Override
            public void onAdClosed(String key, boolean shown) {
                // The close time is saved to prefs, and the delay checks measure from it.
                SpUtils.putLong(App.getInstance(), "FULL_AD_TIME", System.currentTimeMillis());
                ((TApplication) App.getInstance()).scheduleAdTimer();
            }

            @Override
            public void onAdError(String key, int count) {
                // Reached when several full-screen ad activities were stacked. The key and count
                // go to App.showAd with a fixed third argument of 1.
                App.getInstance().showAd(key, count, 1);
            }

            // Only the one-argument onAdShown lands here, so fullAdTime marks the end of the
            // view-shown open ad, not an interstitial.
            @Override
            public void onAdShown(String key) {
                // The shown time is kept only in memory, so it resets to 0 when the process
                // restarts.
                setFullAdTime(System.currentTimeMillis());
            }

            // This and the following empty overrides drop interstitial and reward loads, reward
            // results, load errors, banner preload results and load-chain ends.
            @Override
            public void onAdClicked(String key) {

            }

            @Override
            public void onAdReady(String key, boolean rewarded) {

            }

            @Override
            public void onAdLoaded(String key, boolean loaded) {

            }

            @Override
            public void onAdStarted(String key) {

            }

            @Override
            public void onAdChecked(String key, boolean loaded) {

            }

            @Override
            public void onAdDismissed(String key) {

            }
        });
    }

    public static void logEvent(String event) {
        AdEntry.logEvent(event);
    }

    public static void showRewardAd() {
        if (App.getInstance().getPlayerSettings().getAdsEnabled() == 0)
            return;
        if (App.getInstance().getPlayerSettings().getRewardEnabled() == 0)
            return;
        // When no reward is ready, a load starts and the user is told there is no ad. Showing
        // needs another call.
        if (AdEntry.isRewardLoaded(getRewardPlacement(), false)) {
            AdEntry.showReward(getRewardPlacement(), false);
        } else {
            AdEntry.loadReward(getRewardPlacement());
            ToastUtils.show(App.getInstance().getString(R.string.no_ad));
        }
    }

    /**
     * EditPopup's name for showRewardAd.
     */
    public static void reloadAd() {
        showRewardAd();
    }

    public static void setAdParam(String key, String value) {
        AdEntry.setAdParam(key, value);
    }

    /**
     * Serves both banners and the open ad. For example, adType 4 gives "open_a".
     */
    public static String getOpenPlacement() {
        if (getAdType() == 1 || getAdType() == 3)
            return "open_hma";
        if (getAdType() == 2 || getAdType() == 4)
            return "open_a";
        return "open";
    }

    /**
     * Every early return skips AdEntry, so the callback is never called when a switch is off or
     * the delay has not passed.
     */
    public static void showInterstitialWithCallback(InterstitialCallback interstitialCallback) {
        if (App.getInstance().getPlayerSettings().getAdsEnabled() == 0)
            return;
        if (App.getInstance().getPlayerSettings().getInterstitialEnabled() == 0)
            return;
        // The delay setting is in seconds, and 0 or below means 60 s. For example, 30 gives 30000
        // ms. Values above 2147483 overflow the int.
        int delay = App.getInstance().getPlayerSettings().getFullAdDelay();
        if (delay <= 0) {
            delay = 60 * 1000;
        } else {
            delay = delay * 1000;
        }
        // Nothing shows until the delay has passed since the last close. With no stored time the
        // saved value is 0, so the check passes.
        if (System.currentTimeMillis() - SpUtils.getLong(App.getInstance(), "FULL_AD_TIME", 0) < delay) {
            return;
        }
        AdEntry.showInterstitial(getInterPlacement(), interstitialCallback);
    }

    /**
     * Ends in a show, a preload or a plain return. After the switches and the delay check, it
     * shows when nothing is loaded, or when a loaded ad passes the one-hour rule, and otherwise
     * preloads. Every show goes through showInterstitialWithCallback with a null callback.
     */
    public static void loadInterstitial(boolean showOnLoaded) {
        if (App.getInstance().getPlayerSettings().getAdsEnabled() == 0)
            return;
        if (App.getInstance().getPlayerSettings().getInterstitialEnabled() == 0)
            return;
        int delay = App.getInstance().getPlayerSettings().getFullAdDelay();
        if (delay <= 0) {
            delay = 60 * 1000;
        } else {
            delay = delay * 1000;
        }
        // showOnLoaded skips this delay check only. showInterstitialWithCallback still applies its
        // own.
        if (!showOnLoaded && System.currentTimeMillis() - SpUtils.getLong(App.getInstance(), "FULL_AD_TIME", 0) < delay) {
            return;
        }
        DebugLog.log("======loadad==3=");
        // With nothing loaded, the show call is made anyway and runs its own switch and delay
        // checks.
        if (!AdEntry.isAdLoaded(getInterPlacement(), false)) {
            showInterstitialWithCallback(null);
        } else {
            // Queries again with the flag set to true. When that is false, or the hour has not
            // passed, control falls through to the preload.
            if (AdEntry.isAdLoaded(getInterPlacement(), true)) {
                // Shows only if more than 3,600,000 ms (one hour) have passed since the last
                // onAdShown. Otherwise the placement is preloaded. fullAdTime starts at 0, so the
                // first check passes.
                if (System.currentTimeMillis() - fullAdTime > 60 * 60 * 1000) {
                    DebugLog.log("======loadad==4=");
                    showInterstitialWithCallback(null);
                    return;
                }
            }
            AdEntry.preloadInterstitial(getInterPlacement());
        }
    }

    public static boolean getBooleanConfig(String key) {
        // A stored "JIEXI_TYPE" overrides this key: 1 forces false and 2 forces true. Any other
        // value falls through to the config.
        if (TextUtils.equals(key, "url_type_h5")) {
            int type = SpUtils.getInt(App.getInstance(), "JIEXI_TYPE", 0);
            if (type == 1) { //非h5
                return false;
            } else if (type == 2) { //h5
                return true;
            }
        }
        return AdEntry.getPrefs().getBoolean(key);
    }

    /**
     * Unlike showRewardAd, it checks no player-settings switch, so it loads even when ads are off.
     */
    public static void ensureAdLoaded() {
        // Starts a load only when the reward is not ready, so repeat calls request no extra loads.
        if (!AdEntry.isAdReady(getRewardPlacement())) {
            AdEntry.loadReward(getRewardPlacement());
        }
    }

}
