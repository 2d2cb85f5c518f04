/*
 * Provider for MusicApiRequests. get resolves the context and the MusicApi before calling
 * AppModule.provideMusicApiRequests, so MusicApi, and the Retrofit it needs, is built first.
 */
package com.music.four;

import android.content.Context;

/**
 * The site request builder (the API is made first, so the server's Retrofit exists).
 */
public final class MusicApiRequestsFactory implements Factory<MusicApiRequests> {
    public final AppModule module;
    public final Provider<Context> contextProvider;
    public final Provider<MusicApi> musicApiProvider;

    public MusicApiRequestsFactory(AppModule module, Provider<Context> contextProvider, Provider<MusicApi> musicApiProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.musicApiProvider = musicApiProvider;
    }

    public static MusicApiRequestsFactory create(AppModule module, Provider<Context> contextProvider, Provider<MusicApi> musicApiProvider) {
        return new MusicApiRequestsFactory(module, contextProvider, musicApiProvider);
    }

    @Override
    public MusicApiRequests get() {
        // Arguments are evaluated left to right, context first, and both come fresh from their
        // providers on each get.
        return module.provideMusicApiRequests(contextProvider.get(), musicApiProvider.get());
    }
}
