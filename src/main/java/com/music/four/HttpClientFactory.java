/*
 * Dagger-style factory: each get() takes a builder from builderProvider and hands it to
 * AppModule.provideHttpClient. Whether one client or many gets made depends on those two, not on
 * this class.
 */
package com.music.four;

/**
 * The OkHttp client, built from its builder.
 */
public final class HttpClientFactory implements Factory<HttpClient> {
    public final AppModule module;
    public final Provider<HttpClient.Builder> builderProvider;

    public HttpClientFactory(AppModule module, Provider<HttpClient.Builder> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    /**
     * Only stores the arguments; nothing is built until get().
     */
    public static HttpClientFactory create(AppModule module, Provider<HttpClient.Builder> builderProvider) {
        return new HttpClientFactory(module, builderProvider);
    }

    @Override
    public HttpClient get() {
        return module.provideHttpClient(builderProvider.get());
    }
}
