// Stand-in for SafeDK's com.safedk.android.internal.DexBridge: a plain pass-through called before
// the application's onCreate.
package com.safedk.android.internal;

import android.app.Application;

public class DexBridge {

    public static void appClassOnCreateBefore(Application application) {
    }
}
