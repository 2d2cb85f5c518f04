/*
 * Each public method builds a one-shot stream from a model call, moves it between threads, ties it
 * to the view's lifecycle and pushes the result into the PlayView. refreshDownloadState reads two
 * states in one emission, and toggleFavorite shows whatever state the model returns from the
 * toggle.
 */
package com.music.four;

import com.library.musicplay.greendao.MusicEntity;
import com.ss.four.SiteRequests;

/**
 * Presenter of the player screen: the current song's download and favourite states, and the
 * favourite toggle. The database work runs on the io threads.
 */
public class PlayPresenter extends BasePresenter<PlayView, SongRemoteModel> {

    public PlayPresenter(SongRemoteModel model, SiteRequests siteRequests) {
        super(model, siteRequests);
    }

    /**
     * Only attaches the view; the other methods use view in their chains, so this call comes
     * first.
     */
    public void bindService(PlayView view) {
        attachView(view);
    }

    /**
     * Both model queries run within one emission, so the view receives the two states together.
     */
    private void emitStates(MusicEntity entity, ResultEmitter<boolean[]> emitter) throws Throwable {
        boolean downloaded = model.isMusicDownloaded(entity);
        boolean favorite = model.isMusicInDefaultList(entity);
        // Packed as {downloaded, favorite}; refreshDownloadState reads index 0 and index 1 in that
        // order.
        emitter.onNext(new boolean[]{downloaded, favorite});
        emitter.onComplete();
    }

    private void emitToggle(MusicEntity entity, ResultEmitter<Boolean> emitter) throws Throwable {
        // The model's return value is taken as the song's new favourite state.
        emitter.onNext(model.addFavoritePlayPage(entity));
        emitter.onComplete();
    }

    public void refreshDownloadState(final MusicEntity entity) {
        ApiCall.create(emitter -> emitStates(entity, emitter))
                .compose(RxSchedulers.ioToMain())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<boolean[]>(view) {
                    @Override
                    public void onNext(boolean[] states) {
                        super.onNext(states);
                        view.showDownloaded(states[0]);
                        view.showFavorite(states[1]);
                    }
                });
    }

    public void toggleFavorite(final MusicEntity entity) {
        ApiCall.create(emitter -> emitToggle(entity, emitter))
                .compose(RxSchedulers.ioToMain())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean favorite) {
                        super.onNext(favorite);
                        view.showFavorite(favorite);
                    }
                });
    }
}
