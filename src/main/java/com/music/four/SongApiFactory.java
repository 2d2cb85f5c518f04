/*
 * Factory in the Dagger style: each get() takes the Retrofit instance from its provider and lets
 * AppModule.provideSongApi build the SongApi.
 */
package com.music.four;

/**
 * The server API under DaggerAppComponent's SongApi name.
 */
public final class SongApiFactory implements Factory<SongApi> {
    public final AppModule module;
    public final Provider<Retrofit> retrofitProvider;

    public SongApiFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static SongApiFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
        return new SongApiFactory(module, retrofitProvider);
    }

    @Override
    public SongApi get() {
        return module.provideSongApi(retrofitProvider.get());
    }
}
