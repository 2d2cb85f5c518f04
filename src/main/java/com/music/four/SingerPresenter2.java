/*
 * Fetches a singer's page from the site by its id and passes the response to the view.
 */
package com.music.four;

import com.ss.four.SiteRequests;

/**
 * Presenter of the singer page (YtmSingerDetailsActivity): the singer's songs, song lists and
 * related singers from the music site.
 */
public class SingerPresenter2 extends BasePresenter<SingerView2, SongRemoteModel> {

    public SingerPresenter2(SongRemoteModel model, SiteRequests siteRequests) {
        super(model, siteRequests);
    }

    /**
     * The singer's id is the browse id; language, region, client version and key come from
     * SearchPresenter2. The request runs off the main thread, delivers on it, and is tied to the
     * view's lifecycle.
     */
    public void load(SingerInfo singer) {
        siteRequests.requestBrowse(singer.getId(), null, null, SearchPresenter2.hl(), SearchPresenter2.gl(),
                        SearchPresenter2.version(true), SearchPresenter2.key(true))
                .compose(RxSchedulers.ioToMain())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<BrowseResponse>(view) {
                    @Override
                    public void onNext(BrowseResponse result) {
                        super.onNext(result);
                        view.onDataLoaded(result);
                    }
                });
    }
}
