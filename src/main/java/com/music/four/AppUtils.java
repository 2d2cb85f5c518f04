/*
 * Static helpers that read this package's PackageInfo, check other packages, read a theme
 * attribute and the active network, and pass status-bar fitting on to ViewUtils. Lookup failures
 * come back as defaults instead of exceptions: null info, an empty version name, version code 0,
 * or false.
 */
package com.music.four;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

/**
 * Package, version, network and status-bar helpers.
 */
public class AppUtils {

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns an empty string rather than null, so callers can show or concatenate it without
        // checking.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersionName(Context context) {
        // Gives the same result as getAppVersionName.
        return getAppVersionName(context);
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Reads the older int versionCode field; returns 0 when there is no info.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * True when the package is installed on this device.
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for the basic record only; whether the exception is thrown is all that
            // decides the answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when the application theme declares an action bar.
     */
    public static boolean hasActionBar(Context context) {
        // Reads the AppCompat windowActionBar attribute from the context's theme; false when the
        // theme does not set it.
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.windowActionBar});
        try {
            return a.getBoolean(0, false);
        } finally {
            // Recycling in finally returns the TypedArray even if reading it throws.
            a.recycle();
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable() {
        // Uses the running App's service, so no caller context is needed, but the App instance
        // must already exist.
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * Sizes a placeholder view to the status-bar height.
     */
    public static void setStatusBarPadding(Activity activity, View view) {
        ViewUtils.setStatusBarPadding(activity, view);
    }

    /**
     * Pushes a view's content below the status bar.
     */
    public static void fitStatusBar(Activity activity, View view) {
        ViewUtils.fitStatusBar(activity, view);
    }

    /**
     * Fits the screen's own toolbar below the status bar.
     */
    public static void setupToolbar(Activity activity, View toolbar) {
        // Applies the same fitting as fitStatusBar to the toolbar view.
        ViewUtils.fitStatusBar(activity, toolbar);
    }
}
