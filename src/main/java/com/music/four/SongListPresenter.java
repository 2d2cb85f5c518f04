/*
 * Runs song-list and song edits for an AddToSonglistView against the SongRemoteModel. Each public
 * method wraps a private emit helper in ApiCall.create; the helper calls one model method, pushes
 * its result with onNext and then completes. The stream is composed with
 * RxSchedulers.applySchedulers and the view's lifecycle binding before a BaseObserver subscribes.
 * Each observer calls super.onNext first and then one view callback: onSongListsChanged,
 * onSongsChanged, showSongLists or onSongListOrderSaved. The model and view used here are the
 * fields inherited from BasePresenter.
 */
package com.music.four;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.ss.four.SiteRequests;

import java.util.List;

public class SongListPresenter extends BasePresenter<AddToSonglistView, SongRemoteModel> {
    public SongListPresenter(SongRemoteModel songRemoteModel, SiteRequests siteRequests) {
        super(songRemoteModel, siteRequests);
    }

    /**
     * If the model method throws, neither onNext nor onComplete is reached, and the exception
     * leaves the helper for ApiCall.create to deal with.
     */
    private void emitDeleteSongLists(List<SongListEntity> list, Emitter emitter) throws Throwable {
        emitter.onNext(this.model.deleteSongListEntities(list));
        emitter.onComplete();
    }

    /**
     * Passes createdList straight to saveSongListOrder. saveSongListOrder is its only caller.
     */
    private void emitSaveSongListOrder(List<SongListEntity> list, boolean createdList, Emitter emitter) throws Throwable {
        emitter.onNext(this.model.saveSongListOrder(list, createdList));
        emitter.onComplete();
    }

    /**
     * Saves whole song lists through saveSongLists. Adding songs into one existing list goes
     * through emitAddSongToList or emitAddSongsToList instead.
     */
    private void emitAddSongLists(List<SongListEntity> list, Emitter emitter) throws Throwable {
        emitter.onNext(this.model.saveSongLists(list));
        emitter.onComplete();
    }

    private void emitLoadAllSongLists(Emitter emitter) throws Throwable {
        emitter.onNext(this.model.getInternetSongLists());
        emitter.onComplete();
    }

    /**
     * Neither the local nor the internet list query takes arguments, so any paging or filtering is
     * left to the model.
     */
    private void emitLoadSongLists(Emitter emitter) throws Throwable {
        emitter.onNext(this.model.getLocalSongLists());
        emitter.onComplete();
    }

    private void emitRemoveSongs(List<MusicEntity> list, Emitter emitter) throws Throwable {
        emitter.onNext(this.model.removeMusicList(list));
        emitter.onComplete();
    }

    private void emitAddSongToList(SongListEntity songListEntity, MusicEntity musicEntity, Emitter emitter) throws Throwable {
        emitter.onNext(this.model.addMusicToSongList(songListEntity, musicEntity));
        emitter.onComplete();
    }

    /**
     * Takes the list first and the songs second, the reverse of the public addSongsToList, whose
     * lambda swaps them back.
     */
    private void emitAddSongsToList(SongListEntity songListEntity, List<MusicEntity> list, Emitter emitter) throws Throwable {
        emitter.onNext(this.model.addMusicsToSongList(songListEntity, list));
        emitter.onComplete();
    }

    public void addSongLists(List<SongListEntity> list) {
        // addSongLists, deleteSongLists, removeSongs and saveSongListOrder pass true to
        // BaseObserver. The two methods that add songs do not.
        ApiCall.create(emitter -> emitAddSongLists(list, emitter)).compose(RxSchedulers.applySchedulers()).compose(this.view.bindToLifecycle()).subscribe(new BaseObserver<Boolean>(this.view, true) {
            @Override
            public void onNext(Boolean bool) {
                // The Boolean result is never inspected here, so the view is told the lists
                // changed whenever the model emits a value, true or false.
                super.onNext(bool);
                SongListPresenter.this.view.onSongListsChanged();
            }
        });
    }

