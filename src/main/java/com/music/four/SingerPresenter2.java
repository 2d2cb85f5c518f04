package com.music.four;

import com.ss.four.SchedulerProvider;

/**
 * Presenter of the singer page (YtmSingerDetailsActivity): the singer's songs, song lists and
 * related singers from the music site.
 */
public class SingerPresenter2 extends BasePresenter<SingerView2, SongRemoteModel> {

    public SingerPresenter2(SongRemoteModel model, SchedulerProvider schedulerProvider) {
        super(model, schedulerProvider);
    }

    public void load(SingerInfo singer) {
        schedulerProvider.requestBrowse(singer.getId(), null, null, SearchPresenter2.hl(), SearchPresenter2.gl(),
                        SearchPresenter2.version(true), SearchPresenter2.key(true))
                .compose(RxSchedulers.ioToMain())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<BrowseResponse>(view) {
                    @Override
                    public void onNext(BrowseResponse result) {
                        super.onNext(result);
                        view.onDataLoaded(result);
                    }
                });
    }
}
