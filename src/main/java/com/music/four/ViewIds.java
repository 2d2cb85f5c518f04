/*
 * Collects the resource ids of the float player layout's views under readable constant names, so
 * the float player code can look its views up through these names. Each constant is simply the
 * generated R.id value, so renaming an id in the layout needs the matching line here changed too.
 * The class holds no state and cannot be instantiated.
 */
package com.music.four;

import com.musicboxjp.free.music.download.music.player.R;

/**
 * Views of the float player layout (LayoutIds.FLOAT_PLAYER).
 */
public final class ViewIds {
    public static final int PLAYER_VIEW = R.id.float_player_view;
    public static final int HINT_VIEW = R.id.float_hint_view;
    public static final int FULLSCREEN_LAYOUT = R.id.float_fullscreen_layout;
    public static final int CONTROL_LAYOUT = R.id.float_control_layout;
    public static final int EXPAND_LAYOUT = R.id.float_expand_layout;
    public static final int DRAG_BAR = R.id.float_drag_bar;
    public static final int TOGGLE_BUTTON = R.id.float_toggle_button;
    public static final int PLAY_BUTTON = R.id.float_play_button;
    public static final int FULLSCREEN_BUTTON = R.id.float_fullscreen_button;
    public static final int REWIND_BUTTON = R.id.float_rewind_button;
    public static final int TOUCH_PAD = R.id.float_touch_pad;
    public static final int REPEAT_BUTTON = R.id.float_repeat_button;
    public static final int FAVORITE_BUTTON = R.id.float_favorite_button;
    public static final int BACK_BUTTON = R.id.float_back_button;
    public static final int PLAYLIST_VIEW = R.id.float_playlist_view;
    public static final int MINI_LAYOUT = R.id.float_mini_layout;
    public static final int SKIP_BUTTON = R.id.float_skip_button;
    public static final int FORWARD_BUTTON = R.id.float_forward_button;
    public static final int CLOSE_BUTTON = R.id.float_close_button;
    public static final int PAUSE_BUTTON = R.id.float_pause_button;
    public static final int PREVIOUS_BUTTON = R.id.float_previous_button;
    public static final int NEXT_BUTTON = R.id.float_next_button;
    public static final int SHUFFLE_BUTTON = R.id.float_shuffle_button;
    public static final int MORE_BUTTON = R.id.float_more_button;
    public static final int MENU_BUTTON = R.id.float_menu_button;
    /**
     * Several names are close, such as TOUCH_PAD and TOUCH_AREA, or TITLE_TEXT, ARTIST_TITLE and
     * AUTHOR_TEXT; each one maps to its own id, so choose by the R.id name rather than by the
     * constant's name.
     */
    public static final int TOUCH_AREA = R.id.float_touch_area;
    public static final int TITLE_TEXT = R.id.float_title_text;
    public static final int ARTIST_TITLE = R.id.float_artist_title;
    public static final int DURATION_TEXT = R.id.float_duration_text;
    public static final int LOCK_BUTTON = R.id.float_lock_button;
    public static final int AUTHOR_TEXT = R.id.float_author_text;

    private ViewIds() {
    }
}
