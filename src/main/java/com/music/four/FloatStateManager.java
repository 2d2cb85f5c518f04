/*
 * Keeps one video player window floating over other apps and moves it between five display states:
 * an in-app bar, a draggable small window, an expanded panel, fullscreen, and a collapsed view
 * with the screen dimmed. The constructor measures the screen, builds the window parameters,
 * inflates the views, calls the subclass hooks and starts the player, whose ready callback creates
 * the controller and replays the current entity. Every mode method edits the shared
 * playerLayoutParams and displayState, then pushes them with updateViewLayout. Most of them do
 * nothing until addWindow has attached rootView. The visible flag, set by the lifecycle listener,
 * picks between the in-app bar and the small window. User actions go out through PlayerCallback,
 * and the abstract hooks draw the subclass UI.
 */
package com.music.four;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Insets;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.library.musicplay.MyLifecycleObserver;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.play.ScreenLockView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮播放窗状态管理器
 *
 * displayState 取值：
 *   0 – 应用内迷你条
 *   1 – 可拖动的小窗
 *   2 – 展开面板
 *   3 – 全屏
 *   4 – 收起，屏幕亮度调暗
 */
public abstract class FloatStateManager {

    // ── 显示状态 ─────────────────────────────────────────────────────────────
    private static final int DISPLAY_IN_APP     = 0;
    private static final int DISPLAY_MINI       = 1;
    private static final int DISPLAY_EXPANDED   = 2;
    private static final int DISPLAY_FULLSCREEN = 3;
    private static final int DISPLAY_COLLAPSED  = 4;

    //region 系统服务 & 窗口参数
    public Context appContext;
    /**
     * Taken from the application context in the constructor. Every add, remove and layout update
     * of rootView and touchOverlay goes through it.
     */
    public WindowManager windowManager;
    /** 播放器浮窗参数 */
    public final WindowManager.LayoutParams playerLayoutParams;
    /** 拖拽小窗时添加的触控遮罩层参数 */
    public final WindowManager.LayoutParams touchLayoutParams;
    //endregion

    //region 屏幕参数
    /** 屏幕宽度（px）*/
    public int screenWidth;
    /** 屏幕完整高度（px）*/
    public int realScreenHeight;
    /** 可用高度 */
    public int usableHeight;
    /** 状态栏高度 */
    public int statusBarHeight;

    /** 小窗位置，拖拽结束时记录 */
    public int savedY;
    /**
     * savedX and savedY are written when a drag in the small window ends, and enterSmallMode reads
     * them back. Both stay 0 until the first such drag.
     */
    public int savedX;
    /**
     * Read by enterSmallMode as the window width and by enterInAppMode as the player view width.
     */
    public int savedWidth;
    /**
     * Added to the top activity's inset in enterInAppMode when that inset is not 0.
     */
    public int yOffset;
    /**
     * showMinimized adds statusBarHeight to this to get the player view's top margin.
     */
    public int savedTopMargin;
    /**
     * Player view width applied by showMinimized.
     */
    public int savedLayoutWidth;
    //endregion

    public int videoHeight;
    /** 触控遮罩层高度 */
    public int hiddenHeight;
    /** 应用是否处于前台 */
    public boolean visible;
    public boolean homeKeyPressed;
    /**
     * Inflated root of the floating window. Its parent is non-null only while it is attached, and
     * most methods test the parent for that reason.
     */
    public ScreenLockView rootView;
    /**
     * A second window that is added while the small window is being dragged and removed on release
     * or cancel. Its parent also serves as the "overlay added" flag.
     */
    public View touchOverlay;
    public YouTubePlayerView youTubePlayerView;
    /** 小窗拖到屏幕底部时显示的提示 */
    public View hintView;
    public ConstraintLayout fullscreenLayout;
    public ConstraintLayout controlLayout;
    /**
     * Mirrors the player: set by onStateChange and by direct play or pause calls here. isPlaying
     * returns it without asking the player.
     */
    public boolean playing;
    public ConstraintLayout expandLayout;
    public ConstraintLayout miniLayout;
    public View touchPadView;
    public View dragBar;
    public ImageView nextButton;
    public ImageView pauseButton;
    public ImageView previousButton;
    public ImageView shuffleButton;
    public ImageView moreButton;
    public ImageView menuButton;
    public ImageView touchArea;
    public TextView titleView;
    public TextView artistTitleView;
    public TextView durationView;
    public ImageView lockButton;
    public TextView authorView;

    public ImageView skipButton;
    public ImageView forwardButton;
    public ImageView closeButton;
    public ImageView toggleButton;
    public ImageView playButton;
    public ImageView fullscreenButton;
    public ImageView rewindButton;
    public ImageView repeatButton;
    public ImageView favoriteButton;
    public ImageView backButton;

    public RecyclerView playlistView;

    //region 模式数据
    /** 当前显示状态，见 DISPLAY_* 常量 */
    public int displayState = DISPLAY_IN_APP;
    /**
     * Holds the last value returned by cycleRepeatMode and starts at 0.
     */
    public int mode = 0;
    /**
     * Local copy of the queue. updatePlaylist and setPlaylistAndEntity replace it only when its
     * size or its id sequence differs from the incoming list.
     */
    public List<MusicEntity> playlist = new ArrayList<>();
    //endregion

    public MusicEntity currentEntity;
    /**
     * Created in onReady together with player, so it stays null until the player is ready. That is
     * why every use outside onReady checks for null.
     */
    public PlayerControlHelper controller;
    public PlayerCallback callback;
    public float durationMs;

    /**
     * Stays null until onReady, so every play, pause, cue and seek checks it first.
     */
    public VideoPlayer player;
    /**
     * A target in ms. While it is above 0, onCurrentSecond drops progress reports until the
     * reported whole second matches it. Any state change or accepted report resets it to -1.
     */
    public int pendingSeekTarget;
    /**
     * Brightness saved by showMinimized before dimming, and restored by showExpanded when it
     * leaves the collapsed state.
     */
    public float savedBrightness;

    //region 监听器 & 生命周期
    public View.OnClickListener nextClickListener = this::onNextClick;
    public View.OnClickListener previousClickListener = this::onPreviousClick;
    public View.OnClickListener playPauseClickListener = this::onPlayPauseClick;

