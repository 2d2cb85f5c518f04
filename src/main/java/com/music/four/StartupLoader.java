/*
 * Each load method sends one request, moves delivery to the main thread and passes a good value to
 * the attached callback. The observers get no view. loadSettings alone reads device and preference
 * state, keeps the retries count, and reports failures as well as success. attach must come before
 * geo, start-page and genre loads, because their observers call callback directly. prepare and
 * loadSettings check for null themselves.
 */
package com.music.four;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ss.four.MusicModel;

/**
 * The application's start loading (ModelHolder is the same class under DaggerAppComponent's name). It
 * holds the song model and the site request builder and reports what it loads to the attached
 * AppCallback (the application):
 * <ul>
 * <li>loadSettings() asks the server for its settings (/Boxmus/init) with the current locale and
 * network and hands them to onPlayerSettings, which then loads the Discover page;</li>
 * <li>prepare() and loadGeoInfo() run once at the end of the application's start: prepare()
 * announces it, loadGeoInfo() asks for the network location (setGeoInfo);</li>
 * <li>loadPlaylistInfo() and loadGenres() run at start and whenever App.refreshViews() is called:
 * loadPlaylistInfo() asks the music site for its start page (setPlaylistInfo), loadGenres() for
 * its genres page (setSearchResult).</li>
 * </ul>
 * A failed site or location request leaves the application's value as it was.
 */
public class StartupLoader<V extends SongListManager> {
    /**
     * Used only by loadSettings, and only when it is a MusicModel.
     */
    public V model;
    /**
     * Builds the geo, start-page and genres requests.
     */
    public MusicApiRequests requests;
    /**
     * Set by attach, and null until then.
     */
    public AppCallback callback;
    /** Failed settings requests since the last success. */
    public int retries;

    public StartupLoader(V model, MusicApiRequests requests) {
        this.model = model;
        this.requests = requests;
    }

    public void attach(AppCallback callback) {
        this.callback = callback;
    }

    public void prepare() {
        if (callback != null) {
            callback.onUpdateStarted();
        }
    }

    public void loadGeoInfo() {
        requests.requestGeoInfo()
                .compose(SchedulerUtils.ioToMain())
                .subscribe(new BaseObserver<GeoInfo>(null) {
                    @Override
                    public void onNext(GeoInfo info) {
                        super.onNext(info);
                        callback.setGeoInfo(info);
                    }
                });
    }

    public void loadPlaylistInfo() {
        // Both browse requests use SearchPresenter2's hl, gl, version(true) and key(true). They
        // differ only in the browse id and the request method.
        requests.requestBrowseNoVisitor(ApiConstants.HOME_BROWSE_ID, null, SearchPresenter2.hl(),
                        SearchPresenter2.gl(), SearchPresenter2.version(true), SearchPresenter2.key(true))
                .compose(SchedulerUtils.ioToMain())
                .subscribe(new BaseObserver<StartupBrowseResponse>(null) {
                    @Override
                    public void onNext(StartupBrowseResponse info) {
                        super.onNext(info);
                        callback.setPlaylistInfo(info);
                    }
                });
    }

    public void loadGenres() {
        requests.requestBrowseWithParams(ApiConstants.GENRES_BROWSE_ID, null, SearchPresenter2.hl(),
                        SearchPresenter2.gl(), SearchPresenter2.version(true), SearchPresenter2.key(true))
                .compose(SchedulerUtils.ioToMain())
                .subscribe(new BaseObserver<BrowseWithParamsResponse>(null) {
                    @Override
                    public void onNext(BrowseWithParamsResponse genres) {
                        super.onNext(genres);
                        callback.setGenreData(genres);
                    }
                });
    }

    /**
     * Asks the server for its settings again (the locale may have changed).
     */
    @SuppressWarnings("unchecked")
    public void loadSettings() {
        // Without a callback there is no context to read, and searchMusic exists only on
        // MusicModel. In either case no request is sent and retries stays unchanged.
        if (callback == null || !(model instanceof MusicModel)) {
            return;
        }
        Context context = callback.getContext();
        BaseApplication app = BaseApplication.getInstance();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // When there is no TelephonyManager, both values become empty strings rather than null.
        String simIso = telephony == null ? "" : telephony.getSimCountryIso();
        String operator = telephony == null ? "" : telephony.getNetworkOperator();
        // The first three characters of the operator string give the country code, e.g. "310260"
        // gives "310". A null or shorter string gives "".
        String netMcc = operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
        // isFirst stays 1 until a successful response stores INIT_DONE, and is 0 on every call
        // after that.
        int isFirst = PrefsUtil.getBoolean(context, "INIT_DONE", false) ? 0 : 1;
        ((MusicModel) model).searchMusic(app.getLanguageCode(), app.getLocaleCountry(),
                        TextUtils.isEmpty(simIso) ? "" : simIso, netMcc, app.getNetworkCountry(),
                        AppUtils.getVersionCode(context), isFirst, 0, null, app.geoInfo)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(new BaseObserver<Response<PlayerSettings>>(null) {
                    @Override
                    public void onNext(Response<PlayerSettings> response) {
                        super.onNext(response);
                        // Success needs an HTTP success status and a non-null body. Anything else
                        // counts as a failed attempt.
                        if (response != null && response.isSuccessful() && response.body() != null) {
                            PrefsUtil.put(context, "INIT_DONE", true);
                            // Passes on the number of failures before this success, then resets
                            // it. For example, two failed calls followed by a good one deliver 2
                            // and leave retries at 0.
                            int failed = retries;
                            retries = 0;
                            callback.onPlayerSettings(response.body(), failed);
                        } else {
                            retries++;
                            // A null response sends a null message.
                            callback.onMessage(response == null ? null : response.message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A thrown error counts the same as a bad response, so retries covers both
                        // kinds of failure.
                        retries++;
                        callback.onMessage(e.getMessage());
                    }
                });
    }
}
