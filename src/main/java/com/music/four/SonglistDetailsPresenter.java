/*
 * Connects the song-list screens to their data sources. Each public method starts one asynchronous
 * load and composes ioToMain and the view's lifecycle binding onto it. The load is either a local
 * query that ApiCall wraps around one of the private helpers, or a remote paged fetch from the
 * model. Local queries emit their value directly. Remote fetches also pass through handleResult,
 * which unwraps the payload. searchSongs calls MusicSearchApi instead of the model, turns its
 * items into MusicEntity objects, and always answers the view, even on failure. model and view are
 * inherited from BasePresenter.
 */
package com.music.four;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.ss.four.SiteRequests;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for song-list screens. Each load method runs one query on the io side and passes the
 * result to a single view callback: showMusicList, showCollectState or showSearchResult.
 */
public class SonglistDetailsPresenter extends BasePresenter<SongListView, SongRemoteModel> {

    /**
     * Hands both dependencies to BasePresenter. Every load here goes through the inherited model,
     * and no view is set in this constructor.
     */
    public SonglistDetailsPresenter(SongRemoteModel model, SiteRequests siteRequests) {
        super(model, siteRequests);
    }

    // ---------------------- 工具方法 ----------------------
    private void loadRecentSongs(ResultEmitter<List<MusicEntity>> emitter) throws Throwable {
        // Reads the list stored under AppConstants.RECENT_LIST_ID; loadRecentMusic uses this.
        List<MusicEntity> entities = model.querySongsByListId(AppConstants.RECENT_LIST_ID);
        // Emits the whole stored list in a single onNext and then completes, so each call delivers
        // exactly one result.
        emitter.onNext(entities);
        emitter.onComplete();
    }
    private void loadFavoriteSongs(ResultEmitter<List<MusicEntity>> emitter) throws Throwable {
        // Reads the list stored under AppConstants.FAVORITES_LIST_ID; loadCollectedMusic uses this.
        List<MusicEntity> entities = model.querySongsByListId(AppConstants.FAVORITES_LIST_ID);
        emitter.onNext(entities);
        emitter.onComplete();
    }
    /**
     * Feeds checkCollected. Its result goes to showCollectState, the same callback that
     * queryFavoriteState feeds.
     */
    private void isSongListCollected(SongListEntity songListEntity, ResultEmitter<Boolean> emitter) throws Throwable {
        // If isCollected throws, the exception leaves before onNext, so no value is emitted.
        boolean isCollected = model.isCollected(songListEntity);
        emitter.onNext(isCollected);
        emitter.onComplete();
    }
    private void loadSongsOfList(SongListEntity songListEntity, ResultEmitter<List<MusicEntity>> emitter) throws Throwable {
        // The local query uses get_id(), while the remote fetches use getId(). These are two
        // separate identifiers of the list.
        List<MusicEntity> entities = model.querySongsByListId(songListEntity.get_id());
        // The list's full contents come in one emission. There is no paging for local lists.
        emitter.onNext(entities);
        emitter.onComplete();
    }
    private void queryFavoriteState(SongListEntity songListEntity, ResultEmitter<Boolean> emitter) throws Throwable {
        // Follows the same one-shot pattern as the other helpers: one Boolean, then completion.
        boolean isFavorite = model.isFavorite(songListEntity);
        emitter.onNext(isFavorite);
        emitter.onComplete();
    }

    // ---------------------- 业务方法 ----------------------

