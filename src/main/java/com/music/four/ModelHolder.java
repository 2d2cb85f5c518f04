package com.music.four;

/**
 * ViewBinder under the name DaggerAppComponent makes it by.
 */
public class ModelHolder<V extends SongListManager> extends ViewBinder<V> {
    public ModelHolder(V model, MusicApiRequests requests) {
        super(model, requests);
    }
}
