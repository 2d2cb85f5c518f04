package com.music.four;

import com.library.musicplay.greendao.MusicEntity;
import com.ss.four.SchedulerProvider;

import java.util.List;

/**
 * Reads the download list (list ACTION_TWO) for the two tabs of the downloads screen: the songs
 * whose download finished, or the ones still waiting or downloading.
 */
public class Presenter extends BasePresenter<MusicView, SongRemoteModel> {

    public Presenter(SongRemoteModel model, SchedulerProvider schedulerProvider) {
        super(model, schedulerProvider);
    }

    public void loadMusic(boolean downloaded) {
        ApiCall.create(emitter -> {
            emitter.onNext(model.getMusicByDownloadState(downloaded));
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers()).compose(view.bindToLifecycle()).subscribe(new BaseObserver<List<MusicEntity>>(view) {
            @Override
            public void onNext(List<MusicEntity> musicList) {
                super.onNext(musicList);
                view.onMusicLoaded(musicList);
            }
        });
    }
}
