/*
 * Playback service for SongRemoteModel that fills in app-specific hooks of MusicPlaybackService.
 * Dependencies come from a DaggerMusicComponent built on TApplication's app component. Screen-off
 * stops playback when the stop-on-background setting is 1. Both the UI refresh and the
 * notification's content intent open LoadingActivity as a launcher-style intent, and an empty
 * playlist closes every activity except MainActivity. Activity launches go through
 * safeStartActivity, which reports the intent to SafeDK before starting it.
 */
package com.ss.four.app;

import android.app.Service;
import android.content.Intent;

import com.music.four.ActivityStack;
import com.music.four.AdHelper;
import com.music.four.BaseApplication;
import com.music.four.DaggerMusicComponent;
import com.music.four.MusicPlaybackService;
import com.music.four.SongRemoteModel;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.ss.four.ui.LoadingActivity;
import com.ss.four.ui.MainActivity;

public class MusicS extends MusicPlaybackService<SongRemoteModel> {

    @Override
    public void onScreenOff() {
        if (BaseApplication.getInstance().getPlayerSettings().getStopOnBackground() == 1) {
            // 执行一些后台播放相关的操作
            BaseApplication.getInstance().getMusicService().stopPlayback();
        }
    }

    @Override
    public void initPlayerViews() {
        DaggerMusicComponent.ComponentBuilder builder = DaggerMusicComponent.builder();
        builder.setComponent(((TApplication) getApplication()).getAppComponent());
        builder.build().injectMusicApp(this);

    }


    /**
     * The result is the same url_type_h5 config flag that DownLoadS uses for its resolver, not a
     * check of any screen.
     */
    @Override
    public boolean isCurrentlyVisible() {

        return AdHelper.getBooleanConfig("url_type_h5");
    }


    @Override
    public void refreshUi() {
        Intent mainActivityIntent = new Intent(this, LoadingActivity.class);
        mainActivityIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainActivityIntent.setAction(Intent.ACTION_MAIN);
        // NEW_TASK is needed to start an activity from a Service context. SINGLE_TOP avoids a
        // second LoadingActivity when one is already on top.
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        safeStartActivity(this, mainActivityIntent);
    }


    @Override
    public void initNotificationHelper() {
        // The intent is built only once; a contentIntent that was set earlier is kept as it is.
        if (contentIntent == null) {
            contentIntent = new Intent(this, LoadingActivity.class);
            contentIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            contentIntent.setAction(Intent.ACTION_MAIN);
            contentIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    @Override
    public void onPlaylistEmpty() {
        ActivityStack.getInstance().finishAllExcept(MainActivity.class);
    }

    // Starts the activity through SafeDK's ad click detection
    public static void safeStartActivity(Service service, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Service;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        service.startActivity(intent);
    }

}
