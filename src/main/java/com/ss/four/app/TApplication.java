/*
 * Application class that builds the app-wide Dagger component, starts ads and the MusicS playback
 * service, and loads the Discover data. setup creates appComponent, which BasePopup, DownLoadS and
 * MusicS read through getAppComponent. A lifecycle listener records the time of each pause. On a
 * later resume outside LoadingActivity, it re-shows a banner if the app was away longer than the
 * ad interval. initUi fetches the Discover page into songSearchResult and announces it with a
 * FindDataEvent.
 */
package com.ss.four.app;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.library.musicplay.MyLifecycleObserver;
import com.musicboxjp.free.music.download.music.player.R;
import com.music.four.AdHelper;
import com.music.four.App;
import com.music.four.AppComponent;
import com.music.four.DaggerAppComponent;
import com.music.four.AppModule;
import com.music.four.BaseFloatPlayer;
import com.music.four.AppUtils;
import com.music.four.BaseApplication;
import com.music.four.BaseObserver;
import com.music.four.ColorUtils;
import com.music.four.EventBusHelper;
import com.music.four.FindData;
import com.music.four.FindDataEvent;
import com.music.four.LifecycleHelper;
import com.music.four.Logger2;
import com.music.four.PlayerSettings;
import com.music.four.PrefsUtil;
import com.music.four.RefreshFooterView;
import com.music.four.RefreshHeaderView;
import com.music.four.SchedulerUtils;
import com.music.four.SearchSongResult;
import com.music.four.SongRemoteModel;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ss.four.ui.LoadingActivity;

public class TApplication extends App<SongRemoteModel, BaseFloatPlayer> {

