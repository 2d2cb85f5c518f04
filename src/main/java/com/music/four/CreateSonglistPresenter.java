package com.music.four;

import com.library.musicplay.greendao.SongListEntity;
import com.ss.four.SchedulerProvider;

/**
 * Creates a LOCAL song list or renames one, on the io side, and reports back to the naming sheet.
 */
public class CreateSonglistPresenter extends BasePresenter<CreateSonglistView, SongRemoteModel> {

    public CreateSonglistPresenter(SongRemoteModel model, SchedulerProvider schedulerProvider) {
        super(model, schedulerProvider);
    }

    public void createSongList(String name) {
        ApiCall.create(emitter -> {
            emitter.onNext(model.createLocalSongList(name));
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers()).compose(view.bindToLifecycle()).subscribe(new BaseObserver<SongListEntity>(view) {
            @Override
            public void onNext(SongListEntity songListEntity) {
                super.onNext(songListEntity);
                view.onSongListCreated(songListEntity);
            }
        });
    }

    public void updateSongList(SongListEntity songListEntity, String name) {
        ApiCall.create(emitter -> {
            emitter.onNext(model.renameSongList(songListEntity.get_id(), name));
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers()).compose(view.bindToLifecycle()).subscribe(new BaseObserver<Boolean>(view) {
            @Override
            public void onNext(Boolean renamed) {
                super.onNext(renamed);
                view.onSongListUpdated(songListEntity);
            }
        });
    }
}
