package com.music.four;

import com.ss.four.SchedulerProvider;

import java.util.List;

/**
 * Presenter of the singer list (SingerActivity): pages of singers from the app's server.
 */
public class SingerPresenter extends BasePresenter<SingerView, SongRemoteModel> {

    public SingerPresenter(SongRemoteModel model, SchedulerProvider schedulerProvider) {
        super(model, schedulerProvider);
    }

    /**
     * Page numbers start at 1. A failed request shows null.
     */
    public void loadPage(int page) {
        model.fetchSongListSongs(page)
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.handleResult())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<SingerInfo>>(view) {
                    @Override
                    public void onNext(List<SingerInfo> result) {
                        super.onNext(result);
                        view.showSingerList(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showSingerList(null);
                    }
                });
    }
}
