/*
 * Keeps its visibility in step with what AdEntry holds for the fixed "native" placement: it shows
 * itself when an ad can be fetched and otherwise requests a load. nativeReady only caches the last
 * answer.
 */
package com.music.four;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A container for a native ad of the "native" placement. It is shown while it holds a loaded ad
 * and hidden otherwise. start shows a loaded ad or asks for one, pause does nothing (a native ad
 * has nothing playing to stop), reset hides the ad shown; loadAd is another name for loadNative.
 */
public class BaseNativeView extends FrameLayout {
    public static final String PLACEMENT = "native";

    public boolean nativeReady;

    public BaseNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdContent getNativeMap() {
        return AdEntry.getNativeAd(PLACEMENT);
    }

    public void loadNative() {
        AdEntry.loadNative(PLACEMENT);
    }

    public void loadAd() {
        loadNative();
    }

    public void reloadNative() {
        // Hides first so a stale ad is not left showing while the new one loads.
        reset();
        loadNative();
    }

    public boolean isNativeReady() {
        // Asks AdEntry on every call, so nativeReady is current only right after this runs.
        nativeReady = AdEntry.hasNativeAd(PLACEMENT);
        return nativeReady;
    }

    /**
     * Shows the loaded ad, or asks for one when none is ready.
     */
    public void refreshNative() {
        if (isNativeReady()) {
            // A true ready flag is not enough; if the ad content comes back null the view is
            // hidden.
            setVisibility(getNativeMap() != null ? View.VISIBLE : View.GONE);
        } else {
            // Visibility is left unchanged here; a later start call shows the ad once it has
            // loaded.
            loadNative();
        }
    }

    public void hideNative() {
        setVisibility(View.GONE);
    }

    public void start() {
        refreshNative();
    }

    public void pause() {
    }

    public void reset() {
        nativeReady = false;
        hideNative();
    }
}