    public void loadFavoriteState(final SongListEntity songListEntity) {
        // Wraps a synchronous model query. Unlike the remote fetches, it gets no handleResult step
        // because the model returns the value directly.
        ApiCall.create(emitter -> queryFavoriteState(songListEntity, emitter))
                .compose(RxSchedulers.ioToMain())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean result) {
                        // super.onNext runs BaseObserver's own handling before the view is
                        // updated, and every observer in this class keeps that order.
                        super.onNext(result);
                        view.showCollectState(result);
                    }
                });
    }



    public void loadSongListMusic(final SongListEntity songListEntity, int page) {
        // Remote fetch of one page. handleResult is applied after the scheduler switch and before
        // lifecycle binding, so the observer sees only the unwrapped list.
        model.fetchSongListMusic(page, songListEntity.getId(), songListEntity.getIs_mv())
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.handleResult())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<MusicEntity>>(view) {
                    @Override
                    public void onNext(List<MusicEntity> result) {
                        super.onNext(result);
                        // The page number is not passed back to showMusicList, so the callback
                        // alone cannot tell which page a result belongs to.
                        view.showMusicList(result);
                    }
                });
    }

    public void loadRecommendedPage(int page) {
        // Uses the same pipeline as loadSongListMusic but takes no list id. Only the page selects
        // what fetchNewSongs returns.
        model.fetchNewSongs(page)
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.handleResult())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<MusicEntity>>(view) {
                    @Override
                    public void onNext(List<MusicEntity> result) {
                        super.onNext(result);
                        view.showMusicList(result);
                    }
                });
    }

    /**
     * Pages are requested by the artist id taken from the SingerInfo.
     */
    public void loadSingerSongs(SingerInfo artist, int page) {
        model.fetchSongsByArtist(page, artist.getArtistId())
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.handleResult())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<MusicEntity>>(view) {
                    @Override
                    public void onNext(List<MusicEntity> result) {
                        super.onNext(result);
                        // Artist, ranking, list and local loads all deliver through showMusicList.
                        // Nothing in the call tells the view which load produced the list.
                        view.showMusicList(result);
                    }
                });
    }

    public void loadSongListSongs(final SongListEntity songListEntity) {
        // Queries by the list's local get_id() and takes no page. No handleResult is needed
        // because the helper emits the entity list directly.
        ApiCall.create(emitter -> loadSongsOfList(songListEntity, emitter))
                .compose(RxSchedulers.ioToMain())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<MusicEntity>>(view) {
                    @Override
                    public void onNext(List<MusicEntity> result) {
                        super.onNext(result);
                        view.showMusicList(result);
                    }
                });
    }


    /**
     * Sends the same request as loadSongListMusic for the given list id, MV flag and page.
     */
    public void loadSongListPage(SongListEntity songListEntity, int page) {
        // The pipeline matches the other remote fetches step for step, so results arrive on the
        // main thread already unwrapped.
        model.fetchSongListMusic(page, songListEntity.getId(), songListEntity.getIs_mv())
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.handleResult())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<MusicEntity>>(view) {
                    @Override
                    public void onNext(List<MusicEntity> result) {
                        super.onNext(result);
                        view.showMusicList(result);
                    }
                });
    }

    /**
     * Same request as loadSongListPage, but it takes the id and MV flag from a HotListItem.
     */
    public void loadPlaylistPage(HotListItem hotListItem, int page) {
        // HotListItem names its MV getter getIsMv, where SongListEntity uses getIs_mv. Both feed
        // the same parameter of fetchSongListMusic.
        model.fetchSongListMusic(page, hotListItem.getId(), hotListItem.getIsMv())
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.handleResult())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<MusicEntity>>(view) {
                    @Override
                    public void onNext(List<MusicEntity> result) {
                        super.onNext(result);
                        view.showMusicList(result);
                    }
                });
    }

    public void checkCollected(final SongListEntity songListEntity) {
        // Only reads the collected state and changes nothing. Its result reaches showCollectState
        // just as toggleCollect's new state does.
        ApiCall.create(emitter -> isSongListCollected(songListEntity, emitter))
                .compose(RxSchedulers.ioToMain())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                        view.showCollectState(result);
                    }
                });
    }

    public void loadCollectedMusic() {
        // Takes no argument because the favorites list id is fixed in AppConstants.
        ApiCall.create(emitter -> loadFavoriteSongs(emitter))
                .compose(RxSchedulers.ioToMain())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<MusicEntity>>(view) {
                    @Override
                    public void onNext(List<MusicEntity> result) {
                        super.onNext(result);
                        view.showMusicList(result);
                    }
                });
    }

    /**
     * isRefresh picks the request. True calls browseSongs, which passes null as its third
     * argument. False calls searchSongs to continue from lastVid. Each branch reads its own
     * pair of preference keys, with its own defaults.
     */
    public void searchSongs(String name, String lastVid, boolean isRefresh) {
        if (isRefresh) {
            // The region tag joins the language code and the upper-cased locale country with a
            // hyphen, e.g. "en" and "us" give "en-US".
            MusicSearchApi.browseSongs(
                            name,
                            lastVid,
                            null,
                            BaseApplication.getInstance().getLanguageCode() + "-" + BaseApplication.getInstance().getLocaleCountry().toUpperCase(),
                            BaseApplication.getInstance().getNetworkCountry(),
                            PrefsUtil.getString(BaseApplication.getInstance(), ListTypes.REFRESH_PRIMARY_KEY, ListTypes.REFRESH_PRIMARY_DEFAULT),
                            PrefsUtil.getString(BaseApplication.getInstance(), ListTypes.REFRESH_SECONDARY_KEY, ListTypes.REFRESH_SECONDARY_DEFAULT))
                    .compose(RxSchedulers.ioToMain())
                    .compose(view.bindLifecycle())
                    .subscribe(new BaseObserver<SearchResult>(view) {
                        @Override
                        public void onNext(SearchResult result) {
                            super.onNext(result);
                            // Copies only these eight fields into each new MusicEntity, and the
                            // other fields keep their defaults. If there are no items, an empty
                            // list is still sent along with the returned lastVid.
                            List<MusicEntity> entities = new ArrayList<>();
                            for (MusicItem item : result.getItems()) {
                                MusicEntity entity = new MusicEntity();
                                entity.setId(item.getId());
                                entity.setTitle(item.getTitle());
                                entity.setAuthor(item.getAuthor());
                                entity.setAuthorId(item.getAuthorId());
                                entity.setAuthorType(item.getAuthorType());
                                entity.setIs_mv(item.getIsMv());
                                entity.setTime(item.getTime());
                                entity.setPic(item.getPic());
                                entities.add(entity);
                            }
                            // Sends the server's lastVid so that the next load-more continues from
                            // this page.
                            view.showSearchResult(entities, result.getLastVid());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // On failure the view still gets an answer: an empty list and the
                            // caller's own lastVid, so the paging cursor stays where it was.
                            view.showSearchResult(new ArrayList<>(), lastVid);
                        }
                    });
        } else {
            // Passes the same locale and network values as the refresh branch, but with one fewer
            // argument: there is no value between lastVid and the region tag.
            MusicSearchApi.searchSongs(
                            name,
                            lastVid,
                            BaseApplication.getInstance().getLanguageCode() + "-" + BaseApplication.getInstance().getLocaleCountry().toUpperCase(),
                            BaseApplication.getInstance().getNetworkCountry(),
                            PrefsUtil.getString(BaseApplication.getInstance(), ListTypes.MORE_PRIMARY_KEY, ListTypes.MORE_PRIMARY_DEFAULT),
                            PrefsUtil.getString(BaseApplication.getInstance(), ListTypes.MORE_SECONDARY_KEY, ListTypes.MORE_SECONDARY_DEFAULT))
                    .compose(RxSchedulers.ioToMain())
                    .compose(view.bindLifecycle())
                    .subscribe(new BaseObserver<SearchResult>(view) {
                        @Override
                        public void onNext(SearchResult result) {
                            super.onNext(result);
                            // Copies the same eight fields as the refresh branch. A field added to
                            // one copy loop has to be added to the other as well, or the two paths
                            // will produce different entities.
                            List<MusicEntity> entities = new ArrayList<>();
                            for (MusicItem item : result.getItems()) {
                                MusicEntity entity = new MusicEntity();
                                entity.setId(item.getId());
                                entity.setTitle(item.getTitle());
                                entity.setAuthor(item.getAuthor());
                                entity.setAuthorId(item.getAuthorId());
                                entity.setAuthorType(item.getAuthorType());
                                entity.setIs_mv(item.getIsMv());
                                entity.setTime(item.getTime());
                                entity.setPic(item.getPic());
                                entities.add(entity);
                            }
                            // Here the lastVid comes from the response, not from the argument, so
                            // the cursor moves forward.
                            view.showSearchResult(entities, result.getLastVid());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // The cursor stays on the lastVid that was passed in, so the same page
                            // can be requested again.
                            view.showSearchResult(new ArrayList<>(), lastVid);
                        }
                    });
        }
    }

    public void loadRecentMusic() {
        // Has the same shape as loadCollectedMusic, but reads the recent list instead of the
        // favorites.
        ApiCall.create(emitter -> loadRecentSongs(emitter))
                .compose(RxSchedulers.ioToMain())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<MusicEntity>>(view) {
                    @Override
                    public void onNext(List<MusicEntity> result) {
                        super.onNext(result);
                        view.showMusicList(result);
                    }
                });
    }

    /**
     * Collects the online list, or drops it when already collected; the new state goes to
     * showCollectState.
     */
    public void toggleCollect(final SongListEntity songListEntity) {
        // ModelCall.run gets the view, the model call and a consumer for its Boolean. Unlike the
        // other loads, this one composes no ioToMain or bindLifecycle here.
        ModelCall.run(view, () -> model.toggleInternetSongList(songListEntity), collected -> view.showCollectState(collected));
    }

    public void loadRankingSongs(int page) {
        // Ranking pages are selected by page number alone, and handleResult unwraps each one
        // before showMusicList.
        model.fetchRankingSongs(page)
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.handleResult())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<MusicEntity>>(view) {
                    @Override
                    public void onNext(List<MusicEntity> result) {
                        super.onNext(result);
                        view.showMusicList(result);
                    }
                });
    }
}
