/*
 * Serves two actions for the settings screens. checkUpdate compares a server-sent version code
 * with the installed one and reports a string through the view. exit closes the activities, then
 * stops the playback service.
 */
package com.music.four;

import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.SiteRequests;

/**
 * Update check and exit for the settings screen and the About tab.
 */
public class SettingPresenter extends BasePresenter<SettingView, SongRemoteModel> {
    public SettingPresenter(SongRemoteModel model, SiteRequests siteRequests) {
        super(model, siteRequests);
    }

    /**
     * Compares the latest version code in the server settings with the installed one and shows
     * the result: a newer version is offered, otherwise the installed version name is shown.
     */
    public void checkUpdate() {
        BaseApplication app = BaseApplication.getInstance();
        int latest = app.getPlayerSettings().getLatestVersion();
        // The check is strictly greater, so equal codes count as up to date: latest 12 with
        // installed 12 shows the latest-version text, and 13 over 12 shows the new-version text.
        if (latest > AppUtils.getVersionCode(app)) {
            view.showVersion(app.getString(R.string.new_version));
        } else {
            view.showVersion(app.getString(R.string.latest_version));
        }
    }

    /**
     * Closes every screen and stops the music service.
     */
    public void exit() {
        // Activities are closed before the service is stopped.
        ActivityStack.getInstance().finishAllExcept(null);
        MusicPlaybackService service = BaseApplication.getInstance().getMusicService();
        // getMusicService can give null when no service is running; playback is stopped before
        // stopSelf ends the service.
        if (service != null) {
            service.stopPlayback();
            service.stopSelf();
        }
    }
}
