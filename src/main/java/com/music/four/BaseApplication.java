/*
 * Acts as the process-wide application object: in the main process onCreate publishes the static
 * instance, runs the subclass's setup, attaches startupLoader, records whether an action bar is
 * present and calls initLifecycle, then seeds default song lists through the DAO on first launch.
 * Player settings are built lazily from stored preferences and later replaced when
 * onPlayerSettings delivers loaded ones, with the local fullEnabled, searchEnabled and
 * recommendEnabled flags applied in both cases. Lifecycle callbacks keep activity counts and
 * references to the current and top activities. Playlist and genre results write one shared stored
 * flag that shouldHideYoutubeMusic reads, and each posts a FindDataEvent.
 */
package com.music.four;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Insets;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import com.google.firebase.messaging.FirebaseMessaging;
import com.library.musicplay.greendao.DaoSession;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public abstract class BaseApplication<V extends SongListManager, F extends FloatStateManager> extends ApplicationBase implements AppCallback {
    /**
     * Set in onCreate only when running in the main process; other processes return before
     * assigning it.
     */
    public static BaseApplication instance;
    public long startTime;

    public WindowManager windowManager;
    /**
     * Changed only by the started and stopped callbacks registered in initLifecycle.
     */
    public int startedCount;
    /**
     * Created but not yet destroyed activities; when it reaches zero, currentActivity and
     * topActivity are cleared.
     */
    public int activityCount;
    public Activity currentActivity;
    public DaoSession daoSession;
    public MusicApiRequests serviceHolder;
    /**
     * Setting this through setYOffset clamps any value below zero to 0.
     */
    public int yOffset;
    public boolean recommendEnabled = true;
    public boolean searchEnabled = true;
    public boolean fullEnabled = true;
    public GeoInfo geoInfo;
    public TelephonyManager telephonyManager;
    public PlayerSettings playerSettings;
    public ViewGroup rootView;
    /**
     * These start as "ja" and "jp", so getLanguageCode and getLocaleCountry read the device locale
     * only after they are emptied; updateLocale overwrites both unconditionally.
     */
    public String languageCode = "ja";
    public String countryCode = "jp";
    public Handler mainHandler;
    public GenreData genreData;
    public PlaylistInfo playlistInfo;
    public ActivityRef topActivity;
    public StartupLoader<V> startupLoader;
    public V view;
    public F presenter;
    /**
     * Scans the running app processes for the given pid and returns its name, or null when the
     * list is null or no entry has that pid; onCreate compares the result with the package name to
     * detect the main process.
     */
    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }
    /**
     * Returns null before the main process's onCreate has run, and in other processes.
     */
    public static synchronized BaseApplication getInstance() {
        return instance;
    }

    /**
     * Installs ContextInstaller as soon as the base context is attached, which is before onCreate
     * runs.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ContextInstaller.install(this);
    }

    public abstract void setup();

    public abstract void showAd(String type, int interval, int itemType);

    @Override
    public void onUpdateStarted() {
    }

    /**
     * Prefers the geoInfo country over the telephony network country; an empty result or "CN" in
     * any case becomes "JP", so "cn" from telephony returns "JP" while "kr" is returned unchanged
     * in lower case.
     */
    public String getNetworkCountry() {
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        }
        String simCountry = telephonyManager.getNetworkCountryIso();
        if (geoInfo != null && geoInfo.getCountryCode() != null) {
            simCountry = geoInfo.getCountryCode();
        }
        if (TextUtils.isEmpty(simCountry) || TextUtils.equals(simCountry.toUpperCase(), "CN")) {
            simCountry = "JP";
        }
        Logger2.log("======ip=====" + simCountry);
        return simCountry;
    }

    public int getYOffset() {
        return yOffset;
    }

    /**
     * Built lazily on the first call from stored preferences and cached until onPlayerSettings
     * replaces it.
     */
    public PlayerSettings getPlayerSettings() {
        if (playerSettings == null) {

            // With MUMA set, the mode is 4 and the second value is 1, and the local feature flags
            // switch off full, search and recommend.
            boolean isMuma = PrefsUtil.getBoolean(this, "MUMA", false);
            if (isMuma) {
                playerSettings = new PlayerSettings(4, 1);
                if (!fullEnabled){
                    playerSettings.setFullEnabled(0);
                }
                if (!searchEnabled){
                    playerSettings.setSearchEnabled(0);
                }
                if (!recommendEnabled){
                    playerSettings.setRecommendEnabled(0);
                }
                // Subscribe once to the download topic matching the current language
                if (!PrefsUtil.getBoolean(BaseApplication.this, "FIREBASE_SUB1", false)) {
                    // Only "ja" and "ko" have their own topics; any other language, including an
                    // empty one, joins the "en" topic.
                    if (TextUtils.equals(languageCode, "ja")) {
                        FirebaseMessaging
                                .getInstance()
                                .subscribeToTopic("open_download_ja");
                    } else if (TextUtils.equals(languageCode, "ko")) {
                        FirebaseMessaging
                                .getInstance()
                                .subscribeToTopic("open_download_ko");
                    } else
                        FirebaseMessaging
                                .getInstance()
                                .subscribeToTopic("open_download_en");
                    PrefsUtil.put(BaseApplication.this, "FIREBASE_SUB1", true);
                }
            } else {
                // Without MUMA, the mode comes from RES_TYPE (default 1), and the second value is
                // 1 only for types above 1. For example, 3 gives (3, 1) and 1 gives (1, 0). The
                // feature flags apply only to types above 1.
                int type = PrefsUtil.getInt(this, "RES_TYPE", 1);
                playerSettings = new PlayerSettings(type, type > 1 ? 1 : 0);
                if (type > 1){
                    if (!fullEnabled){
                        playerSettings.setFullEnabled(0);
                    }
                    if (!searchEnabled){
                        playerSettings.setSearchEnabled(0);
                    }
                    if (!recommendEnabled){
                        playerSettings.setRecommendEnabled(0);
                    }
                }
            }
        }
        return playerSettings;
    }

    public boolean isMumaMode() {
        // Mode 4 is the MUMA configuration; calling this builds the settings if none exist yet.
        return getPlayerSettings().getMode() == 4;
    }

    public String getLocaleCountry() {
        // The device locale is read only when countryCode is empty, and that read also overwrites
        // languageCode; from Android N on, the first LocaleList entry is used.
        if (TextUtils.isEmpty(countryCode)) {
            Locale locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LocaleList.getDefault().get(0);
            } else {
                locale = Locale.getDefault();
            }
            languageCode = locale.getLanguage().toLowerCase();
            countryCode = locale.getCountry().toLowerCase();
        }
        return countryCode;
    }

    public boolean isPlayable(MusicEntity info) {
        // Playable when the entry is not an MV and its picture is empty or not hosted on
        // i.ytimg.com, when it is local, or when it is marked downloaded and a file named by its
        // id exists under MUSIC_DIR_PATH.
        return (info.getIs_mv() == 0 && (TextUtils.isEmpty(info.getPic()) || !info.getPic().contains("i.ytimg.com"))) || info.getIsLocalMusic() || (info.getIsDownloadSuccess() && new File(AppConstants.MUSIC_DIR_PATH + info.getId()).exists());
    }

    public F getPresenter() {
        return presenter;
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
        // Negative offsets are stored as 0, so -20 becomes 0.
        if (yOffset < 0) {
            this.yOffset = 0;
        }
        // Outside mode 4, the presenter refreshes its visibility after each offset change.
        if (!isMumaMode()) {
            getPresenter().updateVisibility();
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * The running music service; null while it is not created.
     */
    public MusicPlaybackService getMusicService() {
        return MusicPlaybackService.instance;
    }


    /**
     * Order matters here. Dependencies come first, then the lifecycle callbacks, then mainHandler
     * (created before the ad calls), then startupLoader. It must be non-null here, unlike in
     * onCreate.
     */
    public final void initLifecycle() {
        initDependencies();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                Logger2.log("app=====onActivityCreated=");
                // Counts creations so onActivityDestroyed can tell when the last activity is gone.
                activityCount++;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Logger2.log("app=====onActivityStarted=" + activity);
                startedCount++;
                // The started activity becomes current; topActivity changes only for activities
                // that implement ActivityRef, so a plain activity leaves the previous ref in
                // place.
                currentActivity = activity;
                if (activity instanceof ActivityRef)
                    topActivity = (ActivityRef) activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
                if (activity instanceof ActivityRef)
                    topActivity = (ActivityRef) activity;

                // Outside mode 4, every resume makes the presenter refresh its visibility.
                if (!isMumaMode()) {
                    getPresenter().updateVisibility();
                }
                Logger2.log("===onresume==" + activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                Logger2.log("app=====onActivityStopped=" + activity);
                startedCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityCount--;
                // References are cleared only when the last created activity is destroyed, so
                // stopped activities that still exist stay referenced.
                if (activityCount == 0) {
                    currentActivity = null;
                    topActivity = null;
                }
            }
        });
        mainHandler = new Handler(Looper.getMainLooper());

        showAd("Banner", 0 , 2);
        showAd("full", 0 , 2);
        showAd("native", 0 , 2);
        startupLoader.prepare();
        startupLoader.loadGeoInfo();
    }

    public String getLanguageCode() {
        if (TextUtils.isEmpty(languageCode)) {
            Locale locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LocaleList.getDefault().get(0);
            } else {
                locale = Locale.getDefault();
            }
            languageCode = locale.getLanguage().toLowerCase();
            countryCode = locale.getCountry().toLowerCase();
        }
        return languageCode;
    }

    @Override
    public void setPlaylistInfo(PlaylistInfo playlistInfo) {
        this.playlistInfo = playlistInfo;
        // The stored flag becomes true only for a non-null result with no tracks and no albums; a
        // null or non-empty result clears it. setGenreData writes the same key, so whichever call
        // runs later decides the value.
        if (playlistInfo != null && playlistInfo.getTracks().size() == 0 && this.playlistInfo.getAlbums().size() == 0)
            PrefsUtil.put(BaseApplication.getInstance(), "YOUTUBE_MUSIC_HEI", true);
        else PrefsUtil.put(BaseApplication.getInstance(), "YOUTUBE_MUSIC_HEI", false);
        // Listeners are notified after the flag is written, so they read the updated value.
        EventBusHelper.getInstance().post(new FindDataEvent());

    }

    public PlaylistInfo getPlaylistInfo() {
        return playlistInfo;
    }

    @Override
    public void setGeoInfo(GeoInfo info) {
        geoInfo = info;
    }

    /**
     * Hidden when the stored flag is set, when the network country appears in the comma-separated
     * region list (default "KR"), or when visibility is not 1. The list's codes are upper case:
     * "KR,JP" splits to KR and JP, and the country (telephony reports "jp") is matched upper-cased.
     */
    public boolean shouldHideYoutubeMusic() {
        boolean isShow = PrefsUtil.getBoolean(BaseApplication.getInstance(), "YOUTUBE_MUSIC_HEI", false);
        if (isShow)
            return true;
        String country = BaseApplication.getInstance().getPlayerSettings().getYoutubeRegions();
        if (TextUtils.isEmpty(country)) {
            country = "KR";
        }
        // Entries are matched exactly as split, so codes must be written without spaces, e.g.
        // "KR,JP" rather than "KR, JP".
        List<String> strings = Arrays.asList(country.split(","));
        if (strings.contains(BaseApplication.getInstance().getNetworkCountry().toUpperCase()))
            return true;
        else if (BaseApplication.getInstance().getPlayerSettings().getYoutubeVisibility() != 1)
            return true;
        return false;
    }

    public void refreshViews() {
        startupLoader.loadPlaylistInfo();
        startupLoader.loadGenres();
    }

    @Override
    public void onPlayerSettings(PlayerSettings settings, int retries) {
        // Locally disabled features override the loaded values, as getPlayerSettings does for
        // settings built from preferences.
        if (!fullEnabled){
            settings.setFullEnabled(0);
        }
        if (!searchEnabled){
            settings.setSearchEnabled(0);
        }
        if (!recommendEnabled){
            settings.setRecommendEnabled(0);
        }
        // The loaded settings replace any lazily built ones before initUi runs.
        getInstance().playerSettings = settings;
        initUi();
    }

    public void updateLocale() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        // Unlike the getters, this always re-reads the device locale and then asks startupLoader
        // to load settings again.
        languageCode = locale.getLanguage().toLowerCase();
        countryCode = locale.getCountry().toLowerCase();
        startupLoader.loadSettings();
    }

    public GenreData getGenreData() {
        return genreData;
    }

    @Override
    public void setGenreData(GenreData genreData) {
        this.genreData = genreData;
        // The flag becomes true only when albums is non-null and albums, tracks and artists are
        // all empty; in every other case, including a null result, it is cleared.
        if (this.genreData != null && this.genreData.getAlbums() != null && this.genreData.getAlbums().size() == 0 && this.genreData.getTracks().size() == 0 && this.genreData.getArtists().size() == 0)
            PrefsUtil.put(BaseApplication.getInstance(), "YOUTUBE_MUSIC_HEI", true);
        else PrefsUtil.put(BaseApplication.getInstance(), "YOUTUBE_MUSIC_HEI", false);
        EventBusHelper.getInstance().post(new FindDataEvent());
    }

    public ActivityRef getTopActivity() {
        return topActivity;
    }

    public int getScreenWidth() {
        if (windowManager == null) {
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        }
        // From Android R on, the window bounds are used; earlier versions use the display's real
        // size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return windowManager.getCurrentWindowMetrics().getBounds().width();
        } else {
            Point point = new Point();
            windowManager.getDefaultDisplay().getRealSize(point);
            return point.x;
        }
    }

    public int getScreenHeight() {
        if (windowManager == null) {
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics metrics = windowManager.getCurrentWindowMetrics();
            Insets insets = metrics.getWindowInsets()
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            // When IS_ACTION_BAR (stored in onCreate) is true, the full height is returned;
            // otherwise the bottom system-bar inset is subtracted, so bounds of 2400 with a 48
            // inset give 2352.
            if (PrefsUtil.getBoolean(this, "IS_ACTION_BAR", false))
                return metrics.getBounds().height();
            return metrics.getBounds().height() - insets.bottom;
        } else {
            Point point = new Point();
            windowManager.getDefaultDisplay().getRealSize(point);
            return point.y;
        }
    }

    public V getView() {
        return view;
    }

    public abstract void initDependencies();

    public abstract void initUi();

    @Override
    public void onIdle() {

    }

    @Override
    public void onMessage(String message) {

    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Only initialize in the main process
        String processName = getProcessName(this, android.os.Process.myPid());
        // A null process name also fails this check, so a process whose name cannot be resolved
        // skips all initialization.
        if (!getPackageName().equals(processName))
            return;
        // The instance is set before setup, so setup and the later steps can reach it through
        // getInstance.
        BaseApplication.instance = this;
        setup();
        // startupLoader and daoSession are not assigned in this class, so setup or
        // initDependencies must provide them; attach is skipped when startupLoader is null.
        if (startupLoader!=null)
            startupLoader.attach(this);
        PrefsUtil.put(this, "IS_ACTION_BAR", AppUtils.hasActionBar(this));
        initLifecycle();
        // Seed the default song lists on first launch
        if (!PrefsUtil.getBoolean(BaseApplication.this, "FIRST_LUNCH", false)) {
            // Five lists are created with fixed ids; insertOrReplace overwrites any row with the
            // same id, so rerunning this block adds no duplicates.
            SongListDao songListDao = daoSession.getSongListEntityDao();
            SongListEntity favoritesEntity = new SongListEntity();
            favoritesEntity.set_id(AppConstants.FAVORITES_LIST_ID);
            SongListEntity downloadsEntity = new SongListEntity();
            downloadsEntity.set_id(AppConstants.DOWNLOADS_LIST_ID);
            SongListEntity recentEntity = new SongListEntity();
            recentEntity.set_id(AppConstants.RECENT_LIST_ID);
            SongListEntity artistEntity = new SongListEntity();
            artistEntity.set_id(AppConstants.ACTION_FOUR);
            SongListEntity videoEntity = new SongListEntity();
            videoEntity.set_id(AppConstants.RECENT_VIDEO_LIST_ID);
            songListDao.insertOrReplace(favoritesEntity);
            songListDao.insertOrReplace(downloadsEntity);
            songListDao.insertOrReplace(recentEntity);
            songListDao.insertOrReplace(artistEntity);
            songListDao.insertOrReplace(videoEntity);
            Calendar calendar = Calendar.getInstance();
            // The event value is the local date without zero padding, with Calendar's zero-based
            // month shifted by one, so month index 2 and day 5 end in "-3-5".
            AdManager.logEvent("新用户安装", "" + calendar.get(Calendar.YEAR) + "-" + (calendar
                    .get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
            PrefsUtil.put(BaseApplication.this, "INSTALL_TIME", System.currentTimeMillis());
            PrefsUtil.put(BaseApplication.this, "FIRST_LUNCH", true);
            // Setting UPDATE_RECENT_VIDEO here makes fresh installs skip the block below, since
            // the video list was just inserted.
            PrefsUtil.put(BaseApplication.this, "UPDATE_RECENT_VIDEO", true);
        }
        // Runs once where FIRST_LUNCH is set but this flag is not, adding only the RECENT_VIDEO_LIST_ID
        // list.
        if (!PrefsUtil.getBoolean(BaseApplication.this, "UPDATE_RECENT_VIDEO", false)) {
            SongListDao songListDao = daoSession.getSongListEntityDao();
            SongListEntity videoEntity = new SongListEntity();
            videoEntity.set_id(AppConstants.RECENT_VIDEO_LIST_ID);
            songListDao.insertOrReplace(videoEntity);
            PrefsUtil.put(BaseApplication.this, "UPDATE_RECENT_VIDEO", true);
        }
    }

}
