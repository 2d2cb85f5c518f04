/*
 * A provider-style factory that calls AppModule.provideRetrofitBuilder on every get(), so each
 * request for a builder goes back to the module.
 */
package com.music.four;

/**
 * A new Retrofit builder.
 */
public final class RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
    public final AppModule module;

    public RetrofitBuilderFactory(AppModule module) {
        this.module = module;
    }

    public static RetrofitBuilderFactory create(AppModule module) {
        return new RetrofitBuilderFactory(module);
    }

    @Override
    public Retrofit.Builder get() {
        return module.provideRetrofitBuilder();
    }
}
