/*
 * Gates the inherited banner behaviour on two player-settings flags, the global ad flag and the
 * banner flag, both read from the application singleton on each call. Control passes to
 * BaseBannerView only when both flags are non-zero.
 */
package com.ss.four.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.music.four.BaseApplication;
import com.music.four.BaseBannerView;

public class BannerView extends BaseBannerView {


    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadBanner() {
        // With ads switched off globally, the view is also set to INVISIBLE, so it still takes its
        // layout space.
        if (BaseApplication.getInstance().getPlayerSettings().getAdEnabled() == 0) {
            setVisibility(View.INVISIBLE);
            return;
        }
        if (BaseApplication.getInstance().getPlayerSettings().getBannerEnabled() == 0) {
            return;
        }
        super.loadBanner();

    }

    @Override
    public void refreshBanner() {
        // Unlike loadBanner, a disabled ad flag here returns without changing visibility.
        if (BaseApplication.getInstance().getPlayerSettings().getAdEnabled() == 0) {
            return;
        }
        if (BaseApplication.getInstance().getPlayerSettings().getBannerEnabled() == 0) {
            return;
        }
        super.refreshBanner();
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
