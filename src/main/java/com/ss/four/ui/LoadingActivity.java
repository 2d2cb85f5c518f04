/*
 * Shows a splash screen, requests an interstitial and an open ad, and moves to MainActivity either
 * when the open ad is closed or after four seconds if no ad has loaded by then. The shared
 * adLoaded flag links the two paths: the ad listener sets it on a successful load, and the delayed
 * timer checks it. On the day after install and six days after install, each launch can record a
 * one-time ad parameter carrying the date, guarded by a preference flag.
 */
package com.ss.four.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.music.four.AdLoadListener;
import com.music.four.AdManager;
import com.music.four.AdHelper;
import com.music.four.App;
import com.music.four.BaseActivity;
import com.music.four.BaseObserver;
import com.music.four.InstallTimeUtils;
import com.music.four.ItemLayoutBinding;
import com.music.four.ObservableCreator;
import com.music.four.PrefsUtil;
import com.music.four.SchedulerUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class LoadingActivity extends BaseActivity {
    public ItemLayoutBinding binding;
    /**
     * Set only by a successful load; while false, the four-second timer sends the user on to
     * MainActivity.
     */
    public boolean adLoaded;
    /**
     * Of all the callbacks, only a successful load and a close do anything; failures leave
     * adLoaded false, so the timer still navigates.
     */
    public AdLoadListener adListener = new AdLoadListener() {
        @Override
        public void onAdLoaded(String placementId, boolean isSuccess) {
            if (isSuccess) {
                adLoaded = true;
                AdHelper.showBanner(null, false);
            }
        }

        @Override
        public void onAdShown(String placementId, boolean isSuccess) {

        }

        @Override
        public void onAdClosed(String placementId) {
            // Closing the ad is the other route to MainActivity, used when the timer skipped
            // navigation because an ad had loaded.
            startMain();
        }

        @Override
        public void onAdReward(String placementId, int errorCode) {

        }

        @Override
        public void onAdFailed(String placementId, boolean isInterstitial) {

        }

        @Override
        public void onAdShowFailed(String placementId, boolean isInterstitial) {

        }

        @Override
        public void onAdClick(String placementId) {

        }

        @Override
        public void onAdStarted(String placementId) {

        }

        @Override
        public void onAdSkipped(String placementId) {

        }
    };

    /**
     * Calendar days between install and now. The second branch adds the days left in the install
     * year to today's day of year, and the days of each whole year between. Example: installed on
     * day 364 of a 365-day year, today is day 2 of the next year, so 365 - 364 + 2 = 3.
     */
    public int daysSinceInstall() {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date(System.currentTimeMillis()));

        Calendar install = Calendar.getInstance();
        install.setTime(new Date(InstallTimeUtils.getInstallTime(this)));
        if (install.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return now.get(Calendar.DAY_OF_YEAR) - install.get(Calendar.DAY_OF_YEAR);
        }

        Calendar lastDayOfYear = Calendar.getInstance();
        // Clearing and then setting only YEAR leaves January 1 of the install year; rolling
        // DAY_OF_YEAR back by one wraps within that year to its last day instead of moving into
        // the previous year.
        lastDayOfYear.clear();
        lastDayOfYear.set(Calendar.YEAR, install.get(Calendar.YEAR));
        lastDayOfYear.roll(Calendar.DAY_OF_YEAR, -1);
        int days = lastDayOfYear.get(Calendar.DAY_OF_YEAR) - install.get(Calendar.DAY_OF_YEAR);
        days += now.get(Calendar.DAY_OF_YEAR);
        // Adds the full length of each year strictly between install and now; installed in year Y
        // and now in Y+2, only Y+1 is added.
        for (int year = install.get(Calendar.YEAR) + 1; year < now.get(Calendar.YEAR); year++) {
            lastDayOfYear.set(Calendar.YEAR, year);
            days += lastDayOfYear.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        return days;
    }


    @Override
    public void onDestroy() {
        // Unregistered here as well as in startMain, so AdManager no longer calls back into a
        // destroyed activity.
        AdManager.removeAdLoadListener(adListener);
        super.onDestroy();
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews() {
    }

    @Override
    public View createView() {
        binding = ItemLayoutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void loadData() {
        AdHelper.showInterstitial(this);
        App.getInstance().updateLocale();

        // Each marker is written only on a launch whose day count is exactly 1 (or 6); counting
        // starts at 0 on the install day, and a missed day is never recorded later.
        if (!PrefsUtil.getBoolean(LoadingActivity.this, "SECONDARY", false)) {
            if (daysSinceInstall() == 1) {
                Calendar today = Calendar.getInstance();
                // Calendar.MONTH is 0-based, hence the +1; nothing is zero-padded, so the third
                // month's seventh day gives "year-3-7".
                AdHelper.setAdParam("次日启动", today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH));
                PrefsUtil.putValue(LoadingActivity.this, "SECONDARY", true);
            }
        }
        if (!PrefsUtil.getBoolean(LoadingActivity.this, "WEEKDARY", false)) {
            if (daysSinceInstall() == 6) {
                Calendar today = Calendar.getInstance();
                AdHelper.setAdParam("七日启动", today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH));
                PrefsUtil.putValue(LoadingActivity.this, "WEEKDARY", true);
            }
        }

        // The listener is registered before the open ad starts loading, so its load result reaches
        // adLoaded.
        AdManager.addAdLoadListener(adListener);
        AdHelper.loadOpenAd();
        // 4 秒后若广告仍未加载，则直接进入主页
        ObservableCreator.create("")
                .delay(4L, TimeUnit.SECONDS)
                .compose(SchedulerUtils.io())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<String>(null) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        if (!adLoaded) {
                            startMain();
                        }
                    }
                });
    }

    public final void startMain() {
        // Runs before leaving so that no later ad callback reaches this activity.
        AdManager.removeAdLoadListener(adListener);
        startActivityTracked(this, new Intent(this, MainActivity.class));
        finish();
    }

    // 经 SafeDK 记录广告点击后再启动页面
    public static void startActivityTracked(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent starts nothing and does not finish through here.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch is reported before normal dispatch, whose result is returned unchanged.
        DetectTouchUtils.activityOnTouch("butterknife", event);
        return super.dispatchTouchEvent(event);
    }
}
