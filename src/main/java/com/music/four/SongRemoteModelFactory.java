/*
 * Factory in the Dagger style: each get() reads the context, SongApi and ModelConfig providers and
 * passes their values to AppModule.provideSongRemoteModel.
 */
package com.music.four;

import android.content.Context;

/**
 * The song model over the server API and the msg builder.
 */
public final class SongRemoteModelFactory implements Factory<SongRemoteModel> {
    public final AppModule module;
    public final Provider<Context> contextProvider;
    public final Provider<SongApi> songApiProvider;
    public final Provider<ModelConfig> modelConfigProvider;

    public SongRemoteModelFactory(AppModule module, Provider<Context> contextProvider, Provider<SongApi> songApiProvider, Provider<ModelConfig> modelConfigProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.songApiProvider = songApiProvider;
        this.modelConfigProvider = modelConfigProvider;
    }

    public static SongRemoteModelFactory create(AppModule module, Provider<Context> contextProvider, Provider<SongApi> songApiProvider, Provider<ModelConfig> modelConfigProvider) {
        return new SongRemoteModelFactory(module, contextProvider, songApiProvider, modelConfigProvider);
    }

    @Override
    public SongRemoteModel get() {
        // The providers are read on every call, so unless a caching wrapper such as
        // SingletonProviders holds this factory, each get() asks the module again.
        return module.provideSongRemoteModel(contextProvider.get(), songApiProvider.get(), modelConfigProvider.get());
    }
}
