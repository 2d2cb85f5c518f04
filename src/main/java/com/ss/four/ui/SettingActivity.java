/*
 * Shows the app settings. The installed version name is shown, and loadData asks the presenter to
 * check for an update. Six buttons lead to the sleep timer screen, store rating, an update check,
 * sharing, exit and the feedback screen. The presenter pushes results back through showVersion and
 * showSleepTimer. Both screen openings go through safedkStartActivity, which reports the intent to
 * SafeDK before starting it.
 */
package com.ss.four.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.musicboxjp.free.music.download.music.player.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.music.four.App;
import com.music.four.AppUtils;
import com.music.four.BaseActivity;
import com.music.four.SettingBinding;
import com.music.four.SettingPresenter;
import com.music.four.SettingView;
import com.music.four.StoreUtils;
import com.music.four.TimeUtils;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingView {

    public SettingBinding binding;
    /**
     * Counts taps on the update button. It is raised on each tap, whichever branch runs.
     */
    public int clickCount;

    @Override
    public void loadData() {
        // Shows, for example, "V 1.2" when the version name is "1.2".
        binding.versionText.setText("V " + AppUtils.getVersionName(this));
        basePresenter.checkUpdate();
    }

    @Override
    public View createView() {
        binding = SettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void attachPresenter() {
        activityComponent.inject(this);
    }

    @Override
    public void initView() {
        bindClickListeners();
    }

    public final void bindClickListeners() {
        binding.sleepTimerButton.setOnClickListener(this::onSleepTimerClicked);
        binding.rateButton.setOnClickListener(this::onRateClicked);
        binding.updateButton.setOnClickListener(this::onUpdateClicked);
        binding.shareButton.setOnClickListener(this::onShareClicked);
        binding.exitButton.setOnClickListener(this::onExitClicked);
        binding.feedbackButton.setOnClickListener(this::onFeedbackClicked);
    }

    private void onFeedbackClicked(View v) {
        safedkStartActivity(this, new Intent(this, SendActivity.class));
    }

    private void onExitClicked(View v) {
        basePresenter.exit();
    }

    private void onShareClicked(View v) {
        shareApp(null);
    }

    private void onUpdateClicked(View v) {
        // The store opens only when the stored latest version code is strictly greater than the
        // installed one. For example, 12 against 11 opens the store, while 11 against 11 shows the
        // latest-version message.
        if (App.getInstance().getPlayerSettings().getLatestVersion() > AppUtils.getVersionCode(this)) {
            StoreUtils.openStore(App.getInstance(), getPackageName());
        } else {
            showMessage(getString(R.string.latest_version));
        }
        clickCount++;
    }

    private void onRateClicked(View v) {
        // Rating opens the store for this package whatever the version is.
        StoreUtils.openStore(getApplicationContext(), getPackageName());
    }

    private void onSleepTimerClicked(View v) {
        safedkStartActivity(this, new Intent(this, CloseActivity.class));
    }

    @Override
    public void showVersion(String version) {
        binding.versionNameText.setText(version);
    }

    @Override
    public void showSleepTimer(long seconds) {
        // The base class handles the value first. The text update below is this screen's addition.
        super.showSleepTimer(seconds);
        // This is skipped when the layout has no sleepTimerText view. A value of zero or less keeps
        // the text's space but hides it.
        if (binding.sleepTimerText != null) {
            if (seconds > 0) {
                // For example, 90 seconds is formatted by TimeUtils as minutes and seconds.
                binding.sleepTimerText.setText(TimeUtils.formatMinutesSeconds(seconds));
                binding.sleepTimerText.setVisibility(View.VISIBLE);
            } else {
                binding.sleepTimerText.setVisibility(View.INVISIBLE);
            }
        }
    }

    // Starts the activity through SafeDK's ad-click detection
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns before anything is logged to SafeDK detection or started.
        if (intent == null) {
            return;
        }
        // The intent is reported for ad-click detection before the activity starts.
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Touches are reported to SafeDK, and dispatch then continues as normal.
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }
}
