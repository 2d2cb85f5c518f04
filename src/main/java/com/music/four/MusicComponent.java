/*
 * Injection entry points for the screens and the music service. Each injectX method takes one
 * concrete screen type, and each inject overload forwards to the matching injectX. Callers can
 * therefore write inject(this), and Java picks the overload from the caller's static type. The
 * injectX methods are abstract, so what gets injected is decided by the class that implements this
 * interface.
 */
package com.music.four;

import com.ss.four.app.MusicS;
import com.ss.four.ui.CloseActivity;
import com.ss.four.ui.FenleiActivity;
import com.ss.four.ui.LeaderActivity;
import com.ss.four.ui.MainActivity;
import com.ss.four.ui.MusicActivity;
import com.ss.four.ui.MusicManagerActivity;
import com.ss.four.ui.PlayActivity;
import com.ss.four.ui.RecommedActivity;
import com.ss.four.ui.SearchActivity;
import com.ss.four.ui.SendActivity;
import com.ss.four.ui.SettingActivity;
import com.ss.four.ui.SingerActivity;
import com.ss.four.ui.SonglistActivity;
import com.ss.four.ui.SonglistDetailsActivity;
import com.ss.four.ui.YtmSingerDetailsActivity;

/**
 * Per-screen injection: each method gives its screen a new presenter and the DaoSession (the
 * music service gets its remote model and URL presenter). inject(X) is the same call under the
 * name the screens use.
 */
public interface MusicComponent {
    /**
     * Each method receives a screen that already exists; nothing here creates screens.
     */
    void injectSetting(SettingActivity settingActivity);

    void injectLeader(LeaderActivity leaderActivity);

    void injectFenlei(FenleiActivity fenleiActivity);

    void injectClose(CloseActivity closeActivity);

    void injectRecommed(RecommedActivity recommedActivity);

    void injectPlay(PlayActivity playActivity);

    void injectSend(SendActivity sendActivity);

    void injectMusic(MusicActivity musicActivity);

    void injectMusicManager(MusicManagerActivity musicManagerActivity);

    /**
     * The only injectX whose name keeps the Activity suffix; inject(MainActivity) forwards here.
     */
    void injectMainActivity(MainActivity mainActivity);

    void injectSearch(SearchActivity searchActivity);

    void injectSonglist(SonglistActivity songlistActivity);

    void injectSonglistDetails(SonglistDetailsActivity songlistDetailsActivity);

    void injectYtmSingerDetails(YtmSingerDetailsActivity ytmSingerDetailsActivity);

    void injectSinger(SingerActivity singerActivity);

    /**
     * The service entry point; it takes MusicS even though it is named after the app.
     */
    void injectMusicApp(MusicS musicApp);

    /**
     * Overloads are chosen at compile time from the static type, so a call through a supertype
     * reference such as Activity matches none of them and does not compile.
     */
    default void inject(SettingActivity activity) {
        injectSetting(activity);
    }

    default void inject(LeaderActivity activity) {
        injectLeader(activity);
    }

    default void inject(FenleiActivity activity) {
        injectFenlei(activity);
    }

    default void inject(CloseActivity activity) {
        injectClose(activity);
    }

    default void inject(RecommedActivity activity) {
        injectRecommed(activity);
    }

    default void inject(PlayActivity activity) {
        injectPlay(activity);
    }

    default void inject(SendActivity activity) {
        injectSend(activity);
    }

    default void inject(MusicActivity activity) {
        injectMusic(activity);
    }

    default void inject(MusicManagerActivity activity) {
        injectMusicManager(activity);
    }

    default void inject(MainActivity activity) {
        injectMainActivity(activity);
    }

    default void inject(SearchActivity activity) {
        injectSearch(activity);
    }

    default void inject(SonglistActivity activity) {
        injectSonglist(activity);
    }

    default void inject(SonglistDetailsActivity activity) {
        injectSonglistDetails(activity);
    }

    default void inject(YtmSingerDetailsActivity activity) {
        injectYtmSingerDetails(activity);
    }

    default void inject(SingerActivity activity) {
        injectSinger(activity);
    }

    /**
     * The parameter is called service while its type is MusicS; the call forwards to
     * injectMusicApp.
     */
    default void inject(MusicS service) {
        injectMusicApp(service);
    }
}
