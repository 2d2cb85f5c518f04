package com.music.four;

/**
 * Adds nothing to BasePresenter and only fixes its type arguments.
 */
public class ObservableAdapter extends BasePresenter<Object, SongRemoteModel> {
    public ObservableAdapter(SongRemoteModel songRemoteModel, MusicApiRequests schedulerProvider) {
        super(songRemoteModel, schedulerProvider);
    }
}
