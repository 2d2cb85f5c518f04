/*
 * Connects every screen to its presenter and to the app's music and download services. Subclasses
 * bind the services; the two ServiceConnections then fill the service fields and register
 * playerListener, which passes playback callbacks to the main thread. onDestroy undoes this: it
 * removes listeners, unbinds only the services bindService reported as bound, drops pending
 * main-thread posts and removes the screen from ActivityStack. The playing helpers all go through
 * the music service and do nothing while it is unbound.
 */
package com.music.four;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.library.musicplay.greendao.DaoSession;
import com.library.musicplay.greendao.MusicEntity;

import java.util.List;


/**
 * Base of every screen (BaseActivity is the app's subclass). onCreate runs, in this order:
 * initComponent, injection of this screen through the component, the content view
 * (createView / createContentView / inflateContentView), bindViews, the presenter hook
 * (initPresenter / attachPresenter / bindPresenter / bindView / registerEvents), then the
 * presenter gets this screen as its view, the view hook (initViews / initView / setupViews),
 * bindServices, the data hook (loadData / initData / setupHeader) and the interstitial hook
 * (preloadInterstitial / preloadInterstitialIfNotMain); onResume shows and refreshes the banner. Each group is
 * one hook under several names: the base version of a name calls the next name, so whichever name
 * a screen overrides is the one that runs.
 * <p>
 * The injected presenter is one object under the names presenter and basePresenter. The music
 * service proxy is one object under playerService, playService, musicPlayer and mMusicService;
 * the download service proxy under downloadService and remoteService.
 */
public abstract class ActivityRef<T extends BasePresenter, V extends BasePlayerView> extends AppCompatActivity implements BaseView, AppScreen {

    /**
     * Set together with basePresenter by setPresenter; assigning one directly leaves the other
     * stale.
     */
    public T presenter;
    public T basePresenter;

    /**
     * initComponent must set this before injectMembers runs; if it stays null, nothing is
     * injected.
     */
    public MusicComponent activityComponent;
    public DaoSession daoSession;

    /** The bottom player bar, when the layout has one. */
    public V bottomBar;
    /**
     * Set only by onItemSelected and never reset here.
     */
    public boolean itemSelected;

    /**
     * Set as a group by setMusicService; all four are null until the service connects and again
     * after a disconnect.
     */
    public IMusicPlayer playerService;
    public IMusicPlayer playService;
    public IMusicPlayer musicPlayer;
    public IMusicPlayer mMusicService;

    public IRemoteService downloadService;
    public IRemoteService remoteService;

    /**
     * The Bundle given to onCreate, which is null on a fresh launch.
     */
    public Bundle savedState;
    /**
     * Posts to the main thread. Its queue is cleared in onDestroy, so callbacks still pending at
     * that point never run on a destroyed screen.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Hold the return values of bindService, so onDestroy unbinds only connections that were
     * actually bound.
     */
    public boolean musicBound;
    public boolean downloadBound;

    /**
     * Forwards the music service's callbacks to this screen (and its bottom bar) on the main
     * thread.
     */
    public final MusicPlayerListener playerListener = new MusicPlayerListener.ListenerStub() {
        @Override
        public void onPlayTimeChanged(long seconds) {
            // The same seconds value goes to both hook names, so a screen can override either one.
            onMainThread(() -> {
                onTimeUpdate(seconds);
                showSleepTimer(seconds);
            });
        }

        @Override
        public void onRepeatModeChanged(int mode) {
            onMainThread(() -> onRepeatChanged(mode));
        }

        @Override
        public void onPlayStateChanged(boolean playing) {
            onMainThread(() -> {
                // The bar is updated before the screen's own hook, and only when this layout has
                // one.
                if (bottomBar != null) {
                    bottomBar.setPlayStatus(playing);
                }
                ActivityRef.this.onPlayStateChanged(playing);
            });
        }

        @Override
        public void onTrackChanged(MusicEntity entity) {
            // null: the queue was emptied; the bar hides, the screens (which read the song) are
            // not told.
            onMainThread(() -> {
                if (bottomBar != null) {
                    bottomBar.setPlayResoues(entity);
                }
                if (entity != null) {
                    ActivityRef.this.onTrackChanged(entity);
                }
            });
        }

        @Override
        public void onProgress(long position, long buffered, long duration) {
            onMainThread(() -> {
                if (bottomBar != null) {
                    bottomBar.updateProgress(position, buffered, duration);
                }
                onProgressUpdate(position, buffered, duration);
            });
        }
    };