    static {
        //设置全局的Header构建器
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {

            // These builders are registered in a static initializer, so they are in place before
            // any SmartRefreshLayout is created.
            return new RefreshFooterView(context);
        });
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            RefreshHeaderView header = new RefreshHeaderView(context);
            // 设置背景色
            header.setPrimaryColors(ColorUtils.getColor(context, R.color.main_2), ColorUtils.getColor(context, R.color.main_2));
            header.setEnableLastTime(false);
            return header;
        });
    }

    public SearchSongResult songSearchResult;
    public AppComponent appComponent;
    public MyLifecycleObserver.LifecycleListener lifecycleObserver = new MyLifecycleObserver.LifecycleListener() {

        @Override
        public void onStart() {
            LifecycleHelper.logStart(this);
        }

        @Override
        public void onResume() {
            LifecycleHelper.logResume(this);
            // Missing, finishing, destroyed and loading-screen activities are skipped, so the
            // banner is never attached over the splash or a closing screen.
            if (currentActivity == null) {
                return;
            }
            if (currentActivity.isFinishing()) {
                return;
            }
            if (currentActivity.isDestroyed()) {
                return;
            }

            if (currentActivity instanceof LoadingActivity) {
                return;
            }
            // Minimum time in the background before the banner is shown again
            long delay = TApplication.this.getPlayerSettings().getAdInterval() * 1000L;

            // An interval of 0 falls back to 15 s. For example, an interval of 30 gives 30000 ms:
            // a resume 31000 ms after the last pause shows the banner, and one after 20000 ms does
            // not.
            if (delay == 0) {
                delay = 15 * 1000L;
            }
            if (rootView == null) {
                // The banner layout is inflated once and reused. Before each showing it is removed
                // from its previous parent, which is assumed to be a FrameLayout, because a view
                // can have only one parent.
                rootView = (ViewGroup) LayoutInflater.from(TApplication.this).inflate(R.layout.a9, null);
            }
            if (System.currentTimeMillis() - startTime > delay) {
                ViewParent parent = rootView.getParent();
                if (parent != null) {
                    FrameLayout frameLayout = (FrameLayout) parent;
                    frameLayout.removeView(rootView);
                }
                AdHelper.showBanner(rootView, true);
            }

        }

        @Override
        public void onPause() {
            LifecycleHelper.logPause(this);
            // Each pause resets the clock that onResume measures against.
            startTime = System.currentTimeMillis();
            AdHelper.loadOpenAd();
        }

        @Override
        public void onStop() {
            LifecycleHelper.logStop(this);
            if (TApplication.this.getPlayerSettings().getStopOnBackground() == 1) {
                // 执行一些后台播放相关的操作
                TApplication.this.getMusicService().stopPlayback();
            }
        }

        @Override
        public void onDestroy() {
            LifecycleHelper.logDestroy(this);
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before classes from secondary dex files are loaded.
        MultiDex.install(this);
    }

    @Override
    public void setup() {
        // LOG_DEBUG is forced off on every setup. getAppComponent returns null until this method
        // has built and injected the component.
        PrefsUtil.put(this, "LOG_DEBUG", Boolean.FALSE);
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.setAppModule(new AppModule(this));
        appComponent = builder.build();
        appComponent.inject(this);

    }

    /**
     * 启动广告定时器
     */
    public void scheduleAdTimer() {
        // The ad delay is in seconds, and 0 or a negative value means 45 s; for example, 20
        // becomes 20000 ms. The pending task is removed first, so repeated calls restart the
        // countdown instead of stacking timers.
        int delay = BaseApplication.getInstance().getPlayerSettings().getAdDelay();
        if (delay <= 0) {
            delay = 45 * 1000;
        } else {
            delay = delay * 1000;
        }
        mainHandler.removeCallbacks(adTimerTask);
        mainHandler.postDelayed(adTimerTask, delay);
    }

    /**
     * The Runnable is held in a field so that the same instance is posted and removed;
     * removeCallbacks matches by identity.
     */
    public Runnable adTimerTask = this::onAdTimerTick;

    private void onAdTimerTick() {
        // The tick runs once: nothing in it reposts the timer.
        if (startedCount > 0) {

            // 应用在前台时，显示插屏广告
            AdHelper.showInterstitialWithCallback(null);
        }
    }

    @Override
    public void initDependencies() {
        MyLifecycleObserver.getInstance().addObserver(lifecycleObserver);

        AdHelper.initAds(this);

        // From Android O, startForegroundService is used, and any exception from it is swallowed,
        // so the service may not be running afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                startForegroundService(new Intent(this, MusicS.class));
            } catch (Exception ignored) {

            }

        } else {
            startService(new Intent(this, MusicS.class));
        }

        refreshViews();

    }

    public SearchSongResult getSongSearchResult() {
        return songSearchResult;
    }

    /**
     * The Discover page data (getSongSearchResult under the name the Discover tab reads).
     */
    public FindData getFindData() {
        return songSearchResult;
    }

    @Override
    public void onPlayerSettings(PlayerSettings settings, int mOpen) {
        super.onPlayerSettings(settings, mOpen);

        // An mOpen of 1 preloads the open ad and shows an interstitial, after the base class has
        // handled the settings.
        if (mOpen == 1) {

            AdHelper.loadOpenAd();
            AdHelper.showInterstitial(this);
        }
    }

    @Override
    public void initUi() {
        String versionName = AppUtils.getAppVersionName(this);
        // The request runs on the io scheduler and its result is delivered on the main thread.
        // songSearchResult is therefore set before FindDataEvent is posted, so listeners can read
        // getFindData as soon as they receive the event. On error, the previous value is kept.
        view
                .fetchPage(languageCode, countryCode, versionName)
                .compose(SchedulerUtils.handleResult())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(SchedulerUtils.mainThread())
                .subscribe(new BaseObserver<SearchSongResult>(null) {

                    @Override
                    public void onNext(SearchSongResult value) {
                        super.onNext(value);
                        songSearchResult = value;
                        EventBusHelper.getDefault().post(new FindDataEvent());
                        Logger2.log("===find=succ=");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger2.log("===find=erorr=" + e.getMessage());
                    }
                });
    }


    @Override
    public void showAd(String code, int action, int status) {
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/ss/four/app/TApplication;->onCreate()V");
        // DexBridge is called before super.onCreate, so SafeDK's hook runs ahead of the rest of
        // startup.
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
    }
}
