/*
 * Builds the player's overlay views in code and exposes them through PlayerUiOptions. A full-size
 * touch area lies under a bottom-aligned bar of text words. The constructor wires nav and
 * play/pause to the VideoPlayer directly, while minimize, fullscreen and dragging get their
 * listeners later through the interface setters. Each show/hide method switches one view between
 * VISIBLE and GONE, so hidden words take no space in the bar.
 */
package com.music.four;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.musicboxjp.free.music.download.music.player.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * The float player's controls over the video view: a touch area (drag, tap) and a bar with
 * nav (back to the start), play/pause, menu, minimize and fullscreen words. Built in code.
 */
public class PlayerControlHelper implements PlayerUiOptions {
    public final VideoPlayer player;
    public final FrameLayout root;
    public final View touchArea;
    public final LinearLayout controls;
    public final TextView navButton;
    public final TextView playButton;
    public final TextView menuButton;
    public final TextView minimizeButton;
    public final TextView fullscreenButton;
    /**
     * Starts false, so the first play tap calls play(); each tap flips it, and nothing in this
     * class reads the player's own state.
     */
    public boolean playing;

    public PlayerControlHelper(YouTubePlayerView playerView, VideoPlayer player) {
        this.player = player;
        Context context = playerView.getContext();
        root = new FrameLayout(context);
        touchArea = new View(context);
        // Added before the bar, so it is drawn under it and taps on the words reach the words.
        root.addView(touchArea, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        controls = new LinearLayout(context);
        controls.setOrientation(LinearLayout.HORIZONTAL);
        controls.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(controls, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // word appends each view to controls, so the bar reads nav, play, menu, minimize,
        // fullscreen in this order.
        navButton = word(context, R.string.back);
        playButton = word(context, R.string.play_yes);
        menuButton = word(context, R.string.more);
        minimizeButton = word(context, R.string.play_float_min);
        fullscreenButton = word(context, R.string.play_float_full);
        // The nav button returns to the start of the video.
        navButton.setOnClickListener(v -> player.seekTo(0f));
        playButton.setOnClickListener(v -> {
            if (playing) {
                player.pause();
            } else {
                player.play();
            }
            playing = !playing;
        });
    }

    private TextView word(Context context, int text) {
        TextView view = new TextView(context);
        view.setText(text);
        // Padding is given in pixels, not dp; the text colour is opaque white.
        view.setPadding(16, 8, 16, 8);
        view.setTextColor(0xFFFFFFFF);
        controls.addView(view);
        return view;
    }

    @Override
    public View getCustomPlayerUi() {
        return root;
    }

    @Override
    public void setControlsShown(boolean shown) {
        // GONE rather than INVISIBLE, so a hidden bar takes no room and receives no taps.
        controls.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNavShown(boolean shown) {
        navButton.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMenuShown(boolean shown) {
        menuButton.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPlayButtonShown(boolean shown) {
        playButton.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTouchAreaShown(boolean shown) {
        touchArea.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFullscreenButtonShown(boolean shown) {
        fullscreenButton.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOnFullscreenClickListener(View.OnClickListener listener) {
        fullscreenButton.setOnClickListener(listener);
    }

    @Override
    public void setOnMinimizeClickListener(View.OnClickListener listener) {
        minimizeButton.setOnClickListener(listener);
        // The same listener also goes on the touch area, so a tap anywhere on the video minimizes
        // too.
        touchArea.setOnClickListener(listener);
    }

    @Override
    public void setOnDragTouchListener(View.OnTouchListener listener) {
        // The touch area carries both this drag listener and the minimize click listener; whether
        // a tap still counts as a click depends on what this touch listener returns.
        touchArea.setOnTouchListener(listener);
    }
}
