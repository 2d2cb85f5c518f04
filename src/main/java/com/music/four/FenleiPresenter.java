/*
 * Presenter that asks the remote model for the song lists of a genre number and hands the result
 * to FenleiActivity's showSongLists through ModelCall.
 */
package com.music.four;

import com.ss.four.SiteRequests;
import com.ss.four.ui.FenleiActivity;

/**
 * Presenter of the genres screen: the song lists of one genre from the app's server.
 */
public class FenleiPresenter extends BasePresenter<FenleiActivity, SongRemoteModel> {

    public FenleiPresenter(SongRemoteModel model, SiteRequests siteRequests) {
        super(model, siteRequests);
    }

    /**
     * A failed request shows null.
     */
    public void loadGenre(int genre) {
        ModelCall.show(view, model.fetchSongListsByType(genre).compose(RxSchedulers.handleResult()), list -> view.showSongLists(list));
    }
}
