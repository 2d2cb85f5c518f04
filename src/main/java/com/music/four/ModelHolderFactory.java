/*
 * A static builder that fixes the type parameter to SongRemoteModel; each call constructs a new
 * ModelHolder.
 */
package com.music.four;

/**
 * Makes the application's ModelHolder over the song model and the site request builder.
 */
public final class ModelHolderFactory {

    private ModelHolderFactory() {
    }

    public static ModelHolder<SongRemoteModel> create(SongRemoteModel model, MusicApiRequests requests) {
        return new ModelHolder<>(model, requests);
    }
}
