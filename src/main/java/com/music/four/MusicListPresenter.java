/*
 * Loads one downloads tab: the model is asked for the songs in the chosen download state, and
 * ModelCall.run hands the resulting list to the view's onMusicLoaded.
 */
package com.music.four;

import com.ss.four.SiteRequests;

/**
 * Reads the download list (list DOWNLOADS_LIST_ID) for the two tabs of the downloads screen: the songs
 * whose download finished, or the ones still waiting or downloading.
 */
public class MusicListPresenter extends BasePresenter<MusicView, SongRemoteModel> {

    public MusicListPresenter(SongRemoteModel model, SiteRequests siteRequests) {
        super(model, siteRequests);
    }

    public void loadMusic(boolean downloaded) {
        ModelCall.run(view, () -> model.getMusicByDownloadState(downloaded), musicList -> view.onMusicLoaded(musicList));
    }
}
