// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdActivity, the SDK's full-screen ad
// activity. The app only tests activities against this type; the stand-ins never start it.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
