/*
 * Fetches one page of hot lists from the song model and unwraps the server result with
 * RxSchedulers.handleResult. ModelCall.show then delivers the page on the main thread to
 * view.showHotLists.
 */
package com.music.four;

import com.ss.four.SiteRequests;
import com.ss.four.ui.LeaderActivity;

/**
 * Presenter of the leaderboard: pages of ranked lists (each with its first tracks) from the app's
 * server.
 */
public class LeaderPresenter extends BasePresenter<LeaderActivity, SongRemoteModel> {

    public LeaderPresenter(SongRemoteModel model, SiteRequests siteRequests) {
        super(model, siteRequests);
    }

    /**
     * Page numbers start at 1. A failed request shows null.
     */
    public void loadPage(int page) {
        ModelCall.show(view, model.fetchHotLists(page).compose(RxSchedulers.handleResult()), list -> view.showHotLists(list));
    }
}
