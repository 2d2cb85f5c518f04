/*
 * Provider for MusicApi. Each get fetches a Retrofit from its provider and passes it to
 * AppModule.provideMusicApi, so the Retrofit is resolved at that moment, not when the factory is
 * built.
 */
package com.music.four;

/**
 * The server API.
 */
public final class MusicApiFactory implements Factory<MusicApi> {
    public final AppModule module;
    public final Provider<Retrofit> retrofitProvider;

    public MusicApiFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static MusicApiFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
        return new MusicApiFactory(module, retrofitProvider);
    }

    @Override
    public MusicApi get() {
        return module.provideMusicApi(retrofitProvider.get());
    }
}
