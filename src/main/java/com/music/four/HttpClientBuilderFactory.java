/*
 * Static shim that cannot be instantiated: create passes the module straight to
 * ProviderFactory.create and returns that factory unchanged.
 */
package com.music.four;

/**
 * The OkHttp client builder: ProviderFactory (which asks AppModule.provideClientBuilder) under
 * the name DaggerAppComponent uses.
 */
public final class HttpClientBuilderFactory {

    private HttpClientBuilderFactory() {
    }

    public static ProviderFactory create(AppModule module) {
        return ProviderFactory.create(module);
    }
}
