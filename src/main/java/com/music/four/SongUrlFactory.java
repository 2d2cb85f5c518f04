package com.music.four;

import com.ss.four.SchedulerProvider;

/**
 * Builds the URL resolver the services get injected.
 */
public final class SongUrlFactory {
    private SongUrlFactory() {
    }

    public static <M> SongUrlPresenter<M> create(M model, SchedulerProvider provider) {
        return new SongUrlPresenter<>(model, provider);
    }
}
