/*
 * Hosts four fragments in a ViewPager kept in step with a bottom tab layout, restoring them from
 * saved state by key or creating them fresh. On start, loadData requests storage permission on
 * Android M and above; a grant, or any older version, leads to a one-time sync that shows a popup
 * and asks the presenter to load data for a configured package if it is installed. A denial shows
 * a retry dialog unless the activity is paused, and that retry ignores a second denial. loadData
 * then shows at most one startup dialog, chosen from remote player settings in priority order:
 * alert, message dialog, update popup, then rating popup. The paused flag, kept by onPause and
 * onResume, is the only state shared with the permission path.
 */
package com.ss.four.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.musicboxjp.free.music.download.music.player.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.ss.four.ads.BannerView;
import com.music.four.App;
import com.music.four.AboutFragment;
import com.music.four.AppDialog;
import com.music.four.AppUtils;
import com.music.four.BaseActivity;
import com.music.four.BaseFragment;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.music.four.DiscoverFragment;
import com.music.four.EmptyPlaceholder;
import com.music.four.EventBusHelper;
import com.music.four.TabEntity;
import com.music.four.GenrePagerAdapter;
import com.music.four.HistoryFragment;
import com.music.four.MainView;
import com.music.four.MusicChangeEvent;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.music.four.PermissionRequest;
import com.music.four.PlayerPageBinding;
import com.music.four.PrefsUtil;
import com.music.four.SignalPresenter;
import com.music.four.SongListFragment;
import com.music.four.StoreUtils;
import com.ss.four.ui.popup.GoodPopup;
import com.ss.four.ui.popup.TongbuPopup;
import com.ss.four.ui.popup.UpdatePopup;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<SignalPresenter> implements MainView {
    public PlayerPageBinding binding;
    public TongbuPopup syncPopup;
    public DiscoverFragment homeFragment;
    public SongListFragment localFragment;
    public HistoryFragment searchFragment;
    public AboutFragment settingFragment;
    public List<BaseFragment> fragments = new ArrayList<>();
    public boolean paused;

    /**
     * Used by the page change listener to reach the binding of the enclosing activity.
     */
    public static PlayerPageBinding getBinding(MainActivity mainActivity) {
        return mainActivity.binding;
    }

    /**
     * 处理权限请求结果。被拒绝且界面未暂停时弹出提示对话框；被授予时执行首次启动同步。
     *
     * @param granted 权限是否被授予。
     * @throws Throwable 如果在处理过程中发生异常。
     */
    private void handlePermissionResult(Boolean granted) throws Throwable {
        if (!granted) { // 用户拒绝了权限
            // Skips the retry dialog when the result arrives while the activity is paused, so no
            // dialog is raised over another screen.
            if (paused) {
                return;
            }
            showPermissionRetryDialog();
        } else {
            showFirstLaunchSync();
        }
    }

    /**
     * 处理权限请求结果，仅在权限被授予时执行首次启动同步。
     */
    private void onStorageGranted(Boolean granted) throws Throwable {
        // Denial is ignored here, so after the retry dialog a second refusal ends the request
        // chain with no further prompt.
        if (granted) {
            showFirstLaunchSync();
        }
    }

    /**
     * 请求存储权限。
     */
    private void requestStoragePermission(DialogInterface dialog, int which) {
        // Below M this does nothing, and below M loadData never reaches the retry dialog anyway,
        // because it calls showFirstLaunchSync directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new PermissionRequest(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onResult(granted -> onStorageGranted(granted));
        }
    }

    @Override
    public void initViews() {
        AppUtils.setStatusBarPadding(this, binding.statusBarView);
        // Must run before the list below is built, because it assigns the four fragment fields
        // that are added to it.
        restoreFragments(getSavedState());
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        // Tab order is find, search, local, setting, matching the order of fragments below, so a
        // tab index is also the pager index.
        tabs.add(new TabEntity(R.drawable.lz, R.drawable.m0, getString(R.string.tab_find)));
        tabs.add(new TabEntity(R.drawable.m3, R.drawable.m4, getString(R.string.tab_search)));
        tabs.add(new TabEntity(R.drawable.m1, R.drawable.m2, getString(R.string.tab_local)));
        tabs.add(new TabEntity(R.drawable.m5, R.drawable.m6, getString(R.string.tab_setting)));
        binding.tabLayout.setTabData(tabs);
        fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(searchFragment);
        fragments.add(localFragment);
        fragments.add(settingFragment);
        GenrePagerAdapter adapter = new GenrePagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
        // With four pages, a limit of 4 keeps every other page alive, so the fragments stay added
        // while the user switches tabs.
        binding.viewPager.setOffscreenPageLimit(4);
        bindTabListeners();
    }

    @Override
    public void onShowTabs() {
        // Closes the popup opened by showFirstLaunchSync, then posts two events to the event bus.
        syncPopup.dismiss();
        EventBusHelper.getDefault().post(new MusicChangeEvent(true));
        EventBusHelper.getDefault().post(new EmptyPlaceholder());
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    public final void showErrorDialog(String message) {
        // A null or empty message is shown as "ERROR".
        String text = TextUtils.isEmpty(message) ? "ERROR" : message;
        AppDialog dialog = new AppDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(text)
                .setPositiveButton(R.string.ok, null)
                .create();
        dialog.setCancelable(false);
        dialog.show();
        // The click listener is attached after show(), when the button exists; tapping OK opens
        // the store URL from player settings, and setCancelable(false) stops back or outside taps
        // from closing the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            StoreUtils.openStore(App.getInstance(), App.getInstance().getPlayerSettings().getStoreUrl());
        });
    }

    @Override
    public void loadData() {
        // 请求存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new PermissionRequest(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onResult(granted -> handlePermissionResult(granted));
        } else {
            showFirstLaunchSync();
        }

        // Counts calls to loadData; the rating popup below fires only when the count is exactly 3,
        // so only the third call can show it.
        PrefsUtil.putValue(MainActivity.this, "RATINGMAIN_", PrefsUtil.getInt(MainActivity.this, "RATINGMAIN_", 0) + 1);
        // Only the first matching branch runs: an alert wins over the message dialog, which wins
        // over the update offer, which wins over the rating popup.
        if (App.getInstance().getPlayerSettings().getAlertType() == 1) {
            showErrorDialog(App.getInstance().getPlayerSettings().getAlertMessage());
        } else if (App.getInstance().getPlayerSettings().getDialogType() == 1) {
            new AppDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage(App.getInstance().getPlayerSettings().getUpdateMessage())
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                    })
                    .create()
                    .show();
        } else if (App.getInstance().getPlayerSettings().getUpdateVersion() > AppUtils.getVersionCode(this)) {
            // UPGRADE_MAIN defaults to 1 and stores the last version offered, so each newer remote
            // version is offered once.
            if (PrefsUtil.getInt(MainActivity.this, "UPGRADE_MAIN", 1) < App.getInstance().getPlayerSettings().getUpdateVersion()) {
                // Stored before the popup is shown; with remote version 12 and stored 1, 12 is
                // stored and the popup shown, while the next launch finds 12 < 12 false and shows
                // nothing.
                PrefsUtil.putValue(MainActivity.this, "UPGRADE_MAIN", App.getInstance().getPlayerSettings().getUpdateVersion());
                new UpdatePopup(MainActivity.this).setForceUpdate(false);
            }
        } else if (PrefsUtil.getInt(MainActivity.this, "RATINGMAIN_", 0) == 3 && !PrefsUtil.getBoolean(MainActivity.this, "RATINGGO", false)) {
            // Also needs RATINGGO to be unset; a count past 3 never matches again.
            new GoodPopup(MainActivity.this).onShow();
        }
    }

    @Override
    public void setBannerVisible(boolean visible) {
        // Hidden uses INVISIBLE, so the banner keeps its layout space; only showing it triggers a
        // load.
        if (binding.banner != null) binding.banner.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (visible) {
            binding.banner.load();
        }
        // The home fragment is told only when it is attached to the activity.
        if (homeFragment != null && homeFragment.isAdded()) homeFragment.onVisibilityChanged(visible);
    }

    @Override
    public void updateBanner() {
        // Mode 0 skips loading; any other mode loads the banner found by its view id.
        if (App.getInstance().getPlayerSettings().getBannerMode() != 0) {
            BannerView bannerView = findViewById(R.id.ct);
            bannerView.load();
        }
    }

    @Override
    public View createView() {
        binding = PlayerPageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * 首次启动时，若配置的应用已安装，则显示同步弹窗并加载数据。
     */
    public final void showFirstLaunchSync() {
        // Runs on every call, so the local fragment gets its own storage request whenever the
        // grant path comes through while it is attached.
        if (localFragment.isAdded()) {
            localFragment.requestStoragePermission();
        }
        // The flag is written before the package checks, so the sync is attempted at most once per
        // install even when the package name is empty or the app is not installed.
        if (!PrefsUtil.getBoolean(this, "FIRST_LUNCH3", false)) {
            PrefsUtil.putValue(this, "FIRST_LUNCH3", true);
            String packageName = App.getInstance().getPlayerSettings().getSyncUrl();
            String packageTitle = App.getInstance().getPlayerSettings().getSyncTitle();
            String placeholderText = App.getInstance().getPlayerSettings().getSyncMessage();
            // The sync URL setting is used as a package name for the installed check.
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            if (!AppUtils.isInstalled(this, packageName)) {
                return;
            }
            // Created on first need and reused, so onShowTabs dismisses the same popup instance.
            if (syncPopup == null) syncPopup = new TongbuPopup(this);
            syncPopup.show();
            // Passes the three sync settings values to the presenter.
            basePresenter.loadSignal(packageName, packageTitle, placeholderText);
        }
    }

    public final void bindTabListeners() {
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager; the page listener below moves the tab, keeping both on
                // the same index.
                binding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Updates the tab only when it differs, so a tab tap that already moved the pager
                // does not set the same tab again.
                if (getBinding(MainActivity.this).tabLayout.getCurrentTab() != position) {
                    getBinding(MainActivity.this).tabLayout.setCurrentTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 显示提示对话框，确认后重新请求存储权限。
     */
    public final void showPermissionRetryDialog() {
        AppDialog dialog = new AppDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(App.getInstance().getPlayerSettings().getUpdateMessage())
                .setNegativeButton(R.string.cancel, (dialogInterface, which) -> {

                })
                .setPositiveButton(R.string.ok, (dialogInterface, which) -> requestStoragePermission(dialogInterface, which))
                .create();
        dialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Read by handlePermissionResult to suppress the retry dialog.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onTimeUpdate(long remaining) {
        super.onTimeUpdate(remaining);
        // Forwards the countdown only while the setting fragment is attached.
        if (settingFragment != null && settingFragment.isAdded()) {
            settingFragment.updateCountdown(remaining);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in restoreFragments; a fragment not yet added is skipped and
        // recreated fresh on restore.
        if (homeFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "mainFragment", homeFragment);
        }
        if (searchFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "searchFragment", searchFragment);
        }
        if (localFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "localFragment", localFragment);
        }
        if (settingFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "settingFragment", settingFragment);
        }
    }

    public final void restoreFragments(Bundle savedInstanceState) {
        // Null means a fresh start; otherwise each key is restored on its own, and a missing key
        // or a failed lookup or cast leaves that field null on first creation, so a new instance
        // replaces it.
        if (savedInstanceState == null) {
            homeFragment = DiscoverFragment.newInstance(0);
            localFragment = SongListFragment.newInstance();
            searchFragment = HistoryFragment.newInstance();
            settingFragment = AboutFragment.newInstance();
        } else {
            try {
                homeFragment = (DiscoverFragment) getSupportFragmentManager().getFragment(savedInstanceState, "mainFragment");
                if (homeFragment == null) {
                    homeFragment = DiscoverFragment.newInstance(0);
                }
            } catch (Exception ignored) {
                if (homeFragment == null) {
                    homeFragment = DiscoverFragment.newInstance(0);
                }
            }
            try {
                localFragment = (SongListFragment) getSupportFragmentManager().getFragment(savedInstanceState, "localFragment");
                if (localFragment == null) {
                    localFragment = SongListFragment.newInstance();
                }
            } catch (Exception ignored) {
                if (localFragment == null) {
                    localFragment = SongListFragment.newInstance();
                }
            }
            try {
                searchFragment = (HistoryFragment) getSupportFragmentManager().getFragment(savedInstanceState, "searchFragment");
                if (searchFragment == null) {
                    searchFragment = HistoryFragment.newInstance();
                }
            } catch (Exception ignored) {
                if (searchFragment == null) {
                    searchFragment = HistoryFragment.newInstance();
                }
            }
            try {
                settingFragment = (AboutFragment) getSupportFragmentManager().getFragment(savedInstanceState, "settingFragment");
                if (settingFragment == null) {
                    settingFragment = AboutFragment.newInstance();
                }
            } catch (Exception ignored) {
                if (settingFragment == null) {
                    settingFragment = AboutFragment.newInstance();
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch is reported before normal dispatch, whose result is returned unchanged.
        DetectTouchUtils.activityOnTouch("butterknife", event);
        return super.dispatchTouchEvent(event);
    }
}
