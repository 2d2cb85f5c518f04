package com.music.four;

import com.ss.four.SchedulerProvider;
import com.ss.four.ui.LeaderActivity;

import java.util.List;

/**
 * Presenter of the leaderboard: pages of ranked lists (each with its first tracks) from the app's
 * server.
 */
public class LeaderPresenter extends BasePresenter<LeaderActivity, SongRemoteModel> {

    public LeaderPresenter(SongRemoteModel model, SchedulerProvider schedulerProvider) {
        super(model, schedulerProvider);
    }

    /**
     * Page numbers start at 1. A failed request shows null.
     */
    public void loadPage(int page) {
        model.fetchArtists(page)
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.handleResult())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<HotListItem>>(view) {
                    @Override
                    public void onNext(List<HotListItem> result) {
                        super.onNext(result);
                        view.showHotLists(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showHotLists(null);
                    }
                });
    }
}
