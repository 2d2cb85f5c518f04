/*
 * Base for the app's activities. bindViews looks up the top bar and the bottom bar. bindServices
 * binds the music and download services. initComponent builds the Dagger component from the
 * application's component. Banner behaviour depends on the player settings mode, and interstitials
 * are preloaded except on the loading and main screens. Activity starts go through a SafeDK
 * logging wrapper, and every touch is reported before normal dispatch.
 */
package com.music.four;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.musicboxjp.free.music.download.music.player.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.ss.four.app.DownLoadS;
import com.ss.four.app.MusicS;
import com.ss.four.app.TApplication;
import com.ss.four.ui.LoadingActivity;
import com.ss.four.ui.MainActivity;
import com.ss.four.ui.custom.BaseTopBar;
import com.ss.four.ui.custom.PlayerView;

/**
 * 所有 activity父类
 */
public abstract class BaseActivity<T extends BasePresenter> extends ActivityRef<T, PlayerView> {

    public BaseTopBar topBar;
    /** topBar under the name the song-list screens read. */
    public BaseTopBar baseTitleBar;

    /**
     * Does nothing when topBar is null. Mode 1 always animates the title, mode 2 picks the title
     * or the bottom bar at random, and any other mode does nothing.
     */
    @Override
    public void updateBanner() {
        if (topBar != null) {
            if (BaseApplication.getInstance().getPlayerSettings().getMode() == 1) {
                topBar.startTitleAnimation();
            } else if (BaseApplication.getInstance().getPlayerSettings().getMode() == 2) {
                // Math.random() is below 1, so scaling by 2 and truncating gives 0 or 1 with
                // roughly equal chance.
                int i = (int) (Math.random() * 2);
                if (i == 0) {
                    topBar.startTitleAnimation();
                } else if (bottomBar != null) {
                    bottomBar.show();
                }
            }
        }
    }

    @Override
    public void onStartCompat() {

        super.onStartCompat();

    }

    @Override
    public void onItemSelected(int size) {
        ItemSelector itemSelector = ItemSelector.create(this);
        itemSelector.setIndex(size);
        itemSelector.apply();
        // The flag is set only after the selector has been applied.
        itemSelected = true;
        StatusBarUtils.setStatusBarMode(this, true);
    }

    public void shareApp(String firebaseName) {
        // The shared text is the share message, a CRLF line break, then the store page link for
        // this package.
        String urlShare = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg) + "\r\n" + urlShare);
        safeDkStartActivity(this, Intent.createChooser(intent, getString(R.string.share)));
    }

    @Override
    public void setBannerVisible(boolean show) {
        if (topBar != null) {
            topBar.setBarVisible(show);
        }
    }

    @Override
    public void initComponent() {
        // Casts the application to TApplication, so any other application class throws here.
        DaggerMusicComponent.ComponentBuilder builder = DaggerMusicComponent.builder();
        TApplication application = (TApplication) BaseApplication.getInstance();
        builder.setComponent(application.getAppComponent());
        activityComponent = builder.build();
    }

    @Override
    public void preloadInterstitial() {
        // Skips the loading and main screens; every other subclass requests a non-forced
        // interstitial load.
        if (this instanceof LoadingActivity) {
            return;
        }
        if (this instanceof MainActivity) {
            return;
        }
        AdHelper.loadInterstitial(false);
    }

    @Override
    public void preloadInterstitialIfNotMain() {
        // Same exclusions as preloadInterstitial, only checked in the other order.
        if (this instanceof MainActivity) {
            return;
        }
        if (this instanceof LoadingActivity) {
            return;
        }
        AdHelper.loadInterstitial(false);
    }

    @Override
    public void secureWindow() {
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void bindViews() {

        // Lookup failures are swallowed and leave the field null, which is why the banner methods
        // check for null.
        try {
            topBar = findViewById(R.id.v4);
            baseTitleBar = topBar;
        } catch (Exception e) {

        }
        try {
            // Subclasses change which view becomes the bottom bar by overriding getContainerId.
            bottomBar = findViewById(getContainerId());
        } catch (Exception e) {

        }

    }

    @Override
    public void bindServices() {
        // BIND_AUTO_CREATE creates each service if it is not already running while the binding
        // lasts.
        bindService(new Intent(this, MusicS.class), musicConnection, BIND_AUTO_CREATE);
        bindService(new Intent(this, DownLoadS.class), downloadConnection, BIND_AUTO_CREATE);
    }

    // SafeDK 包装的 startActivity，记录调用并检测广告点击
    public static void safeDkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reporting happens before dispatch, and the result of super is returned unchanged.
        DetectTouchUtils.activityOnTouch("butterknife", ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getContainerId() {
        return R.id.p8;
    }
}
