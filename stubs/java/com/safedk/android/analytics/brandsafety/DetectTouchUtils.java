// Stand-in for SafeDK's com.safedk.android.analytics.brandsafety.DetectTouchUtils, which watches
// touches: a plain pass-through that does nothing with the touch.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;

public class DetectTouchUtils {

    public static void activityOnTouch(String sdkPackage, MotionEvent event) {
    }
}
