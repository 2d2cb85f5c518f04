package com.music.four;

import android.app.Activity;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.ss.four.SchedulerProvider;
import com.ss.four.ui.popup.PopupActions;

/**
 * The actions of the edit sheet for one song or one song list. Each runs its model call on the io
 * side; the favourite state goes back through setCollected, a finished removal through
 * onCancelled (the sheet then tells its list to drop the row).
 */
public class PopupPresenter extends BasePresenter<CollectListener, SongRemoteModel> implements PopupActions {

    public PopupPresenter(SongRemoteModel model, SchedulerProvider schedulerProvider) {
        super(model, schedulerProvider);
    }

    @Override
    public void toggleCollect(MusicEntity music) {
        ApiCall.create(emitter -> {
            emitter.onNext(model.addFavoritePlayPage(music));
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<Boolean>(view) {
            @Override
            public void onNext(Boolean collected) {
                super.onNext(collected);
                view.setCollected(collected);
            }
        });
    }

    @Override
    public void checkCollected(MusicEntity music) {
        ApiCall.create(emitter -> {
            emitter.onNext(model.isMusicInDefaultList(music));
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<Boolean>(view) {
            @Override
            public void onNext(Boolean collected) {
                super.onNext(collected);
                view.setCollected(collected);
            }
        });
    }

    /** Drops the song from the recent plays (list ACTION_THREE). */
    @Override
    public void deleteFromRecent(MusicEntity music) {
        ApiCall.create(emitter -> {
            SongListEntity recent = BaseApplication.getInstance().getDaoSession().getSongListEntityDao().load(AppConstants.ACTION_THREE);
            emitter.onNext(model.removeMusicFromSongList(recent, music));
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers()).subscribe(new RemovedObserver());
    }

    /**
     * False from the model means the system first asks the user (request code 100); the sheet
     * repeats the call from handleActivityResult.
     */
    @Override
    public void deleteMusicFile(Activity activity, MusicEntity music) {
        ApiCall.create(emitter -> {
            emitter.onNext(model.deleteLocalMusic(activity, music));
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers()).subscribe(new RemovedObserver());
    }

    @Override
    public void removeFromPlaylist(MusicEntity music) {
        ApiCall.create(emitter -> {
            emitter.onNext(model.deleteDownloadedMusic(music));
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers()).subscribe(new RemovedObserver());
    }

    @Override
    public void removeFromSongList(MusicEntity music, SongListEntity songList) {
        ApiCall.create(emitter -> {
            emitter.onNext(model.removeMusicFromSongList(songList, music));
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers()).subscribe(new RemovedObserver());
    }

    @Override
    public void deleteSongList(SongListEntity songList) {
        ApiCall.create(emitter -> {
            emitter.onNext(model.deleteSongList(songList));
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers()).subscribe(new RemovedObserver());
    }

    /** Tells the sheet when the model reports the removal done. */
    private class RemovedObserver extends BaseObserver<Boolean> {
        RemovedObserver() {
            super(view);
        }

        @Override
        public void onNext(Boolean removed) {
            super.onNext(removed);
            if (removed) {
                view.onCancelled();
            }
        }
    }
}