    public void addSongsToList(List<MusicEntity> list, SongListEntity songListEntity) {
        // Reports through onSongsChanged, like addSongToList and removeSongs, because the songs of
        // one list change rather than the set of lists.
        ApiCall.create(emitter -> emitAddSongsToList(songListEntity, list, emitter)).compose(RxSchedulers.applySchedulers()).compose(this.view.bindToLifecycle()).subscribe(new BaseObserver<Boolean>(this.view) {
            @Override
            public void onNext(Boolean bool) {
                super.onNext(bool);
                SongListPresenter.this.view.onSongsChanged();
            }
        });
    }

    public void addSongToList(MusicEntity musicEntity, SongListEntity songListEntity) {
        ApiCall.create(emitter -> emitAddSongToList(songListEntity, musicEntity, emitter)).compose(RxSchedulers.applySchedulers()).compose(this.view.bindToLifecycle()).subscribe(new BaseObserver<Boolean>(this.view) {
            @Override
            public void onNext(Boolean bool) {
                super.onNext(bool);
                SongListPresenter.this.view.onSongsChanged();
            }
        });
    }

    /**
     * Shows the song lists from getLocalSongLists. loadAllSongLists shows those from
     * getInternetSongLists through the same showSongLists callback.
     */
    public void loadSongLists() {
        ApiCall.create(emitter -> emitLoadSongLists(emitter)).compose(RxSchedulers.applySchedulers()).compose(this.view.bindToLifecycle()).subscribe(new BaseObserver<List<SongListEntity>>(this.view) {
            @Override
            public void onNext(List<SongListEntity> list) {
                super.onNext(list);
                SongListPresenter.this.view.showSongLists(list);
            }
        });
    }

    public void loadAllSongLists() {
        // Uses the same observer body as loadSongLists, so the view receives both sources through
        // showSongLists and cannot tell them apart.
        ApiCall.create(emitter -> emitLoadAllSongLists(emitter)).compose(RxSchedulers.applySchedulers()).compose(this.view.bindToLifecycle()).subscribe(new BaseObserver<List<SongListEntity>>(this.view) {
            @Override
            public void onNext(List<SongListEntity> list) {
                super.onNext(list);
                SongListPresenter.this.view.showSongLists(list);
            }
        });
    }

    public void deleteSongLists(List<SongListEntity> list) {
        ApiCall.create(emitter -> emitDeleteSongLists(list, emitter)).compose(RxSchedulers.applySchedulers()).compose(this.view.bindToLifecycle()).subscribe(new BaseObserver<Boolean>(this.view, true) {
            @Override
            public void onNext(Boolean bool) {
                super.onNext(bool);
                SongListPresenter.this.view.onSongListsChanged();
            }
        });
    }

    /**
     * No song list is passed with the songs, so which lists they are removed from is decided
     * inside model.removeMusicList.
     */
    public void removeSongs(List<MusicEntity> list) {
        ApiCall.create(emitter -> emitRemoveSongs(list, emitter)).compose(RxSchedulers.applySchedulers()).compose(this.view.bindToLifecycle()).subscribe(new BaseObserver<Boolean>(this.view, true) {
            @Override
            public void onNext(Boolean bool) {
                super.onNext(bool);
                SongListPresenter.this.view.onSongsChanged();
            }
        });
    }

    public void saveSongListOrder(List<SongListEntity> list, boolean createdList) {
        ApiCall.create(emitter -> emitSaveSongListOrder(list, createdList, emitter)).compose(RxSchedulers.applySchedulers()).compose(this.view.bindToLifecycle()).subscribe(new BaseObserver<Boolean>(this.view, true) {
            @Override
            public void onNext(Boolean bool) {
                super.onNext(bool);
                // A reorder is the only edit reported through onSongListOrderSaved rather than a
                // changed callback.
                SongListPresenter.this.view.onSongListOrderSaved();
            }
        });
    }
}
