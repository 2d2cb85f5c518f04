/*
 * Resolves the builder and HttpClient providers on each get() and hands both to
 * AppModule.provideRetrofit, which assembles the Retrofit.
 */
package com.music.four;

/**
 * The server's Retrofit on the app's client.
 */
public final class RetrofitFactory implements Factory<Retrofit> {
    public final AppModule module;
    public final Provider<Retrofit.Builder> builderProvider;
    public final Provider<HttpClient> clientProvider;

    public RetrofitFactory(AppModule module, Provider<Retrofit.Builder> builderProvider, Provider<HttpClient> clientProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.clientProvider = clientProvider;
    }

    public static RetrofitFactory create(AppModule module, Provider<Retrofit.Builder> builderProvider, Provider<HttpClient> clientProvider) {
        return new RetrofitFactory(module, builderProvider, clientProvider);
    }

    @Override
    public Retrofit get() {
        // The builder provider is resolved before the client provider; whether repeated get()
        // calls share one Retrofit depends on the module and providers, not on this class.
        return module.provideRetrofit(builderProvider.get(), clientProvider.get());
    }
}
