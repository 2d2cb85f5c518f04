package com.music.four;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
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
        Activity activity = findActivity(getContext());
        if (activity != null && !activity.isFinishing()) {
            ErrorLogger.loadBanner(activity, PLACEMENT, this);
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

    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