    /** 小窗拖拽：拖到屏幕底部松手时关闭浮窗 */
    public View.OnTouchListener dragTouchListener = new View.OnTouchListener() {
        // These fields belong to the single listener instance, so they keep their values from one
        // event of a gesture to the next.
        public float downRawX;
        public int savedParamX;
        public float lastRawY;
        public int savedParamY;
        public boolean isDragHintShow;
        public float downRawY;
        public boolean dragAdded;
        public float lastRawX;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the small window can be dragged. In any other state the event is passed on
            // untouched.
            if (displayState != DISPLAY_MINI) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The down point is stored twice: as the origin for the 50 px slop test and as
                    // the start of the step-by-step deltas. The original x and y are kept so a
                    // dismiss can restore them.
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    savedParamX = playerLayoutParams.x;
                    savedParamY = playerLayoutParams.y;
                    isDragHintShow = false;
                    break;
                case MotionEvent.ACTION_MOVE: {
                    if (displayState == DISPLAY_IN_APP) {
                        dragAdded = false;
                        if (touchOverlay.getParent() != null) {
                            windowManager.removeView(touchOverlay);
                        }
                        if (isDragHintShow) {
                            hintView.setVisibility(View.INVISIBLE);
                            isDragHintShow = false;
                        }
                        return false;
                    }
                    int moveX = (int) event.getRawX();
                    int moveY = (int) event.getRawY();
                    float deltaX = moveX - lastRawX;
                    float deltaY = moveY - lastRawY;
                    // Moves within 50 px of the down point on both axes are ignored. For example,
                    // a finger 30 px right and 40 px down from the down point moves nothing.
                    if (Math.abs(moveX - downRawX) < 50 && Math.abs(moveY - downRawY) < 50) {
                        return false;
                    }
                    // The delta is measured from the previous event, not from the origin, so the
                    // position builds up step by step.
                    playerLayoutParams.x = (int) (playerLayoutParams.x + deltaX);
                    playerLayoutParams.y = (int) (playerLayoutParams.y + deltaY);

                    // The overlay is added at most once per gesture. If addView throws, the
                    // exception is swallowed and dragAdded stays true, so the add is not retried
                    // until the next gesture.
                    if (!dragAdded) {
                        dragAdded = true;
                        try {
                            if (touchOverlay.getParent() == null) {
                                windowManager.addView(touchOverlay, touchLayoutParams);
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    // 边界约束（防拖出屏外）
                    if (playerLayoutParams.x < 0) playerLayoutParams.x = 0;
                    // The right and bottom clamps use the width and height currently in
                    // playerLayoutParams. For example, with screenWidth 1080, width 400 and x 900,
                    // x becomes 680.
                    if (playerLayoutParams.x + playerLayoutParams.width > screenWidth)
                        playerLayoutParams.x = screenWidth - playerLayoutParams.width;
                    if (playerLayoutParams.y < statusBarHeight)
                        playerLayoutParams.y = statusBarHeight;
                    // For example, with usableHeight 2289, height 600 and y 1800, y becomes 1689.
                    if (playerLayoutParams.y + playerLayoutParams.height > usableHeight)
                        playerLayoutParams.y = usableHeight - playerLayoutParams.height;

                    // The full window height is read again on every move, through WindowMetrics on
                    // R and newer and through the display's real size before that.
                    int screenHeight;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        screenHeight = windowManager.getCurrentWindowMetrics().getBounds().height();
                    } else {
                        Point size = new Point();
                        windowManager.getDefaultDisplay().getRealSize(size);
                        screenHeight = size.y;
                    }
                    // The hint appears once the window bottom plus the overlay height reaches the
                    // screen bottom. For example, on a 2352 px screen with root height 600 and
                    // overlay height 0, y 1700 gives 2300 and the hint stays hidden, while y 1752
                    // gives 2352 and shows it.
                    if (playerLayoutParams.y + rootView.getHeight() + touchOverlay.getHeight() >= screenHeight) {
                        hintView.setVisibility(View.VISIBLE);
                        isDragHintShow = true;
                    } else {
                        isDragHintShow = false;
                        hintView.setVisibility(View.INVISIBLE);
                    }
                    // The window is moved on every accepted move event, after clamping.
                    windowManager.updateViewLayout(rootView, playerLayoutParams);
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                    // Returning false lets the touched view keep handling the gesture. Only a
                    // release after a real move returns true.
                    return false;
                }
                case MotionEvent.ACTION_CANCEL:
                // A cancel is handled exactly like a release.
                case MotionEvent.ACTION_UP: {
                    if (displayState == DISPLAY_IN_APP) {
                        dragAdded = false;
                        if (touchOverlay.getParent() != null) {
                            windowManager.removeView(touchOverlay);
                        }
                        if (isDragHintShow) {
                            hintView.setVisibility(View.INVISIBLE);
                            isDragHintShow = false;
                        }
                    } else {
                        dragAdded = false;
                        if (touchOverlay.getParent() != null) {
                            windowManager.removeView(touchOverlay);
                        }
                        // Releasing while the hint is visible puts x and y back to their values at
                        // the down point and asks the callback to dismiss. These restored values
                        // are not pushed to the window here.
                        if (isDragHintShow) {
                            hintView.setVisibility(View.INVISIBLE);
                            playerLayoutParams.x = savedParamX;
                            playerLayoutParams.y = savedParamY;
                            if (callback != null) callback.onDismiss(-1);
                        } else {
                            // The last partial step is added, and the result becomes the position
                            // that enterSmallMode restores next time.
                            playerLayoutParams.x = (int) (playerLayoutParams.x + (event.getRawX() - lastRawX));
                            playerLayoutParams.y = (int) (playerLayoutParams.y + (event.getRawY() - lastRawY));
                            savedX = playerLayoutParams.x;
                            savedY = playerLayoutParams.y;
                            windowManager.updateViewLayout(rootView, playerLayoutParams);
                        }
                        // A release more than 50 px from the down point consumes the event, so the
                        // click listener on the same view does not fire after a drag.
                        if (Math.abs(event.getRawX() - downRawX) >= 50 || Math.abs(event.getRawY() - downRawY) >= 50) {
                            return true;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * 系统对话框关闭广播接收器
     */
    public final BroadcastReceiver closeDialogsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // addWindow registers this receiver only with an ACTION_CLOSE_SYSTEM_DIALOGS filter.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                homeKeyPressed = false;
                onHomeKey();
            }
        }
    };

    /**
     * The visible flag follows these app-level callbacks, and placement is re-evaluated only while
     * an entity is loaded.
     */
    public MyLifecycleObserver.LifecycleListener lifecycleListener = new MyLifecycleObserver.LifecycleListener() {
        @Override
        public void onStart() {
            LifecycleHelper.start(this);
            visible = true;
            if (currentEntity != null)
                updateVisibility();
            Log.e("jsdk", "===前台onStart");
        }

        @Override
        public void onResume() {
            LifecycleHelper.resume(this);
            visible = true;
            if (currentEntity != null)
                updateVisibility();
            Log.e("jsdk", "===前台onResume");
        }

        @Override
        public void onPause() {
            LifecycleHelper.pause(this);
            visible = false;
            // In the collapsed state nothing is changed on going to the background. enterInAppMode
            // and enterSmallMode would also return early in this state.
            if (displayState == DISPLAY_COLLAPSED) {
                return;
            }
            if (currentEntity != null)
                updateVisibility();
            Log.e("jsdk", "===onPause");
        }

        @Override
        public void onStop() {
            LifecycleHelper.stop(this);
            visible = false;
            if (displayState == DISPLAY_COLLAPSED) {
                return;
            }
            if (currentEntity != null)
                updateVisibility();
            Log.e("jsdk", "===onAppBackground");
        }

        @Override
        public void onDestroy() {
            LifecycleHelper.destroy(this);
        }
    };
    //endregion

    public abstract void setVideoPlaying(boolean playing);

    /**
     * setPlaylistAndEntity calls this for every non-null entity, always with isFromPlaylist true.
     */
    public abstract void loadVideo(String videoId, boolean isFromPlaylist);

    /**
     * Called when App reports the entity as playable, after the video player has been paused.
     */
    public abstract void onVideoChanged(MusicEntity entity);

    public abstract void onLockRequested();

    /**
     * Runs after findViews and before initPlayer. All view fields are set by then, but player and
     * controller are still null.
     */
    public abstract void onViewsFound();

    public abstract void openApp();

    /**
     * Receives the Boolean emitted by checkDownloaded and also the one emitted by checkFavorite.
     */
    public abstract void onDownloadedChecked(Boolean downloaded);

    /**
     * Both values are in ms and come from onCurrentSecond and onProgress.
     */
    public abstract void onSeekProgress(float duration, float progress);

    /**
     * Called only when the local playlist has been replaced, and it is given the incoming list.
     */
    public abstract void refreshPlaylist(List<MusicEntity> list);

    /**
     * Called from onReady with the newly created controller.
     */
    public abstract void setPlayerOptions(PlayerUiOptions customPlayerUi);

    /**
     * Fed by checkLike, and called with TRUE right after a favorite click.
     */
    public abstract void onLikeLoaded(Boolean liked);

    public abstract void setDownloadButtonShown(MusicEntity currentEntity);

    /**
     * Runs in the constructor before windowManager is assigned and before any view is inflated. As
     * with every hook called from here, subclass field initialisers have not run yet.
     */
    public abstract void beforeViewsCreated();

    public abstract void onFavoriteToggled(MusicEntity currentEntity);

    /**
     * onDismiss receives -1 from every call shown. onPlaybackProgress receives the position and
     * the duration, both in ms.
     */
    public interface PlayerCallback {
        /**
         * Called on each click of the mode icon, and the returned value becomes mode.
         */
        int cycleRepeatMode();

        void onDismiss(int entityIndex);
        void onNextRequested();
        void onQueueMoveRequested(int fromPosition, int toPosition);
        void onPreviousRequested();
        void onRemoveRequested(MusicEntity entity);
        void onPlayPauseRequested();
        void onPlayingChanged(boolean playing);
        /**
         * Receives the duration in ms, already converted from seconds.
         */
        void onDurationKnown(float durationMs);
        void onPlaybackProgress(float positionMs, float durationMs);
        void onSeekRequested(float positionMs);

        /**
         * Sent on ENDED, but only when App does not report the current entity as playable.
         */
        void onPlayFinished();
    }

    // ===================================================================
    // 构造
    // ===================================================================

    @SuppressLint("WrongConstant")
    public FloatStateManager(Context context) {
        // The order matters: the lifecycle listener is registered, then the subclass hook runs,
        // then the screen is measured, then the parameters are built, then the views are inflated
        // and the player is started.
        DebugLog.log("====FloatStateManager=");
        MyLifecycleObserver.getInstance().addListener(lifecycleListener);
        // The application context is used for the system services, inflation and receiver
        // registration, not the context that was passed in.
        this.appContext = App.getInstance().getApplicationContext();
        beforeViewsCreated();
        this.windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);

        // 初始化屏幕尺寸
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On R and newer, usable height is the window bounds minus the bottom system-bar
            // inset, and the top inset becomes statusBarHeight. For example, 2400 - 48 = 2352.
            final WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
            screenWidth = windowMetrics.getBounds().width();
            realScreenHeight = windowMetrics.getBounds().height();
            final WindowInsets windowInsets = windowMetrics.getWindowInsets();
            Insets insets = windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars());
            usableHeight = windowMetrics.getBounds().height() - insets.bottom;
            statusBarHeight = insets.top;
            Log.e("jfy", windowMetrics.getBounds().height() + "=======" + insets.top + "==" + insets.bottom + "==" + insets.left + "==" + insets.right);
        } else {
            // On older versions, the real size gives the full screen, and usableHeight is the
            // metrics height plus the status bar height. For example, 2289 + 63 = 2352.
            Point size = new Point();
            windowManager.getDefaultDisplay().getRealSize(size);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = size.x;
            realScreenHeight = size.y;
            statusBarHeight = StatusBarUtils.getStatusBarHeight(appContext);
            usableHeight = displayMetrics.heightPixels + statusBarHeight;
            Log.e("jfy", usableHeight + "=======" + realScreenHeight + "==" + savedY + "==");
        }
        // 浮窗参数：手动管理 position/size
        playerLayoutParams = new WindowManager.LayoutParams();
        touchLayoutParams = new WindowManager.LayoutParams();
        // Overlay windows use TYPE_APPLICATION_OVERLAY on O and newer and TYPE_PHONE before that,
        // for both the player and the touch layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            playerLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            touchLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            playerLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            touchLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        playerLayoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE;
        playerLayoutParams.gravity = Gravity.START | Gravity.TOP;
        touchLayoutParams.gravity = Gravity.START | Gravity.TOP;
        // Not focusable and not touch modal, so touches outside the window reach the apps below
        // and the window takes no key focus. Only the player window keeps the screen on.
        playerLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        touchLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        // These are only starting values. The first mode method called from addWindow overwrites
        // the size and position.
        playerLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        playerLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        playerLayoutParams.format = PixelFormat.RGBA_8888;
        playerLayoutParams.y = statusBarHeight;

        touchLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // hiddenHeight is still 0 at this point, so the overlay starts 0 px tall at y =
        // realScreenHeight.
        touchLayoutParams.height = hiddenHeight;
        touchLayoutParams.format = PixelFormat.RGBA_8888;
        touchLayoutParams.y = realScreenHeight - hiddenHeight;

        // findViews must come before initPlayer, because initPlayer attaches listeners to the
        // views it finds.
        findViews();
        onViewsFound();
        initPlayer();
    }

