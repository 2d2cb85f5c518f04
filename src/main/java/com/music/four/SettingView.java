package com.music.four;

/**
 * The settings screen and the About tab as SettingPresenter sees them.
 */
public interface SettingView extends BaseView {
    /** The version line from the update check. */
    void showVersion(String version);
}
