package com.music.four;

import com.ss.four.SchedulerProvider;

/**
 * The main screen's presenter: SignalPresenter (the first-launch sync) as the screen component
 * builds it. The site request builder it is given is the app's MusicApiRequests.
 */
public class MainPresenter extends SignalPresenter {
    public MainPresenter(SongRemoteModel model, SchedulerProvider provider) {
        super(model, (MusicApiRequests) provider);
    }
}
