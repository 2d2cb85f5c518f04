/*
 * Finds its host activity through the view's context and hands itself to AdEntry as the container
 * for the banner placement. Every other load name ends up calling loadBanner.
 */
package com.music.four;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container that shows a banner ad of the "banner" placement. loadBanner asks AdSdk for one;
 * it stays empty until an ad loads. load, loadAd, showAd, refresh and refreshBanner are other
 * names the app uses for loading it again.
 */
public class BaseBannerView extends FrameLayout {
    public static final String PLACEMENT = "banner";

    public BaseBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadBanner() {
        Activity activity = ViewUtils.getActivityFromContext(getContext(), false);
        // No request is made without an activity or while it is finishing, so no ad loads into a
        // closing screen.
        if (activity != null && !activity.isFinishing()) {
            AdEntry.loadBanner(activity, PLACEMENT, this);
        }
    }

    public void refreshBanner() {
        loadBanner();
    }

    public void refresh() {
        refreshBanner();
    }

    public void load() {
        loadBanner();
    }

    public void loadAd() {
        loadBanner();
    }

    public void showAd() {
        loadBanner();
    }
}
