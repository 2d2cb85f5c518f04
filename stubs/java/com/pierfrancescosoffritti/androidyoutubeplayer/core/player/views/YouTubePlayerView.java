/*
 * Stand-in for the android-youtube-player library's YouTubePlayerView (an IFrame/WebView video
 * player), which cannot run here. A plain FrameLayout that keeps the cued video id, the position
 * and the state, and reports them to its listeners the way the float player expects: ready after
 * initialisation, state changes on cue/play/pause, and the current second once a second while
 * playing. No video is shown and no duration is known.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.music.four.FullscreenListener;
import com.music.four.PlayerEventListener;
import com.music.four.PlayerOptions;
import com.music.four.PlayerState;
import com.music.four.VideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout {
    public String videoId;
    public float currentSecond;
    public PlayerState state = PlayerState.UNSTARTED;
    public boolean fullscreen;

    private PlayerEventListener listener;
    private final List<FullscreenListener> fullscreenListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View customUi;

    /**
     * The count has no upper bound because no video length is known, whereas the library's player
     * stops when its video ends.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (state != PlayerState.PLAYING) {
                return;
            }
            currentSecond += 1f;
            if (listener != null) {
                listener.onCurrentSecond(player, currentSecond);
            }
            handler.postDelayed(this, 1000);
        }
    };

    private final VideoPlayer player = new VideoPlayer() {
        @Override
        public void play() {
            if (videoId == null || state == PlayerState.PLAYING) {
                return;
            }
            report(PlayerState.PLAYING);
            handler.removeCallbacks(ticker);
            handler.postDelayed(ticker, 1000);
        }

        @Override
        public void pause() {
            if (state != PlayerState.PLAYING) {
                return;
            }
            handler.removeCallbacks(ticker);
            report(PlayerState.PAUSED);
        }

        // Reports the new second at once, inside the call, where the library's web player reports
        // the position later through its events.
        @Override
        public void seekTo(float seconds) {
            currentSecond = Math.max(0f, seconds);
            if (listener != null) {
                listener.onCurrentSecond(this, currentSecond);
            }
        }

        @Override
        public void cueVideo(String id, float startSeconds) {
            handler.removeCallbacks(ticker);
            videoId = id;
            currentSecond = startSeconds;
            report(PlayerState.VIDEO_CUED);
        }
    };

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Listeners hear of a change later on the main thread, as the web player's events arrive. */
    private void report(PlayerState newState) {
        state = newState;
        handler.post(() -> {
            if (listener != null) {
                listener.onStateChange(player, newState);
            }
        });
    }

    /**
     * The player is handed to the listener's onReady on the main thread. The options
     * change nothing here, as this view has no controls of its own.
     */
    public void initialize(PlayerEventListener eventListener, PlayerOptions playerOptions) {
        listener = eventListener;
        handler.post(() -> listener.onReady(player));
    }

    public boolean addFullscreenListener(FullscreenListener fullscreenListener) {
        return fullscreenListeners.add(fullscreenListener);
    }

    public boolean isFullScreen() {
        return fullscreen;
    }

    /**
     * Only sets the flag and tells the listeners, whereas the library's view also resizes itself
     * to fill its parent.
     */
    public void enterFullScreen() {
        if (fullscreen) {
            return;
        }
        fullscreen = true;
        for (FullscreenListener l : new ArrayList<>(fullscreenListeners)) {
            l.onEnterFullscreen();
        }
    }

    public void exitFullScreen() {
        if (!fullscreen) {
            return;
        }
        fullscreen = false;
        for (FullscreenListener l : new ArrayList<>(fullscreenListeners)) {
            l.onExitFullscreen();
        }
    }

    /**
     * Replaces the controls laid over the video with view.
     */
    public View setCustomPlayerUi(View view) {
        if (customUi != null) {
            removeView(customUi);
        }
        customUi = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
