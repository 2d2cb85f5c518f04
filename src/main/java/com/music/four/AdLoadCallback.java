/*
 * Callbacks a host implements to load and show ads, request permissions, and show a permission
 * rationale, each given a context.
 */
package com.music.four;

import android.app.Activity;
import android.content.Context;

public interface AdLoadCallback {
    void onLoadAd(Context context, AdConfig adConfig, RewardAdListener listener);

    void onShowAd(Context context, AdConfig adConfig, AdCallback listener);

    void onPermissionsRequested(Context context, String[] allPermissions, String[] allShouldPermissions, PermissionCallback callback);

    void onShowRationale(Activity context, String title, String message);
}
