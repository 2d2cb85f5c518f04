// Stand-in for Google Mobile Ads' com.google.android.gms.ads.rewarded.RewardedAd. No ad ever
// loads: loadAd reports "no fill" on the main thread, isLoaded stays false, and show reports a
// failure to show.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class RewardedAd {
    /** The SDK's "ad not ready" show error. */
    public static final int ERROR_CODE_NOT_READY = 1;

    /**
     * The context and ad unit id are dropped; the SDK's RewardedAd keeps them to load an ad.
     */
    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onRewardedAdFailedToLoad(LoadAdError.ERROR_CODE_NO_FILL));
    }

    public boolean isLoaded() {
        return false;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onRewardedAdFailedToShow(ERROR_CODE_NOT_READY));
    }
}
