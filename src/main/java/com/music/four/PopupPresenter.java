package com.music.four;

import android.app.Activity;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.ss.four.SchedulerProvider;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

/**
 * The actions of the edit sheet for one song or one song list. Each runs its model call on the io
 * side; the favourite state goes back through setCollected, a finished removal through
 * onCancelled (the sheet then tells its list to drop the row).
 */
public class PopupPresenter extends BasePresenter<CollectListener, SongRemoteModel> {

    public PopupPresenter(SongRemoteModel model, SchedulerProvider schedulerProvider) {
        super(model, schedulerProvider);
    }

    public void toggleCollect(MusicEntity music) {
        run(() -> model.addFavoritePlayPage(music), collected -> view.setCollected(collected));
    }

    public void checkCollected(MusicEntity music) {
        run(() -> model.isMusicInDefaultList(music), collected -> view.setCollected(collected));
    }

    /** Drops the song from the recent plays (list ACTION_THREE). */
    public void deleteFromRecent(MusicEntity music) {
        run(() -> {
            SongListEntity recent = BaseApplication.getInstance().getDaoSession().getSongListEntityDao().load(AppConstants.ACTION_THREE);
            return model.removeMusicFromSongList(recent, music);
        }, this::removed);
    }

    /**
     * False from the model means the system first asks the user (request code 100); the sheet
     * repeats the call from handleActivityResult.
     */
    public void deleteMusicFile(Activity activity, MusicEntity music) {
        run(() -> model.deleteLocalMusic(activity, music), this::removed);
    }

    public void removeFromPlaylist(MusicEntity music) {
        run(() -> model.deleteDownloadedMusic(music), this::removed);
    }

    public void removeFromSongList(MusicEntity music, SongListEntity songList) {
        run(() -> model.removeMusicFromSongList(songList, music), this::removed);
    }

    public void deleteSongList(SongListEntity songList) {
        run(() -> model.deleteSongList(songList), this::removed);
    }

    /** A removal the model reports done closes the row in the sheet's list. */
    private void removed(boolean done) {
        if (done) {
            view.onCancelled();
        }
    }

    /** Runs the model call on the io side and hands its answer to answer on the main thread. */
    private void run(Callable<Boolean> call, Consumer<Boolean> answer) {
        ApiCall.create(emitter -> {
            emitter.onNext(call.call());
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<Boolean>(view) {
            @Override
            public void onNext(Boolean result) {
                super.onNext(result);
                answer.accept(result);
            }
        });
    }
}
