// Stand-in for SafeDK's com.safedk.android.analytics.brandsafety.DetectTouchUtils: a plain
// pass-through; it watches touches and changes nothing.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;

public class DetectTouchUtils {

    public static void activityOnTouch(String sdkPackage, MotionEvent event) {
    }
}
