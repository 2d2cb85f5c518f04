/*
 * Gives the settings screen role-named fields over an existing row binding. bind runs
 * SongListItemBinding.bind on the root, and the constructor maps each generic row view to a
 * settings role, so every view is looked up only once. inflate creates R.layout.setting without a
 * parent and then binds it.
 */
package com.music.four;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.musicboxjp.free.music.download.music.player.R;

/**
 * The settings screen's views (R.layout.setting: the About tab's rows and ids, R.layout.bt, with
 * the settings screen's labels), named for what the settings screen does with them: sleep timer,
 * rate, update check, share, exit and feedback; the version line, the update-check line and the
 * sleep-timer countdown.
 */
public final class SettingBinding implements ViewBinding {
    public final LinearLayout root;
    public final View sleepTimerButton;
    public final View rateButton;
    public final View updateButton;
    public final View shareButton;
    public final View exitButton;
    public final View feedbackButton;
    public final TextView versionText;
    public final TextView versionNameText;
    public final TextView sleepTimerText;

    /**
     * The mapping is by field only, so pointing a role at a different row field moves that role to
     * another view of the layout; keep it in step with the layout.
     */
    public SettingBinding(SongListItemBinding rows) {
        this.root = rows.root;
        this.sleepTimerButton = rows.badgeContainer;
        this.rateButton = rows.iconFrame;
        this.updateButton = rows.contentContainer;
        this.shareButton = rows.actionFrame;
        this.exitButton = rows.listContainer;
        this.feedbackButton = rows.checkBoxFrame;
        this.versionText = rows.subtitleText;
        this.versionNameText = rows.titleText;
        this.sleepTimerText = rows.countText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SettingBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the root to its
        // container.
        return bind(inflater.inflate(R.layout.setting, null, false));
    }

    public static SettingBinding bind(View root) {
        return new SettingBinding(SongListItemBinding.bind(root));
    }
}
