/*
 * Logs each stage of a banner ad's life and makes its container visible once an ad loads. It
 * counts how often the ad is opened between load results. When a load succeeds or fails, any
 * non-zero count is sent to BStatsReporter under "Banner" and then reset.
 */
package com.music.four;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdListener extends AdListener {
    /**
     * May be null, in which case a loaded ad changes no visibility.
     */
    public ViewGroup container;
    /**
     * Opens since the last load result; it starts at 0 and returns to 0 after each load or
     * failure.
     */
    public int openCount;
    public BannerAdListener(ViewGroup container) {
        this.container = container;
        this.openCount = 0;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }


    @Override
    public void onAdClosed() {
        Log.e("jfy", "onAdClosed");
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // Codes 0 to 3 each log their own message, and any other code is logged as a number.
        int ec = loadAdError.getCode();
        if(ec == 0){
            Log.e("jfy", "onAdFailedToLoad"+"从广告服务器收到无效响应");
        }else if(ec == 1){
            Log.e("jfy", "onAdFailedToLoad"+"广告单元ID不正确");
        }else if(ec == 2){
            Log.e("jfy", "onAdFailedToLoad"+"由于网络错误");
        }else if(ec == 3){
            Log.e("jfy", "onAdFailedToLoad"+"广告请求已成功，但由于缺少广告资源");
        }else{
            Log.e("jfy", "onAdFailedToLoad"+"未知"+loadAdError.getCode());
        }

        // A count of zero is never reported, and the reset below stops the same opens from being
        // sent twice.
        if(openCount > 0){
            BStatsReporter.reportOpenCount("Banner", openCount);
        }

        openCount = 0;
    }

    @Override
    public void onAdLoaded() {
        Log.e("jfy", "onAdLoaded");

        if(container != null){
            container.setVisibility(View.VISIBLE);
        }

        if(openCount > 0){
            BStatsReporter.reportOpenCount("Banner", openCount);
        }

        openCount = 0;
    }

    @Override
    public void onAdOpened() {
        // Counted here but only reported on the next load result.
        openCount++;
        Log.e("jfy", "onAdOpened");

    }

}
