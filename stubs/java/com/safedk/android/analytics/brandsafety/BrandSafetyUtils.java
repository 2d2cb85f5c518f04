// Stand-in for SafeDK's com.safedk.android.analytics.brandsafety.BrandSafetyUtils, which watches
// intents for ad clicks: a plain pass-through that does nothing with the intent.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

public class BrandSafetyUtils {

    public static void detectAdClick(Intent intent, String sdkPackage) {
    }
}