    /**
     * Returns the manager's own list object, not a copy.
     */
    public static List getPlaylist(FloatStateManager manager) {
        return manager.playlist;
    }

    /**
     * Static entry point that the player-ready callbacks use to call showExpanded on the outer
     * instance.
     */
    public static void showPanel(FloatStateManager manager) {
        manager.showExpanded();
    }

    public static void updateFullscreenState(FloatStateManager manager, boolean fullscreen) {
        manager.setFullscreenState(fullscreen);
    }

    // ===================================================================
    // YouTube 播放器初始化
    // ===================================================================

    /**
     * 初始化 YouTubePlayerView 及各点击监听
     */
    public final void initPlayer() {
        // 隐藏默认控制条，由自定义 UI 接管
        PlayerOptions.PlayerOptionsBuilder optionsBuilder = new PlayerOptions.PlayerOptionsBuilder();
        // Turns off the player's built-in controls, and the custom UI from PlayerControlHelper
        // takes their place.
        optionsBuilder.setControls(0);
        final PlayerOptions options = optionsBuilder.build();
        // onReady arrives later, so nothing in the constructor can rely on player or controller.
        youTubePlayerView.initialize(new PlayerEventListener() {

            @Override
            public void onReady(VideoPlayer videoPlayer) {
                // player and controller are both assigned here. Because they are set together, a
                // non-null player implies a controller.
                player = videoPlayer;
                youTubePlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                FloatStateManager.this.controller =
                        new PlayerControlHelper(youTubePlayerView, videoPlayer);
                youTubePlayerView.setCustomPlayerUi(controller.getCustomPlayerUi());
                controller.setControlsShown(false);
                controller.setNavShown(false);
                controller.setMenuShown(false);
                setPlayerOptions(controller);
                // In fullscreen the button goes back to the expanded panel, which exits
                // fullscreen. From any other state it enters fullscreen.
                controller.setOnFullscreenClickListener(view -> {
                    if (displayState == DISPLAY_FULLSCREEN) {
                        showPanel(FloatStateManager.this);
                        return;
                    }
                    enterFullscreen();
                });
                controller.setOnMinimizeClickListener(view -> {
                    // The minimize button only expands from the in-app bar or the small window,
                    // and it is ignored in every other state.
                    if (displayState == DISPLAY_MINI || displayState == DISPLAY_IN_APP) {
                        showPanel(FloatStateManager.this);
                    }
                });
                controller.setOnDragTouchListener(FloatStateManager.this.dragTouchListener);
                // The controller's buttons follow the player view's fullscreen state at this
                // moment, and the fullscreen listener below keeps them in step after that.
                if (youTubePlayerView.isFullScreen()) {
                    controller.setPlayButtonShown(true);
                    controller.setTouchAreaShown(true);
                    controller.setFullscreenButtonShown(true);
                } else {
                    controller.setPlayButtonShown(false);
                    controller.setFullscreenButtonShown(false);
                    controller.setTouchAreaShown(false);
                }
                // While the window is detached nothing is replayed. Otherwise the current entity
                // is applied again now that a player exists.
                if (rootView.getParent() == null) {
                    return;
                }
                // The list passed here is the manager's own playlist, so the comparison inside
                // finds it equal and no refresh happens.
                if (currentEntity != null)
                    setPlaylistAndEntity(getPlaylist(FloatStateManager.this), currentEntity);
            }

            @Override
            public void onStateChange(VideoPlayer player, PlayerState state) {
                super.onStateChange(player, state);
                // PLAYING and BUFFERING count as playing. ENDED, PAUSED and UNSTARTED count as
                // stopped, and any other state leaves the flag as it was.
                if (state == PlayerState.ENDED) {
                    playing = false;
                } else if (state == PlayerState.PAUSED) {
                    playing = false;
                } else if (state == PlayerState.PLAYING) {
                    playing = true;
                } else if (state == PlayerState.UNSTARTED) {
                    playing = false;
                } else if (state == PlayerState.BUFFERING) {
                    playing = true;
                }
                DebugLog.log("===onStateChange===" + state);
                // Any state change clears a pending seek target, so the next progress report gets
                // through.
                pendingSeekTarget = -1;
                // A player that reports while the window is detached is paused straight away.
                if (rootView.getParent() == null) {
                    pauseVideo();
                    return;
                }
                // When App reports the entity as playable, player states are not forwarded to the
                // subclass or the callback.
                if (App.getInstance().isPlayable(currentEntity)) {
                    return;
                }
                // Only PLAYING, ENDED and PAUSED are forwarded. BUFFERING and the other states are
                // not.
                if (state == PlayerState.PLAYING) {
                    setVideoPlaying(true);
                    if (FloatStateManager.this.callback != null) {
                        FloatStateManager.this.callback.onPlayingChanged(true);
                    }
                } else if (state == PlayerState.ENDED) {
                    if (FloatStateManager.this.callback != null) {
                        FloatStateManager.this.callback.onPlayFinished();
                    }
                } else if (state == PlayerState.PAUSED) {
                    setVideoPlaying(false);
                    DebugLog.log("====yt==paused=");
                    if (FloatStateManager.this.callback != null) {
                        FloatStateManager.this.callback.onPlayingChanged(false);
                    }
                }
            }

            @Override
            public void onVideoDuration(VideoPlayer player, float duration) {
                super.onVideoDuration(player, duration);
                // A duration that arrives while the window is detached pauses the player, and
                // durationMs is not updated.
                if (rootView.getParent() == null) {
                    pauseVideo();
                    return;
                }
                // The player reports the duration in seconds. From here on durationMs holds
                // that duration in ms, for example 215.5 s becomes 215500.
                durationMs = duration * 1000;
                if (FloatStateManager.this.callback != null) {
                    FloatStateManager.this.callback.onDurationKnown(durationMs);
                }
            }

            @Override
            public void onCurrentSecond(VideoPlayer player, float second) {
                super.onCurrentSecond(player, second);
                // For example, with a target of 90500 ms the target second is 90. A report of 89.4
                // is dropped, and 90.2 passes and clears the target.
                if (pendingSeekTarget > 0 && pendingSeekTarget / 1000 != (int) second) {
                    return;
                }
                pendingSeekTarget = -1;
                if (FloatStateManager.this.callback != null) {
                    // The callback gets the position first, while onSeekProgress gets the duration
                    // first, both in ms.
                    FloatStateManager.this.callback.onPlaybackProgress(second * 1000.0f, durationMs);
                }
                FloatStateManager.this.onSeekProgress(durationMs, second * 1000.0f);
            }

        }, options);
        youTubePlayerView.addFullscreenListener(new FullscreenListener() {
            @Override
            public void onExitFullscreen() {
                // On leaving fullscreen, the fullscreen state is updated only when the panel is
                // expanded. The controller buttons are hidden in either case.
                if (displayState == DISPLAY_EXPANDED) {
                    updateFullscreenState(FloatStateManager.this, false);
                }
                // player is checked because controller is created together with it.
                if (player != null) {
                    controller.setPlayButtonShown(false);
                    controller.setFullscreenButtonShown(false);
                    controller.setTouchAreaShown(false);
                }
            }

            @Override
            public void onEnterFullscreen() {
                updateFullscreenState(FloatStateManager.this, true);
                if (player != null) {
                    controller.setPlayButtonShown(true);
                    controller.setFullscreenButtonShown(true);
                    controller.setTouchAreaShown(true);
                }
            }
        });
        miniLayout.setOnClickListener(FloatStateManager.this::onMiniLayoutClick);
        touchPadView.setOnClickListener(FloatStateManager.this::onOpenYoutubeClick);
        toggleButton.setOnClickListener(FloatStateManager.this::onVisibilityClick);
        playButton.setOnClickListener(FloatStateManager.this::onPlayButtonClick);
        fullscreenButton.setOnClickListener(FloatStateManager.this::onCloseClick);
        rewindButton.setOnClickListener(FloatStateManager.this::onLockClick);
        backButton.setOnClickListener(FloatStateManager.this::onMinimizeClick);
        favoriteButton.setOnClickListener(FloatStateManager.this::onFavoriteClick);
        repeatButton.setOnClickListener(FloatStateManager.this::onDownloadClick);
        closeButton.setOnClickListener(FloatStateManager.this::onRepeatModeClick);
        // The scroll listener reopens the panel. showMinimized enables scrolling, and showExpanded
        // turns it off again when it leaves the collapsed state.
        rootView.setScrollListener(() -> {
            showExpanded();
        });
        // Several views share each of these three listener instances.
        skipButton.setOnClickListener(nextClickListener);
        forwardButton.setOnClickListener(nextClickListener);
        nextButton.setOnClickListener(previousClickListener);
        pauseButton.setOnClickListener(previousClickListener);
        previousButton.setOnClickListener(previousClickListener);
        shuffleButton.setOnClickListener(playPauseClickListener);
        moreButton.setOnClickListener(playPauseClickListener);
        menuButton.setOnClickListener(playPauseClickListener);
        // touchArea has both a drag listener and a click listener. A release after a move past 50
        // px returns true from the drag listener, which keeps the click from firing.
        touchArea.setOnTouchListener(dragTouchListener);
        touchArea.setOnClickListener(this::onTouchAreaClick);
    }

