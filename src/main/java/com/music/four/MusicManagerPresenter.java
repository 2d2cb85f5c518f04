/*
 * Drives the song-manager screen from SongRemoteModel. Loads read the favorite, recent, hot or one
 * song list's songs and pass them to showSongs, while writes insert, remove or attach songs and
 * then move the view to its empty or loading state. Every public method builds the same chain: a
 * private emitter helper runs the model call when subscribed, the schedulers and the view's
 * lifecycle binding are composed on, and a BaseObserver built with the view handles the result.
 * Nothing is cached between calls, so each load queries the model again.
 */
package com.music.four;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.ss.four.SiteRequests;

import java.util.List;

/**
 * Each public method wraps one model call in Observable.create. It then applies
 * RxSchedulers.applySchedulers() and view.bindToLifecycle() and passes the result to the view.
 */
public class MusicManagerPresenter extends BasePresenter<MusicManagerView, SongRemoteModel> {


    public MusicManagerPresenter(SongRemoteModel model, SiteRequests siteRequests) {
        super(model, siteRequests);
    }

    /**
     * Favorites are the songs stored under AppConstants.FAVORITES_LIST_ID; a later call starts a
     * fresh query rather than reusing an earlier result.
     */
    public void loadFavoriteSongs() {
        // The method reference adapts the query to Observable.create, so the model is called only
        // when the chain is subscribed.
        Observable.create(this::queryFavoriteSongs)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new BaseObserver<List<MusicEntity>>(view) {
                    @Override
                    public void onNext(List<MusicEntity> item) {
                        // Calling super first keeps BaseObserver's handling ahead of the view
                        // update.
                        super.onNext(item);
                        MusicManagerPresenter.this.view.showSongs(item);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Each emitter helper emits exactly one value and then completes. An exception thrown by the
     * model is caught by Observable.create and delivered to onError.
     */
    private void queryFavoriteSongs(ObservableEmitter<List<MusicEntity>> emitter) throws Throwable {
        emitter.onNext(model.querySongs(AppConstants.FAVORITES_LIST_ID));
        emitter.onComplete();
    }

    /**
     * Recent songs are the ones stored under AppConstants.RECENT_LIST_ID, read the same way as
     * favorites.
     */
    private void queryRecentSongs(ObservableEmitter<List<MusicEntity>> emitter) throws Throwable {
        emitter.onNext(model.querySongs(AppConstants.RECENT_LIST_ID));
        emitter.onComplete();
    }

    /**
     * Used by loadHotSongs, which passes true to getAllSongs.
     */
    private void loadAllSongs(ObservableEmitter<List<MusicEntity>> emitter) throws Throwable {
        emitter.onNext(model.getAllSongs(true));
        emitter.onComplete();
    }

    /**
     * songListEntity is captured by the caller's lambda and read here, on the subscribe side;
     * loadSongList's log line is the only other read.
     */
    private void querySongListSongs(SongListEntity songListEntity, ObservableEmitter<List<MusicEntity>> emitter) throws Throwable {
        emitter.onNext(model.querySongs(songListEntity.get_id()));
        emitter.onComplete();
    }

    /**
     * The Boolean emitted is whatever insertSongs returns; callers here react only to its arrival,
     * not to its value.
     */
    private void insertSongs(List<MusicEntity> entities, ObservableEmitter<Boolean> emitter) throws Throwable {
        emitter.onNext(model.insertSongs(entities));
        emitter.onComplete();
    }

    private void insertIntoSongList(SongListEntity songListEntity, List<MusicEntity> entities, ObservableEmitter<Boolean> emitter) throws Throwable {
        // addSongsToList reaches this helper, passing the target list first and the songs second,
        // the order model.addSongsToList takes them in.
        emitter.onNext(model.addSongsToList(songListEntity, entities));
        emitter.onComplete();
    }

    private void updateSongList(SongListEntity songListEntity, List<MusicEntity> adds, ObservableEmitter<Boolean> emitter) throws Throwable {
        emitter.onNext(model.updateSongList(songListEntity, adds));
        emitter.onComplete();
    }

    private void deleteSongs(List<MusicEntity> entities, ObservableEmitter<Boolean> emitter) throws Throwable {
        emitter.onNext(model.removeSongs(entities));
        emitter.onComplete();
    }

    /**
     * Same chain as loadFavoriteSongs with a different list id; an error goes to BaseObserver's
     * onError and the view gets no showSongs call.
     */
    public void loadRecentSongs() {
        Observable.create(this::queryRecentSongs)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new BaseObserver<List<MusicEntity>>(view) {

                    @Override
                    public void onNext(List<MusicEntity> item) {
                        super.onNext(item);
                        MusicManagerPresenter.this.view.showSongs(item);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Hot songs are model.getAllSongs(true), not a stored list id, so this shows every song the
     * model returns for that flag.
     */
    public void loadHotSongs() {
        Observable.create(this::loadAllSongs)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new BaseObserver<List<MusicEntity>>(view) {
                    @Override
                    public void onNext(List<MusicEntity> item) {
                        super.onNext(item);
                        MusicManagerPresenter.this.view.showSongs(item);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void loadSongList(SongListEntity songListEntity) {
        // get_id() is read before subscribing, so a null songListEntity throws here on the
        // caller's thread instead of reaching onError.
        Logger2.log("sonid====" + songListEntity.get_id());
        // The explicit type argument fixes T, so the lambda's emitter carries List<MusicEntity> as
        // querySongListSongs requires; the method references used elsewhere infer it from the
        // helper's signature.
        Observable.<List<MusicEntity>>create(emitter -> {
            querySongListSongs(songListEntity, emitter);
        }).compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new BaseObserver<List<MusicEntity>>(view) {

                    @Override
                    public void onNext(List<MusicEntity> item) {
                        super.onNext(item);
                        // Assumes querySongs returned a non-null list.
                        Logger2.log("sonid=onNext===" + item.size());
                        MusicManagerPresenter.this.view.showSongs(item);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // e.getMessage() may be null, which string concatenation logs as the text
                        // null.
                        Logger2.log("sonid=error===" + e.getMessage());
                    }
                });
    }

    /**
     * The insert runs once per call; calling twice with the same list asks the model to insert
     * twice, and what happens to duplicates is up to model.insertSongs.
     */
    public void addSongs(List<MusicEntity> adds) {

        Observable.<Boolean>create(emitter -> {
            insertSongs(adds, emitter);
        }).compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new BaseObserver<Boolean>(view, true) {

                    @Override
                    public void onNext(Boolean item) {
                        // showEmpty follows for any emitted value, false included; only an error
                        // from insertSongs skips it.
                        super.onNext(item);
                        // A successful insert shows the empty state, as removeSongs and
                        // addSongsToSongList do. addSongsToList shows loading instead.
                        MusicManagerPresenter.this.view.showEmpty();
                    }
                });

    }

    /**
     * Deletion goes through model.removeSongs; a false result still reaches showEmpty below, while
     * a thrown exception reaches BaseObserver's onError instead.
     */
    public void removeSongs(List<MusicEntity> adds) {
        Observable.<Boolean>create(emitter -> {
            deleteSongs(adds, emitter);
        }).compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new BaseObserver<Boolean>(view, true) {

                    @Override
                    public void onNext(Boolean item) {
                        super.onNext(item);
                        MusicManagerPresenter.this.view.showEmpty();
                    }
                });
    }

    /**
     * This calls model.addSongsToList. addSongsToSongList below calls model.updateSongList, so the
     * two names do not map to the same model method.
     */
    public void addSongsToList(SongListEntity songListEntity, List<MusicEntity> adds) {
        Observable.<Boolean>create(emitter -> {
            insertIntoSongList(songListEntity, adds, emitter);
        }).compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new BaseObserver<Boolean>(view, true) {
                    @Override
                    public void onNext(Boolean item) {
                        super.onNext(item);
                        // showLoading is the only view update after this write; no reload of the
                        // songs is started here.
                        MusicManagerPresenter.this.view.showLoading();
                    }
                });
    }

    /**
     * The update goes through model.updateSongList with only the added songs passed in.
     */
    public void addSongsToSongList(SongListEntity songListEntity, List<MusicEntity> adds) {
        Observable.<Boolean>create(emitter -> {
            updateSongList(songListEntity, adds, emitter);
        }).compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new BaseObserver<Boolean>(view, true) {
                    @Override
                    public void onNext(Boolean item) {
                        super.onNext(item);
                        // As in addSongs, the state changes whatever Boolean updateSongList
                        // returned.
                        MusicManagerPresenter.this.view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }
}
