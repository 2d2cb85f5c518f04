// Part of the Meta Audience Network stand-in (com.facebook.ads): what its three ad types share.
// No ad ever loads: loadAd reports "no fill" to the listener on the main thread, isAdLoaded stays
// false and show shows nothing.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

class FanAd<L extends AdListener> implements Ad {
    private final String placementId;
    private boolean destroyed;

    FanAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public LoadAdConfig.Builder<L> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<L> config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && config.listener != null) {
                config.listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        // True only after destroy here; a real ad also becomes invalidated once it expires.
        return destroyed;
    }

    public boolean show() {
        return false;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