    public void onMainThread(Runnable action) {
        // On the main thread the action runs at once, synchronously. From any other thread it is
        // queued and runs later, in posting order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            uiHandler.post(action);
        }
    }

    public ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // setMusicService fills all four fields first. If the proxy comes back null, no
            // listener is registered and the screen hook is not called.
            setMusicService(IMusicPlayer.Stub.asInterface(service));
            if (playerService == null) {
                return;
            }
            try {
                // A failed registration is only logged: the screen still gets onServiceConnected
                // but receives no playback updates.
                playerService.registerListener(playerListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            ActivityRef.this.onServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // This only clears the fields, so onDestroy then skips unregistering the listener
            // because playerService is null.
            setMusicService(null);
        }
    };

    public ServiceConnection downloadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            setDownloadService(IRemoteService.Stub.asInterface(service));
            if (downloadService == null) {
                return;
            }
            // The screen sees the service fields set before startListening registers its
            // callbacks.
            onConnected();
            startListening();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            setDownloadService(null);
            // The fields are cleared before the screen hears of the disconnect, so onDisconnected
            // sees null services.
            onDisconnected();
        }
    };

    public void setPresenter(T presenter) {
        this.presenter = presenter;
        this.basePresenter = presenter;
    }

    public void setMusicService(IMusicPlayer player) {
        playerService = player;
        playService = player;
        musicPlayer = player;
        mMusicService = player;
    }

    public void setDownloadService(IRemoteService service) {
        downloadService = service;
        remoteService = service;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        // Registered first and removed at the very end of onDestroy, so the stack holds the screen
        // for its whole life.
        ActivityStack.getInstance().addActivity(this);
        initComponent();
        // The result is ignored. A screen with no matching inject method keeps a null presenter,
        // and attachPresenterView then does nothing.
        ActivityInjector.injectMembers(activityComponent, this);
        View content = createView();
        // A null view means onCreate sets no content at all.
        if (content != null) {
            setContentView(content);
        }
        bindViews();
        // Runs after bindViews, so a bottomBar assigned there gets its controls; one assigned
        // later gets none.
        bindBottomBar();
        initPresenter();
        // Runs after the presenter hook, so a presenter set or replaced there is still attached to
        // this screen.
        attachPresenterView();
        initViews();
        // Binding completes asynchronously: the connection callbacks come later on the main
        // thread, so the service fields are normally still null during loadData.
        bindServices();
        loadData();
        preloadInterstitial();
    }

    /**
     * The bottom bar's play/pause and next buttons drive the music service.
     */
    public void bindBottomBar() {
        if (bottomBar == null) {
            return;
        }
        // Replaces any listener the bar already had.
        bottomBar.controlListener = new BasePlayerView.ControlListener() {
            @Override
            public void onPlayPause() {
                try {
                    // Taps made while the service is unbound are ignored.
                    if (playerService != null) {
                        playerService.togglePlay();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext() {
                try {
                    if (playerService != null) {
                        playerService.skipNext();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * The presenter (injected, or injected again by the presenter hook) reports to this screen.
     */
    @SuppressWarnings("unchecked")
    public void attachPresenterView() {
        if (presenter != null) {
            // The unchecked call hands this screen to the raw presenter type.
            presenter.attachView(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        onStartCompat();
    }

    /**
     * As the screen opens or comes back: its banner shown or hidden as the server's ad and banner
     * switches say, then refreshed (updateBanner, and showBannerAd for the screens that pick
     * their banner by ad mode).
     */
    @Override
    public void onResume() {
        super.onResume();
        PlayerSettings settings = BaseApplication.getInstance().getPlayerSettings();
        // Both switches must be non-zero: with ads at 1 and banner at 0, the banner is hidden.
        // updateBanner and showBannerAd run either way.
        setBannerVisible(settings.getAdsEnabled() != 0 && settings.getBannerEnabled() != 0);
        updateBanner();
        showBannerAd();
    }

    @Override
    public void onDestroy() {
        // Paired with startListening: the screen's download callbacks are removed before anything
        // is unbound.
        stopListening();
        if (playerService != null) {
            try {
                // Catches any Exception, not only RemoteException, so a failed unregister never
                // stops the rest of the teardown.
                playerService.unregisterListener(playerListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Unbinding a connection that was never bound throws IllegalArgumentException, hence the
        // check on the flag.
        if (musicBound) {
            unbindService(musicConnection);
            musicBound = false;
        }
        if (downloadBound) {
            unbindService(downloadConnection);
            downloadBound = false;
        }
        // A null token removes every pending callback and message on this handler.
        uiHandler.removeCallbacksAndMessages(null);
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean bindService(android.content.Intent service, ServiceConnection conn, int flags) {
        // Records the result for the two known connections; any other connection passes through
        // untracked.
        boolean bound = super.bindService(service, conn, flags);
        if (conn == musicConnection) {
            musicBound = bound;
        } else if (conn == downloadConnection) {
            downloadBound = bound;
        }
        return bound;
    }

    // ---- content view hook: createView / createContentView / inflateContentView

    public View createView() {
        return createContentView();
    }

    public View createContentView() {
        return inflateContentView();
    }

    public View inflateContentView() {
        // The default null means onCreate sets no content view unless a screen overrides one of
        // the three names.
        return null;
    }

    // ---- presenter hook: initPresenter / attachPresenter / bindPresenter / bindView / registerEvents

    public void initPresenter() {
        attachPresenter();
    }

    public void attachPresenter() {
        bindPresenter();
    }

    public void bindPresenter() {
        bindView();
    }

    public void bindView() {
        registerEvents();
    }

    public void registerEvents() {
    }

    // ---- view hook: initViews / initView / setupViews

    public void initViews() {
        initView();
    }

    public void initView() {
        setupViews();
    }

    public void setupViews() {
    }

    // ---- data hook: loadData / initData / setupHeader

    public void loadData() {
        initData();
    }

    public void initData() {
        setupHeader();
    }

    public void setupHeader() {
        // The last step of the data hook calls showSingerInfo, which by default does nothing.
        showSingerInfo();
    }

    public void showSingerInfo() {
    }

    // ---- other hooks

    public void initComponent() {
    }

    public void bindViews() {
    }

    public void bindServices() {
    }

    public int getContainerId() {
        // 0 means the screen has no fragment container.
        return 0;
    }

    public void onStartCompat() {
    }

    public void onItemSelected(int index) {
        // The index is ignored; any selection just sets the flag.
        itemSelected = true;
    }

    public void updateBanner() {
    }

    public void showBannerAd() {
    }

    public void setBannerVisible(boolean visible) {
    }

    /**
     * As a screen opens: the interstitial, which the app asks for on every screen but the splash
     * and the main one.
     */
    public void preloadInterstitial() {
        preloadInterstitialIfNotMain();
    }

    public void preloadInterstitialIfNotMain() {
    }

    public void secureWindow() {
    }

    /** The music service is bound: playerService and its names are set. */
    public void onServiceConnected() {
    }

    /** The download service is bound: downloadService and its names are set. */
    public void onConnected() {
    }

    public void onDisconnected() {
    }

    /** Called once the download service is bound, to register this screen's callbacks. */
    public void startListening() {
    }

    /** Called when the screen is destroyed, to unregister them. */
    public void stopListening() {
    }

    public void onTrackChanged(MusicEntity entity) {
    }

    public void onPlayStateChanged(boolean playing) {
    }

    public void onRepeatChanged(int repeatMode) {
    }

    public void onProgressUpdate(long position, long buffered, long duration) {
    }

    /** Seconds left on the sleep timer, once a second while it runs (0 when it ends). */
    public void onTimeUpdate(long seconds) {
    }

    /** The sleep-timer tick under the name the settings screen uses. */
    public void showSleepTimer(long seconds) {
    }

    public Bundle getSavedState() {
        return savedState;
    }

    /** True once the music service is bound to this screen. */
    public boolean isServiceRunning() {
        // Based on the proxy, not on musicBound, so it is true only between a successful
        // connection and a disconnect.
        return playerService != null;
    }

    /** Height of the status bar above this screen's content. */
    public int getTopInset() {
        return StatusBarUtils.getStatusBarHeight(this);
    }

    // ---- playing (through the music service)

    public void playList(List<MusicEntity> list, int position) {
        // A null or empty list, or an unbound service, is ignored silently; position is passed on
        // unchecked.
        if (playerService == null || list == null || list.isEmpty()) {
            return;
        }
        try {
            playerService.playFromList(list, position);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void playMusic(List<MusicEntity> list, int position) {
        // The overloads below are aliases under the names the screens call; all end in playList.
        playList(list, position);
    }

    public void playAll(List<MusicEntity> list, int position) {
        playList(list, position);
    }

    public void playMusicList(List<MusicEntity> list, int position) {
        playList(list, position);
    }

    /**
     * Plays one song now (it is put next in the queue and started).
     */
    public void playMusic(MusicEntity music, boolean now) {
        // Does nothing when the service is unbound or the song is null.
        if (playerService == null || music == null) {
            return;
        }
        try {
            // now is passed to the service as is; remote failures are only logged.
            playerService.addNext(music, now);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    // ---- BaseView (bindToLifecycle / bindLifecycle are BaseView's, bound to this lifecycle)

    @Override
    public void showMessage(String message) {
        // A short toast on this screen's context.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String message) {
        // Alias of showMessage under the name some screens call.
        showMessage(message);
    }
}