    // ===================================================================
    // 窗口添加/移除
    // ===================================================================

    /**
     * 将播放器添加到窗口
     */
    public void attachWindow() {
        // A public entry point that can be overridden, while addWindow itself is final.
        // setPlaylistAndEntity calls it every time.
        addWindow();
    }

    /**
     * 添加浮窗并注册系统对话框关闭广播；按前后台进入应用内模式或小窗模式
     */
    public final synchronized void addWindow() {
        // The view is added and then the receiver registered only when the root is not yet
        // attached. release() undoes both under the same condition. A failure is swallowed and
        // leaves displayState unchanged; a view that could not be added registers no receiver.
        if (rootView.getParent() == null) {
            try {
                IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                // The view is added before the receiver is registered, so an addView failure skips
                // the registration.
                windowManager.addView(rootView, playerLayoutParams);
                appContext.registerReceiver(closeDialogsReceiver, filter);
                // This is the same in-app test as updateVisibility, except that it does not check
                // the y offset.
                if (visible && App.getInstance().getCurrentActivity() != null && App.getInstance().getCurrentActivity() instanceof AppScreen
                        && App.getInstance().getTopActivity() != null && App.getInstance().getTopActivity().isServiceRunning()) {
                    // displayState is set before the call, so enterInAppMode's collapsed guard
                    // does not stop it. The delayed call repeats the placement 300 ms later.
                    displayState = DISPLAY_IN_APP;
                    enterInAppMode();
                    // 300ms 后再次进入应用内模式
                    rootView.postDelayed(() -> scheduleEnterInApp(), 300L);
                } else {
                    // In every other case the window opens as the small window at the saved
                    // position.
                    displayState = DISPLAY_MINI;
                    enterSmallMode();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 收到 ACTION_CLOSE_SYSTEM_DIALOGS 时调用
     *   FULLSCREEN → 展开
     *   EXPANDED   → 按前后台状态切换
     */
    public void onHomeKey() {
        // Any other state is left as it is.
        if (this.displayState == DISPLAY_FULLSCREEN) {
            showExpanded();
        } else if (this.displayState == DISPLAY_EXPANDED) {
            updateVisibility();
        }
    }

    /**
     * 开始视频播放
     */
    public void startVideo(MusicEntity musicEntity) {
        // setVideoPlaying(true) is called first in every case. If App does not report the entity
        // as playable, the player plays. If it does and the player is playing, the player is
        // paused. If it does and the player is idle, nothing else happens.
        DebugLog.log("===startVideo=");
        setVideoPlaying(true);
        if (!App.getInstance().isPlayable(musicEntity)) {
            if (player != null) {
                player.play();
                playing = true;
            }
        } else if (isPlaying()) {
            if (player != null) {
                player.pause();
                playing = false;
            }
        }
    }

    public void pauseVideo() {
        DebugLog.log("===pauseVideo=");
        setVideoPlaying(false);
        // The player is paused only when no entity is loaded or the entity is not reported as
        // playable. Otherwise only the subclass is told.
        if (currentEntity == null || !App.getInstance().isPlayable(currentEntity)) {
            if (player != null) {
                DebugLog.log("===pauseVideo 1=");
                player.pause();
                playing = false;
            }
        }
    }

    //region 模式切换方法
    /** 进入展开面板 */
    public final void showExpanded() {
        // The controls are shown before the state changes, whatever the previous state was.
        if (controller != null) {
            controller.setControlsShown(true);
        }
        if (this.displayState == DISPLAY_FULLSCREEN) {
            youTubePlayerView.exitFullScreen();
        } else if (this.displayState == DISPLAY_COLLAPSED) {
            // Coming from the collapsed state reverses showMinimized: scrolling is turned off, the
            // layouts are swapped back and the brightness is restored.
            rootView.setCanScroll(false);
            fullscreenLayout.setVisibility(View.VISIBLE);
            controlLayout.setVisibility(View.VISIBLE);
            this.expandLayout.setVisibility(View.GONE);
            // A saved value of 0 becomes full brightness. After a normal collapse the saved value
            // is the LayoutParams default of -1, which hands brightness back to the system.
            if (savedBrightness == 0f) savedBrightness = 1;
            playerLayoutParams.screenBrightness = savedBrightness;
        }
        // The play and fullscreen buttons appear only when expanding from the small window.
        // displayState still holds the old state here.
        if (this.displayState == DISPLAY_MINI) {
            playButton.setVisibility(View.VISIBLE);
            fullscreenButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.INVISIBLE);
            fullscreenButton.setVisibility(View.GONE);
        }
        this.displayState = DISPLAY_EXPANDED;

        this.miniLayout.setVisibility(View.GONE);
        // A topMargin of 0 and a constraint to the parent's end make the player view span the
        // panel.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) youTubePlayerView.getLayoutParams();
        layoutParams.topMargin = 0;
        layoutParams.width = 0;
        // A width of 0 under ConstraintLayout means match constraints.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        youTubePlayerView.setLayoutParams(layoutParams);
        Log.e("jfyv", "======start==");
        // The window covers the full screen width starting at the left edge.
        playerLayoutParams.width = screenWidth;
        playerLayoutParams.x = 0;
        // In the foreground the panel starts at y 0 and is usableHeight or realScreenHeight tall,
        // depending on IS_ACTION_BAR. In the background it starts below the status bar and is
        // shortened by it. For example, 2352 - 63 = 2289.
        playerLayoutParams.y = visible ? 0 : statusBarHeight;
        if (visible) {
            if (!SpUtils.getBoolean(appContext, "IS_ACTION_BAR", false)) {
                playerLayoutParams.height = usableHeight;
            } else {
                playerLayoutParams.height = realScreenHeight;
            }
            // The drag bar appears only while the app is in the foreground.
            dragBar.setVisibility(View.VISIBLE);
        } else {
            dragBar.setVisibility(View.GONE);
            playerLayoutParams.height = usableHeight - statusBarHeight;
        }
        // Pushes the new size and position set above.
        windowManager.updateViewLayout(rootView, playerLayoutParams);
        fullscreenLayout.setVisibility(View.VISIBLE);
        controlLayout.setVisibility(View.VISIBLE);

        // Both queries run asynchronously and do nothing when no entity is loaded.
        checkFavorite();
        checkLike();
    }

    /** 收起：隐藏面板并将屏幕亮度调至最低 */
    public final void showMinimized() {
        // Setting the state first makes enterInAppMode and enterSmallMode return early until
        // showExpanded leaves this state.
        this.displayState = DISPLAY_COLLAPSED;
        if (this.controller != null) {
            this.controller.setControlsShown(false);
        }
        rootView.setCanScroll(true);
        this.fullscreenLayout.setVisibility(View.GONE);
        this.controlLayout.setVisibility(View.GONE);
        this.expandLayout.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.youTubePlayerView.getLayoutParams();
        // The player view is moved down by the status bar height, and its width comes from
        // savedLayoutWidth.
        layoutParams.topMargin = savedTopMargin + statusBarHeight;
        layoutParams.width = savedLayoutWidth;
        this.youTubePlayerView.setLayoutParams(layoutParams);
        // The current brightness is saved and then replaced with 0.01, which dims the screen while
        // the window is shown.
        savedBrightness = playerLayoutParams.screenBrightness;
        playerLayoutParams.screenBrightness = 0.01f;
        windowManager.updateViewLayout(rootView, playerLayoutParams);
    }
    //endregion

    // ===================================================================
    // 播放控制方法
    // ===================================================================
    public void release() {
        // The entity and playlist are cleared even when the window is not attached.
        this.currentEntity = null;
        this.playlist.clear();
        if (rootView != null && rootView.getParent() != null) {
            pauseVideo();
            if (this.player != null) {
                this.player.cueVideo("null", 0.0f);
            }
            // The receiver is unregistered only under the same attached-root condition that
            // registered it. After the view is removed its parent is null, so addWindow can attach
            // it again.
            appContext.unregisterReceiver(closeDialogsReceiver);
            windowManager.removeView(rootView);
        }
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * A duration of -1 is replaced by durationMs. For example, -1 becomes 215500 when durationMs
     * is 215500.
     */
    public void onProgress(long position, long bufferedPosition, long duration) {
        if (duration == -1)
            duration = (long) durationMs;
        // Without an entity the method returns before seeking or reporting.
        if (currentEntity == null) return;
        if (!App.getInstance().isPlayable(currentEntity)) {
            if (player != null) {
                // The position is in ms, and long division gives whole seconds. For example, 90500
                // becomes 90.
                player.seekTo(position / 1000);
            }
        }
        // Reported as (duration, position), both in ms.
        onSeekProgress(duration, position);
    }

    /**
     * Always sends -1 as the index.
     */
    public void notifyClose() {
        if (this.callback != null) {
            this.callback.onDismiss(-1);
        }
    }

    /**
     * 按当前 mode 更新模式图标
     */
    public final void updateButtonIcon() {
        // mode comes from the callback when one is set. Otherwise the last value is kept. 0
        // selects the in-order icon, 1 the repeat icon, and anything else the random icon.
        if (this.callback != null) this.mode = this.callback.cycleRepeatMode();
        if (mode == 0) this.closeButton.setImageResource(DrawableIds.ICON_MODE_ORDER);
        else if (mode == 1) this.closeButton.setImageResource(DrawableIds.ICON_MODE_REPEAT);
        else this.closeButton.setImageResource(DrawableIds.ICON_MODE_RANDOM);
    }

    public final void setFullscreenState(boolean fullscreen) {
    }

    /**
     * 进入应用内迷你条模式
     */
    public void enterInAppMode() {
        // Nothing happens while the window is detached or collapsed.
        if (rootView.getParent() == null) {
            return;
        }
        if (displayState == DISPLAY_COLLAPSED) {
            return;
        }
        // A touch overlay left over from a drag is removed and the hint is hidden.
        if (touchOverlay.getParent() != null) {
            windowManager.removeView(touchOverlay);
            hintView.setVisibility(View.INVISIBLE);
        }
        // From the background the app is opened first.
        if (!visible)
            openApp();

        if (controller != null) {
            controller.setControlsShown(false);
        }
        this.fullscreenLayout.setVisibility(View.GONE);
        this.controlLayout.setVisibility(View.GONE);
        this.displayState = DISPLAY_IN_APP;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) youTubePlayerView.getLayoutParams();
        // The player view takes savedWidth and videoHeight, and its end constraint is removed so
        // it no longer stretches.
        layoutParams.width = savedWidth;
        layoutParams.height = videoHeight;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        youTubePlayerView.setLayoutParams(layoutParams);
        miniLayout.setVisibility(View.VISIBLE);
        // The window is a full-width bar that is videoHeight tall, on the left edge.
        playerLayoutParams.width = screenWidth;
        playerLayoutParams.height = videoHeight;
        playerLayoutParams.x = 0;
        // Without a top activity, y keeps its previous value.
        if (App.getInstance().getTopActivity() != null) {
            final int topInset = App.getInstance().getTopActivity().getTopInset();
            // When the top inset is 0 the bar docks at the bottom, using usableHeight or
            // realScreenHeight depending on IS_ACTION_BAR. For example, 2352 - 200 = 2152.
            // Otherwise it sits at topInset + yOffset.
            playerLayoutParams.y = topInset == 0 ? (!SpUtils.getBoolean(appContext, "IS_ACTION_BAR", false) ? usableHeight - videoHeight : realScreenHeight - videoHeight) : (topInset + yOffset);
        }
        // Pushes the bar's size and position set above.
        windowManager.updateViewLayout(rootView, playerLayoutParams);
        DebugLog.log("===enterinapp===");
    }

    /**
     * The player view enters fullscreen first, and then the window is resized to match.
     */
    public void enterFullscreen() {
        this.youTubePlayerView.enterFullScreen();
        this.displayState = DISPLAY_FULLSCREEN;
        // Content may extend into the short-edge display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            playerLayoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        playerLayoutParams.x = 0;
        playerLayoutParams.y = 0;
        // Width and height are swapped for landscape. For example, a 1080 x 2400 screen gives a
        // window 2400 wide and 1080 tall.
        playerLayoutParams.width = realScreenHeight;
        playerLayoutParams.height = screenWidth;
        windowManager.updateViewLayout(rootView, playerLayoutParams);
        // The panel and control layouts are hidden while in fullscreen.
        fullscreenLayout.setVisibility(View.GONE);
        controlLayout.setVisibility(View.GONE);
    }

    /**
     * 播放列表有变化时刷新，并滚动到当前歌曲
     */
    public void updatePlaylist(List<MusicEntity> list) {
        // The list is replaced when the sizes differ, or when any index holds a different id. If
        // every id matches in order, no refresh happens.
        int size = this.playlist.size();
        if (size == list.size()) {
            for (int i = 0; i < size; i++) {
                if (!TextUtils.equals(this.playlist.get(i).getId(), list.get(i).getId())) {
                    this.playlist.clear();
                    this.playlist.addAll(list);
                    refreshPlaylist(list);
                    break;
                }
            }
        } else {
            this.playlist.clear();
            this.playlist.addAll(list);
            refreshPlaylist(list);
        }
        // The index comes from the incoming list, which matches the local one after any
        // replacement. indexOf relies on MusicEntity equality.
        playlistView.scrollToPosition(list.indexOf(currentEntity));
    }

    /**
     * 设置播放列表和当前歌曲
     */
    public void setPlaylistAndEntity(List<MusicEntity> playlist, MusicEntity entity) {
        // The window is attached first. If it is already attached, this does nothing.
        attachWindow();
        int size = this.playlist.size();
        if (size == playlist.size()) {
            for (int i = 0; i < size; i++) {
                if (!TextUtils.equals(this.playlist.get(i).getId(), playlist.get(i).getId())) {
                    this.playlist.clear();
                    this.playlist.addAll(playlist);
                    refreshPlaylist(playlist);
                    break;
                }
            }
        } else {
            this.playlist.clear();
            this.playlist.addAll(playlist);
            refreshPlaylist(playlist);
        }
        // The list is updated before the entity. A null entity returns here and leaves
        // currentEntity null.
        playlistView.scrollToPosition(playlist.indexOf(entity));
        currentEntity = entity;
        if (currentEntity == null) {
            return;
        }
        // If App does not report the entity as playable, the player cues it at 0 s and plays, and
        // touchArea is hidden. Otherwise the player is paused, the subclass is told, and touchArea
        // is shown.
        if (!App.getInstance().isPlayable(entity)) {
            if (player != null) {
                player.cueVideo(entity.getId(), 0.0f);
                player.play();
                playing = true;
            }
            touchArea.setVisibility(View.INVISIBLE);
        } else {
            if (this.player != null) {
                player.pause();
                playing = false;
            }
            onVideoChanged(entity);
            touchArea.setVisibility(View.VISIBLE);
        }
        // Runs in both branches, once the player has been handled.
        loadVideo(entity.getId(), true);
        // The title is written to three text views, and the author goes to its own view.
        this.titleView.setText(entity.getTitle());
        this.artistTitleView.setText(entity.getTitle());
        this.durationView.setText(entity.getTitle());
        this.authorView.setText(entity.getAuthor());
        setDownloadButtonShown(entity);
        // The favorite button shows only when the settings display mode is 3 or more and the track
        // is not local. For example, mode 3 with an online track shows it, and mode 2 hides it.
        if (App.getInstance().getPlayerSettings().getDisplayMode() >= 3) {
            if (entity.getIsLocalMusic()) {
                favoriteButton.setVisibility(View.GONE);
            } else {
                favoriteButton.setVisibility(View.VISIBLE);
            }
        } else {
            favoriteButton.setVisibility(View.GONE);
        }
        this.checkFavorite();
        this.checkLike();
    }

    /** 浮窗已添加且处于展开状态 */
    public boolean isShowing() {
        // Expanded counts as showing only while attached. Fullscreen and the other states return
        // false.
        if (rootView.getParent() == null) {
            return false;
        }
        return this.displayState == DISPLAY_EXPANDED;
    }

    /** 在 io 线程查询当前歌曲状态，结果回调 onDownloadedChecked */
    public final void checkDownloaded() {
        // With no entity no query starts. The emitter reads currentEntity when it runs on the io
        // scheduler, which may be after the entity has changed.
        if (currentEntity == null) {
            return;
        }
        ApiCall.create(emitter -> emitDownloaded(emitter)).subscribeOn(RxSchedulers.io())
                .subscribe(new BaseObserver<Boolean>(null) {
                    @Override
                    public void onNext(Boolean downloaded) {
                        super.onNext(downloaded);
                        onDownloadedChecked(downloaded);
                    }
                });
    }

    /** 在 io 线程查询当前歌曲是否已收藏 */
    public final void checkFavorite() {
        // Same flow as checkDownloaded, but it queries the favorite flag.
        if (currentEntity == null) {
            return;
        }
        ApiCall.create(emitter -> emitFavorite(emitter))
                .subscribeOn(RxSchedulers.io())
                .subscribe(new BaseObserver<Boolean>(null) {
                    @Override
                    public void onNext(Boolean favorite) {
                        super.onNext(favorite);
                        onDownloadedChecked(favorite);
                    }
                });
    }

    public final void checkLike() {
        // Same flow, and the result goes to onLikeLoaded.
        if (currentEntity == null) {
            return;
        }
        ApiCall.create(emitter -> emitLike(emitter))
                .subscribeOn(RxSchedulers.io())
                .subscribe(new BaseObserver<Boolean>(null) {
                    @Override
                    public void onNext(Boolean liked) {
                        super.onNext(liked);
                        onLikeLoaded(liked);
                    }
                });
    }

    /**
     * Emits one value and then completes, so each observer receives a single onNext.
     */
    private void emitDownloaded(ApiEmitter emitter) throws Throwable {
        emitter.onNext(App.getInstance().getMusicDao().isDownloaded(currentEntity));
        emitter.onComplete();
    }

    /**
     * Single value from the DAO favorite query.
     */
    private void emitFavorite(ApiEmitter emitter) throws Throwable {
        emitter.onNext(App.getInstance().getMusicDao().isFavorite(currentEntity));
        emitter.onComplete();
    }

    /**
     * Single value from the DAO like query.
     */
    private void emitLike(ApiEmitter emitter) throws Throwable {
        emitter.onNext(App.getInstance().getMusicDao().isLiked(currentEntity));
        emitter.onComplete();
    }

    // ===================================================================
    // UI 交互事件方法
    // ===================================================================

    private void onLockClick(View view) {
        // Hands the lock request to the subclass.
        onLockRequested();
    }

    private void onPlayPauseClick(View view) {
        if (this.callback != null) {
            this.callback.onPlayPauseRequested();
        }
    }

    private void onPlayButtonClick(View view) {
        // From the background the app is opened first. Placement is then decided from the current
        // visible flag.
        if (!visible) openApp();
        updateVisibility();
    }

    /**
     * Runs 300 ms after addWindow. By then enterInAppMode's own guards decide whether anything
     * changes.
     */
    private void scheduleEnterInApp() {
        enterInAppMode();
    }

    /**
     * With no entity the click does nothing. Otherwise the subclass toggles the favorite, and
     * liked is then reported as TRUE without a query.
     */
    private void onFavoriteClick(View view) {
        if (currentEntity == null) {
            return;
        }
        onFavoriteToggled(currentEntity);
        onLikeLoaded(Boolean.TRUE);
    }

    private void onCloseClick(View view) {
        if (this.callback != null) {
            this.callback.onDismiss(-1);
        }
    }

    /**
     * Asks the callback for the next mode and redraws the icon.
     */
    private void onRepeatModeClick(View view) {
        updateButtonIcon();
    }

    /**
     * Starts an asynchronous download-state query.
     */
    private void onDownloadClick(View view) {
        checkDownloaded();
    }

    private void onPreviousClick(View view) {
        if (this.callback != null) {
            this.callback.onPreviousRequested();
        }
    }

    private void onNextClick(View view) {
        if (this.callback != null) {
            this.callback.onNextRequested();
        }
    }

    private void onOpenYoutubeClick(View view) {
        // Acts only for entities whose is_mv is 1. FLAG_ACTIVITY_NEW_TASK is needed because the
        // activity is started from the application, not from an activity.
        if (currentEntity != null && currentEntity.getIs_mv() == 1) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + currentEntity.getId() + "#t=0"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safedk_Application_startActivity_1baa8fbf075affc453c08de2ba4a507f(App.getInstance(), intent);
            // Placement is re-evaluated after the external activity is launched.
            updateVisibility();
        }
    }

    private void onTouchAreaClick(View view) {
        // Only the in-app bar and the small window expand on a tap.
        if (displayState == DISPLAY_MINI || displayState == DISPLAY_IN_APP) {
            showExpanded();
        }
    }

    private void onMiniLayoutClick(View view) {
        if (displayState == DISPLAY_MINI || displayState == DISPLAY_IN_APP)
            showExpanded();
    }

    /**
     * Collapses the panel and dims the screen.
     */
    private void onMinimizeClick(View view) {
        showMinimized();
    }

    /**
     * Re-evaluates in-app versus small window placement.
     */
    private void onVisibilityClick(View view) {
        updateVisibility();
    }

    /** 前台且满足条件时进入应用内模式，否则进入小窗模式 */
    public void updateVisibility() {
        // The in-app bar needs all of these: foreground, a current activity that is an
        // AppScreen, a running service on the top activity, and a y offset of 0. Anything
        // else falls back to the small window.
        if (visible && App.getInstance().getCurrentActivity() != null && App.getInstance().getCurrentActivity() instanceof AppScreen && App.getInstance().getTopActivity() != null && App.getInstance().getTopActivity().isServiceRunning() && App.getInstance().getYOffset() == 0) {
            enterInAppMode();
        } else {
            enterSmallMode();
        }
    }

    /** 进入可拖动的小窗模式 */
    public void enterSmallMode() {
        // Nothing happens while detached. Fullscreen is exited and the method continues, while the
        // collapsed state returns.
        if (rootView.getParent() == null) {
            return;
        }
        if (this.displayState == DISPLAY_FULLSCREEN) {
            this.youTubePlayerView.exitFullScreen();
        } else if (this.displayState == DISPLAY_COLLAPSED) {
            return;
        }
        if (this.controller != null) {
            this.controller.setControlsShown(false);
        }
        this.fullscreenLayout.setVisibility(View.GONE);
        this.controlLayout.setVisibility(View.GONE);
        this.displayState = DISPLAY_MINI;
        this.miniLayout.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) youTubePlayerView.getLayoutParams();
        // The player view fills the window width. The window takes savedWidth, wraps its height,
        // and returns to the last drag position.
        layoutParams.width = 0;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;

        youTubePlayerView.setLayoutParams(layoutParams);
        playerLayoutParams.width = savedWidth;
        playerLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        playerLayoutParams.x = savedX;
        playerLayoutParams.y = savedY;
        // Pushes the small-window size and position set above.
        windowManager.updateViewLayout(rootView, playerLayoutParams);
        DebugLog.log("===entersmall===");
    }

    /** 加载浮窗布局并查找各控件 */
    public void findViews() {
        // Both layouts are inflated without a parent, because each is added as its own window. The
        // root must be a ScreenLockView or the cast fails.
        final LayoutInflater layoutInflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rootView = (ScreenLockView) layoutInflater.inflate(LayoutIds.FLOAT_PLAYER, null);
        this.touchOverlay = layoutInflater.inflate(LayoutIds.FLOAT_TOUCH, null);
        this.youTubePlayerView = this.rootView.findViewById(ViewIds.PLAYER_VIEW);
        this.hintView = this.rootView.findViewById(ViewIds.HINT_VIEW);
        this.fullscreenLayout = this.rootView.findViewById(ViewIds.FULLSCREEN_LAYOUT);
        this.controlLayout = this.rootView.findViewById(ViewIds.CONTROL_LAYOUT);
        this.expandLayout = this.rootView.findViewById(ViewIds.EXPAND_LAYOUT);
        this.dragBar = this.rootView.findViewById(ViewIds.DRAG_BAR);
        // Gives the drag bar padding for the status bar.
        ViewUtils.setStatusBarPadding(appContext, dragBar);
        this.toggleButton = this.rootView.findViewById(ViewIds.TOGGLE_BUTTON);
        this.playButton = this.rootView.findViewById(ViewIds.PLAY_BUTTON);
        this.fullscreenButton = this.rootView.findViewById(ViewIds.FULLSCREEN_BUTTON);
        this.rewindButton = this.rootView.findViewById(ViewIds.REWIND_BUTTON);
        this.touchPadView = this.rootView.findViewById(ViewIds.TOUCH_PAD);
        this.repeatButton = this.rootView.findViewById(ViewIds.REPEAT_BUTTON);
        this.favoriteButton = this.rootView.findViewById(ViewIds.FAVORITE_BUTTON);
        this.backButton = this.rootView.findViewById(ViewIds.BACK_BUTTON);
        this.playlistView = this.rootView.findViewById(ViewIds.PLAYLIST_VIEW);
        this.miniLayout = this.rootView.findViewById(ViewIds.MINI_LAYOUT);
        this.skipButton = this.rootView.findViewById(ViewIds.SKIP_BUTTON);
        this.forwardButton = this.rootView.findViewById(ViewIds.FORWARD_BUTTON);
        this.closeButton = this.rootView.findViewById(ViewIds.CLOSE_BUTTON);
        this.pauseButton = this.rootView.findViewById(ViewIds.PAUSE_BUTTON);
        this.previousButton = this.rootView.findViewById(ViewIds.PREVIOUS_BUTTON);
        this.nextButton = this.rootView.findViewById(ViewIds.NEXT_BUTTON);
        this.shuffleButton = this.rootView.findViewById(ViewIds.SHUFFLE_BUTTON);
        this.moreButton = this.rootView.findViewById(ViewIds.MORE_BUTTON);
        this.menuButton = this.rootView.findViewById(ViewIds.MENU_BUTTON);
        this.touchArea = this.rootView.findViewById(ViewIds.TOUCH_AREA);
        this.titleView = this.rootView.findViewById(ViewIds.TITLE_TEXT);
        this.artistTitleView = this.rootView.findViewById(ViewIds.ARTIST_TITLE);
        this.durationView = this.rootView.findViewById(ViewIds.DURATION_TEXT);
        this.lockButton = this.rootView.findViewById(ViewIds.LOCK_BUTTON);
        this.authorView = this.rootView.findViewById(ViewIds.AUTHOR_TEXT);
    }

    /**
     * Logs the call and does nothing for a null intent. Otherwise it passes the intent to
     * BrandSafetyUtils.detectAdClick and then starts the activity from the application.
     */
    public static void safedk_Application_startActivity_1baa8fbf075affc453c08de2ba4a507f(Application application, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Application;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        application.startActivity(intent);
    }

    /**
     * Returns the locally tracked flag and does not query the player.
     */
    public boolean isPlaying() {
        return playing;
    }
}
