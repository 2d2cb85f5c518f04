package com.music.four;

import com.ss.four.SchedulerProvider;

/**
 * The search presenter under the name SearchFragment's injection uses; same as SearchPresenter2.
 */
public class SearchPresenter extends SearchPresenter2 {

    public SearchPresenter(SongRemoteModel model, SchedulerProvider schedulerProvider) {
        super(model, schedulerProvider);
    }
}
