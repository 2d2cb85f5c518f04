package com.music.four;

import com.library.musicplay.greendao.SongListEntity;
import com.ss.four.SchedulerProvider;
import com.ss.four.ui.FenleiActivity;

import java.util.List;

/**
 * Presenter of the genres screen: the song lists of one genre from the app's server.
 */
public class FenleiPresenter extends BasePresenter<FenleiActivity, SongRemoteModel> {

    public FenleiPresenter(SongRemoteModel model, SchedulerProvider schedulerProvider) {
        super(model, schedulerProvider);
    }

    /**
     * A failed request shows null.
     */
    public void loadGenre(int genre) {
        model.fetchSongListsByType(genre)
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.handleResult())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<SongListEntity>>(view) {
                    @Override
                    public void onNext(List<SongListEntity> result) {
                        super.onNext(result);
                        view.showSongLists(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showSongLists(null);
                    }
                });
    }
}
