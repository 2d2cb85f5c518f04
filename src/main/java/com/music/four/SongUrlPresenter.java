/*
 * Each play method builds a chain of site requests that ends in a ResolvedUrl and hands it to
 * start. start subscribes, records the subscription and reports the outcome to the view. An
 * AtomicInteger per call holds the level reported on failure. All calls share the requests
 * container and playRequest.
 */
package com.music.four;

import android.text.TextUtils;

import com.library.musicplay.greendao.MusicEntity;
import com.ss.four.SiteRequests;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Resolves the audio URL of a YouTube-like entry (is_mv 1 or an i.ytimg.com picture) through the
 * site endpoints of SiteRequests, and reports to its MusicPlayView with the level that
 * produced the URL or the level that failed: playH5Song is level 1 (H5), playSong level 0 (YTCC),
 * 2 (YT5S) or 3 (FASTCONV) as the converter config says, playMp3Song level 4 (MP3NOW). The caller
 * picks the next level after a failure. forPlay true (the music service) replaces the previous
 * playback request; false (the download service) lets requests for several songs run side by side.
 */
public class SongUrlPresenter<M> extends BasePresenter<MusicPlayView, M> {
    /**
     * Holds every live subscription, so cancelRequests can dispose them all at once.
     */
    public final io.reactivex.rxjava3.disposables.CompositeDisposable requests =
            new io.reactivex.rxjava3.disposables.CompositeDisposable();
    /**
     * The latest forPlay subscription; null before the first one and after cancelRequests.
     */
    public io.reactivex.rxjava3.disposables.Disposable playRequest;

    public SongUrlPresenter(M model, SiteRequests siteRequests) {
        super(model, siteRequests);
    }

    /**
     * Level 1: the player request gives a URL suffix, the player info at that suffix the URL.
     */
    public void playH5Song(boolean forPlay, MusicEntity entity) {
        String hl = BaseApplication.getInstance().getLanguageCode();
        // An AtomicInteger so the error callback in start reads the same object the chain could
        // change; here it stays 1.
        AtomicInteger level = new AtomicInteger(1);
        start(forPlay, entity, level, siteRequests.requestPlayerAndroid(entity.getId(), hl,
                        SearchPresenter2.gl(), SearchPresenter2.version(true), SearchPresenter2.key(true))
                .flatMap(h5 -> siteRequests.requestPlayerInfo(h5))
                .map(info -> new ResolvedUrl(checkUrl(info.getUrl()), 1)));
    }

    /**
     * Levels 0, 2 and 3: the converter config names the converter and its token, the converter
     * gives the download link. A failure counts as level 3 for FASTCONV and as level 0 otherwise.
     */
    public void playSong(boolean forPlay, MusicEntity entity) {
        AtomicInteger level = new AtomicInteger(0);
        // Until the config arrives the level is 0, so a failed config request reports level 0; on
        // success the URL goes out with config.getType() as its type.
        start(forPlay, entity, level, siteRequests.requestConfig()
                .flatMap(config -> {
                    level.set(config.getType() == 3 ? 3 : 0);
                    return siteRequests.requestDownloadLink(entity.getId(), config.getToken(), config.getUrl())
                            .map(link -> new ResolvedUrl(checkUrl(link.getUrl()), config.getType()));
                }));
    }

    /**
     * Level 4, the last: the embed config names the mp3 converter, which gives the URL.
     */
    public void playMp3Song(boolean forPlay, MusicEntity entity) {
        AtomicInteger level = new AtomicInteger(4);
        start(forPlay, entity, level, siteRequests.requestEmbedPage()
                .flatMap(config -> siteRequests.requestMp3Conversion(entity.getId(), config.getUrl()))
                .map(mp3 -> new ResolvedUrl(checkUrl(mp3.getUrl()), 4)));
    }

    /**
     * Drops every request still running; their results are no longer reported.
     */
    public void cancelRequests() {
        requests.clear();
        playRequest = null;
    }

    private void start(boolean forPlay, MusicEntity entity, AtomicInteger level,
                       io.reactivex.rxjava3.core.Observable<ResolvedUrl> request) {
        // CompositeDisposable.remove also disposes, so the previous playback request stops and its
        // result is not reported.
        if (forPlay && playRequest != null) {
            requests.remove(playRequest);
        }
        io.reactivex.rxjava3.core.Observable<ResolvedUrl> bound = request.compose(RxSchedulers.ioToMain());
        if (view != null) {
            bound = bound.compose(view.bindLifecycle());
        }
        io.reactivex.rxjava3.disposables.Disposable disposable = bound.subscribe(result -> {
            // The view is checked again in each callback, because it may be null when the result
            // arrives.
            if (view != null) {
                view.onUrlReady(entity, result.url, result.type);
            }
        }, error -> {
            // The same level value goes to the log and to the view.
            Logger2.log("===url=fail=" + level.get() + "=" + error);
            if (view != null) {
                view.onUrlFetchFailed(entity, level.get());
            }
        });
        // Added after subscribe; cancelRequests disposes it from here.
        requests.add(disposable);
        if (forPlay) {
            playRequest = disposable;
        }
    }

    /**
     * A null or empty URL throws inside map and sends the chain to the error callback, so the
     * caller sees a failure at that level instead of an empty URL.
     */
    private static String checkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalStateException("no url");
        }
        return url;
    }

    /**
     * Carries the URL and the level that produced it to the success callback.
     */
    private static final class ResolvedUrl {
        final String url;
        final int type;

        ResolvedUrl(String url, int type) {
            this.url = url;
            this.type = type;
        }
    }
}
