/*
 * Asks the model for one page of singers and, through ModelCall.show, passes the handled result to
 * the list view.
 */
package com.music.four;

import com.ss.four.SiteRequests;

/**
 * Presenter of the singer list (SingerActivity): pages of singers from the app's server.
 */
public class SingerPresenter extends BasePresenter<SingerView, SongRemoteModel> {

    public SingerPresenter(SongRemoteModel model, SiteRequests siteRequests) {
        super(model, siteRequests);
    }

    /**
     * Page numbers start at 1. A failed request shows null.
     */
    public void loadPage(int page) {
        // The page number goes to fetchSingers unchanged.
        ModelCall.show(view, model.fetchSingers(page).compose(RxSchedulers.handleResult()), list -> view.showSingerList(list));
    }
}
