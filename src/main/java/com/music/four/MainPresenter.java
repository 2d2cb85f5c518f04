/*
 * Presenter for the main screen. Its constructor casts the SiteRequests it receives to
 * MusicApiRequests, which throws ClassCastException for any other subtype.
 */
package com.music.four;

import com.ss.four.SiteRequests;

/**
 * The main screen's presenter: SignalPresenter (the first-launch sync) as the screen component
 * builds it. The site request builder it is given is the app's MusicApiRequests.
 */
public class MainPresenter extends SignalPresenter {
    public MainPresenter(SongRemoteModel model, SiteRequests siteRequests) {
        super(model, (MusicApiRequests) siteRequests);
    }
}
