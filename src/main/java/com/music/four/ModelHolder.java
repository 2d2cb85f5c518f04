/*
 * Adds no behaviour: the constructor passes the model and request builder straight to
 * StartupLoader.
 */
package com.music.four;

/**
 * StartupLoader under the name DaggerAppComponent makes it by.
 */
public class ModelHolder<V extends SongListManager> extends StartupLoader<V> {
    public ModelHolder(V model, MusicApiRequests requests) {
        super(model, requests);
    }
}
