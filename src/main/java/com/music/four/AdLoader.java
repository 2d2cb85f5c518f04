/*
 * Declares one call, which hands the loader a context, the requested permissions, their results as
 * strings and a PermissionCallback.
 */
package com.music.four;

import android.content.Context;

/**
 * The network loader behind BaseAdManager; it handles the permission requests of its ads.
 */
public interface AdLoader {
    void onPermissionsRequested(Context context, String[] permissions, String[] grantResults,
                                PermissionCallback callback);
}
