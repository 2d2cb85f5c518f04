/*
 * Receives the results of song URL resolution, with lifecycle and intent hooks the services may
 * override.
 */
package com.music.four;

import android.content.Context;
import android.content.Intent;

import com.library.musicplay.greendao.MusicEntity;

/**
 * View of the URL resolver (SongUrlPresenter). The music service and the download service
 * implement it under two name sets; each name reaches its partner, so the resolver may report
 * under either.
 */
public interface MusicPlayView extends BaseView {

    /**
     * url plays or downloads entity; type is the resolver level that produced it (0 YTCC, 1 H5,
     * 2 YT5S, 3 FASTCONV, 4 MP3NOW).
     */
    default void onUrlReady(MusicEntity entity, String url, int type) {
        // Each default only forwards to its partner name, so an implementation overrides at least
        // one method of each pair; once one is overridden, the other reaches it.
        onResolveSuccess(entity, url, type);
    }

    default void onResolveSuccess(MusicEntity entity, String url, int type) {
        onUrlReady(entity, url, type);
    }

    /**
     * The level type failed for entity.
     */
    default void onUrlFetchFailed(MusicEntity entity, int type) {
        onResolveFailed(entity, type);
    }

    default void onResolveFailed(MusicEntity entity, int type) {
        onUrlFetchFailed(entity, type);
    }

    <V> LifeTransformer<V> destroyObservable();

    default void onTitleChanged(String title) {
    }

    default void onAttach() {
    }

    default void onStop() {
    }

    default void handleIntent(Intent intent) {
    }

    /**
     * getContext has no default, so every implementation supplies the Context the resolver uses.
     */
    Context getContext();
}
