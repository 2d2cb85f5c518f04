/*
 * Checks once whether the ID provider supports the app and keeps that result in shared SdkState
 * fields. Reads go through those fields: init must run before isReady or getOuid, and each of
 * those throws a RuntimeException until it has.
 */
package com.music.four;

import android.content.Context;

public class SdkHelper {

    /**
     * 初始化sdk
     *
     * @param context 内部使用其applicationContext
     */
    public static void init(Context context) {
        SdkState.supported = IdProvider.Holder.INSTANCE.isSupported(context.getApplicationContext());
        SdkState.initialized = true;
    }

    /**
     * 返回初始化时的检测结果，未初始化时抛出异常
     *
     * @return result
     */
    public static boolean isReady() {
        if (!SdkState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return SdkState.supported;
    }

    public static String getOuid(Context context) {
        if (!SdkState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        // The OUID is fetched from the provider on every call, and the cached support result is
        // not checked here.
        return IdProvider.Holder.INSTANCE.getId(context.getApplicationContext(), "OUID");
    }

}
