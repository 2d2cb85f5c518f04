/*
 * Keeps ads by placement name, passes permission results on to the loader, and shows the ad for a
 * placement on the UI thread. The map is a ConcurrentHashMap, so it can be read and written from
 * more than one thread. The constructor does not set loader, so it must be assigned before
 * onPermissionsRequested is called.
 */
package com.music.four;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseAdManager implements AdLoadCallback {

    public Map<String, AdInstance> ads;

    /**
     * The ad most recently chosen by onShowRationale.
     */
    public AdInstance currentAd;
    public AdLoader loader;
    public ErrorHandler listener;

    public BaseAdManager(ErrorHandler listener) {
        this.ads = new ConcurrentHashMap<>();
        this.listener = listener;
    }

    @Override
    public void onPermissionsRequested(Context context, String[] permissions, String[] grantResults,
                                       PermissionCallback callback) {
        loader.onPermissionsRequested(context, permissions, grantResults, callback);
    }

    @Override
    public void onShowRationale(final Activity activity, String message, String placement) {
        AdInstance ad = ads.get(placement);
        // An unknown placement is sent to the listener as an error, and nothing is shown.
        if (ad == null) {
            listener.handleError(AdError.create(placement, message,
                    "Could not find ad for placement '" + placement + "'."));
        } else {
            currentAd = ad;
            // The runnable shows the ad of this call, even if another call replaces currentAd
            // before it runs.
            UiHandler.post(new Runnable() {

                @Override
                public void run() {
                    ad.show(activity);
                }
            });
        }
    }
}
