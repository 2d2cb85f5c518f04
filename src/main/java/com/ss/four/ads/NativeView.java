/*
 * Wraps the inherited native-ad view so that its ad calls first check the global ad flag and the
 * native flag, both read fresh from the application singleton on each call. When either flag is
 * zero, content lookup returns null, loads and refreshes return early, and the readiness check
 * clears nativeReady and reports true. Otherwise each call falls through to BaseNativeView.
 * reloadNative is the one ad call that skips the flag checks.
 */
package com.ss.four.ads;

import android.content.Context;
import android.util.AttributeSet;

import com.music.four.BaseApplication;
import com.music.four.BaseNativeView;
import com.music.four.NativeAdContent;
import com.music.four.Logger2;

public class NativeView extends BaseNativeView {


    public NativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public NativeAdContent getNativeMap() {
        if (BaseApplication.getInstance().getPlayerSettings().getAdEnabled() == 0) {
            return null;
        }
        if (BaseApplication.getInstance().getPlayerSettings().getNativeEnabled() == 0) {
            return null;
        }
        return super.getNativeMap();
    }

    @Override
    public void loadNative() {
        if (BaseApplication.getInstance().getPlayerSettings().getAdEnabled() == 0) {
            return;
        }
        if (BaseApplication.getInstance().getPlayerSettings().getNativeEnabled() == 0) {
            return;
        }
        super.loadNative();
    }


    /**
     * There is no flag check here, so a reload reaches the base class even when ads are disabled.
     */
    @Override
    public void reloadNative() {
        super.reloadNative();
    }


    @Override
    public boolean isNativeReady() {
        // Both disabled branches clear nativeReady but return true, so a caller that waits for
        // readiness is not left waiting. Only the ads-off branch logs.
        if (BaseApplication.getInstance().getPlayerSettings().getAdEnabled() == 0) {
            nativeReady = false;

            Logger2.log("===lanjieNative=");
            return true;
        }
        if (BaseApplication.getInstance().getPlayerSettings().getNativeEnabled() == 0) {
            nativeReady = false;
            return true;
        }
        return super.isNativeReady();
    }

    @Override
    public void refreshNative() {
        // Only the global ad flag hides a native view that is already shown; the native flag on
        // its own just skips the refresh.
        if (BaseApplication.getInstance().getPlayerSettings().getAdEnabled() == 0) {
            hideNative();
            return;
        }
        if (BaseApplication.getInstance().getPlayerSettings().getNativeEnabled() == 0) {
            return;
        }
        super.refreshNative();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
