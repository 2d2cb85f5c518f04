/*
 * Settings and about screen. createView inflates the binding and returns its root. Once
 * onViewClick runs, six click targets are wired to store, share, version-check and helper-screen
 * actions. The presenter side pushes the title, the version text, the banner and a countdown into
 * the bound views. Every screen this fragment opens goes through safeDkStartActivity, which logs
 * the call and reports the intent before starting it.
 */
package com.music.four;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.musicboxjp.free.music.download.music.player.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.ss.four.ui.CloseActivity;
import com.ss.four.ui.SendActivity;

public class AboutFragment extends BaseFragment<SettingPresenter> implements SettingView {
    /**
     * Assigned in createView, so every method that reads binding needs createView to have run
     * first.
     */
    public SongListItemBinding binding;

    /**
     * Incremented on every version tap, whichever branch runs; nothing in this class reads it.
     */
    public int countDown;
    /**
     * The argument bundle is empty, so the fragment carries no per-instance configuration.
     */
    public static AboutFragment newInstance() {
        Bundle args = new Bundle();
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewClick(View view) {
      // Listeners exist only after this callback runs; calling it again simply replaces the same
      // six listeners.
      bindClickListeners();
    }



    @Override
    public void refreshVersion() {
        // Shows the installed version name with a "V " prefix, for example "V 1.2.3", then reports
        // that the version was viewed.
        binding.subtitleText.setText("V " + AppUtils.getVersionName(requireContext()));
        MusicStatsReporter.reportVersionView();
    }

    @Override
    public void showBanner() {
        BannerHelper.show(this);
    }

    /**
     * Each view id maps to one private handler; the names of the views and handlers do not line up
     * with what the handlers do.
     */
    public final void bindClickListeners() {
        binding.badgeContainer.setOnClickListener(this::onCloseClick);
        binding.iconFrame.setOnClickListener(this::onRateClick);
        binding.contentContainer.setOnClickListener(this::onVersionClick);
        binding.actionFrame.setOnClickListener(this::onBackClick);
        binding.listContainer.setOnClickListener(this::onFeedbackClick);
        binding.checkBoxFrame.setOnClickListener(this::onShareClick);
    }

    /**
     * Casts the host context to BaseActivity to reuse its share chooser, so hosting this fragment
     * in any other activity throws ClassCastException.
     */
    private void onBackClick(View view) {
        ((BaseActivity) requireContext()).shareApp(null);
    }

    private void onFeedbackClick(View view) {
        MusicStatsReporter.reportFeedbackClick();
    }

    private void onVersionClick(View view) {
        // Compares the stored latest code with the installed one. With latest 12 and installed 10
        // it opens the store; with both at 10 it shows the "latest version" toast.
        if (BaseApplication.getInstance().getPlayerSettings().getLatestVersionCode() > AppUtils.getVersionCode(requireContext())) {
            StoreUtils.openStore(BaseApplication.getInstance(), requireContext().getPackageName());
        } else {
            showToast(getString(R.string.latest_version));
        }
        countDown++;
    }

    private void onRateClick(View view) {
        StoreUtils.openStore(BaseApplication.getInstance(), requireContext().getPackageName());
    }


    private void onShareClick(View view) {
        safeDkStartActivity(this, new Intent(requireContext(), SendActivity.class));
    }

    private void onCloseClick(View view) {
        safeDkStartActivity(this, new Intent(requireContext(), CloseActivity.class));
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the fragment machinery attaches the returned root
        // itself.
        binding = SongListItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void updateCountdown(long millis) {
        // Countdown ticks can arrive after the fragment is detached, and then binding must not be
        // touched.
        if (!isAdded()) {
            return;
        }
        TextView countdownTextView = binding.countText;
        if (countdownTextView != null) {
            // A positive value shows the formatted time. Zero or a negative value hides the label
            // with INVISIBLE, so its layout space stays reserved.
            if (millis > 0) {
                String time = TimeUtils.formatMinutesSeconds(millis);
                countdownTextView.setText(time);
                countdownTextView.setVisibility(View.VISIBLE);
            } else {
                countdownTextView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void setTitle(String title) {
        binding.titleText.setText(title);
    }

    // SafeDK 包装的 startActivity，记录调用并检测广告点击
    public static void safeDkStartActivity(Fragment fragment, Intent intent) {
        // A null intent is logged and then ignored; otherwise ad-click detection runs before the
        // activity starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        fragment.startActivity(intent);
    }
}
