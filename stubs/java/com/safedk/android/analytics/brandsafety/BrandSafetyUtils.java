// Stand-in for SafeDK's com.safedk.android.analytics.brandsafety.BrandSafetyUtils: a plain
// pass-through; it watches the intent for ad clicks and changes nothing.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

public class BrandSafetyUtils {

    public static void detectAdClick(Intent intent, String sdkPackage) {
    }
}
