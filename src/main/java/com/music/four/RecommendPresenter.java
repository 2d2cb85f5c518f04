/*
 * Loads song lists for the listing screen from two sources. Numbered pages come from
 * SongRemoteModel through ModelCall.show. Continuation pages come from SiteRequests and are mapped
 * into SongListEntity rows here. Both report to RecommendView: the first through
 * onSongListsLoaded, the second through onPageLoaded with the next token. view, model and
 * siteRequests are inherited from BasePresenter.
 */
package com.music.four;

import android.text.TextUtils;

import com.library.musicplay.greendao.SongListEntity;
import com.ss.four.SiteRequests;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the song-list listing (RecommedActivity).
 */
public class RecommendPresenter extends BasePresenter<RecommendView, SongRemoteModel> {

    public RecommendPresenter(SongRemoteModel model, SiteRequests siteRequests) {
        super(model, siteRequests);
    }

    /**
     * Page of the server's recommended song lists; page numbers start at 1.
     */
    public void loadPage(int page) {
        ModelCall.show(view, model.fetchSongLists(page).compose(RxSchedulers.handleResult()), list -> view.onSongListsLoaded(list));
    }

    /**
     * The song lists behind a category's "more" link: the first page by the category's id
     * (token null), the next ones by token. name and listKey name the listing; the request needs
     * neither. A failed request shows an empty page without a token, which ends paging.
     */
    public void loadSongLists(String id, String name, String listKey, String token) {
        siteRequests.requestBrowseContinuation(id, token, null, SearchPresenter2.hl(), SearchPresenter2.gl(),
                        SearchPresenter2.version(true), SearchPresenter2.key(true))
                .compose(RxSchedulers.ioToMain())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<BrowseContinuationResponse>(view) {
                    @Override
                    public void onNext(BrowseContinuationResponse result) {
                        super.onNext(result);
                        List<SongListEntity> songLists = new ArrayList<>();
                        // Each item becomes a new SongListEntity with its fields copied one to
                        // one; an empty items list yields an empty page that still carries the
                        // continuation.
                        for (SongListItem item : result.getItems()) {
                            SongListEntity entity = new SongListEntity();
                            entity.setId(item.getId());
                            entity.setName(item.getName());
                            entity.setArtist(item.getArtist());
                            entity.setArtistid(item.getArtistId());
                            entity.setArtistType(item.getArtistType());
                            // The raw type string is kept alongside the resFrom derived below. For
                            // example, type YT_PAGE_TYPE_PLAYLIST gives PLAYLIST, while any other
                            // value, null included, gives ALBUM, since TextUtils.equals accepts
                            // null.
                            entity.setType(item.getType());
                            entity.setLen(item.getLen());
                            // Lists typed YT_PAGE_TYPE_PLAYLIST are playlists, the others albums.
                            entity.setResFrom(TextUtils.equals(item.getType(), "YT_PAGE_TYPE_PLAYLIST") ? ListTypes.PLAYLIST : ListTypes.ALBUM);
                            entity.setPic(item.getPic());
                            songLists.add(entity);
                        }
                        // The response's continuation becomes the next page's token; a null token
                        // gives the view no further page to ask for.
                        view.onPageLoaded(songLists, result.getContinuation());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onPageLoaded(new ArrayList<>(), null);
                    }
                });
    }
}
