package com.music.four;

import android.content.Context;

import com.ss.four.SiteRequests;

/**
 * get() pulls a Context and an HttpClient from the providers on every call and asks the module for
 * a SiteRequests again each time.
 */
public final class ModuleProvideFactory implements Provider {
    public final AppModule module;
    public final Provider<Context> contextProvider;
    public final Provider<HttpClient> dataProvider;

    public ModuleProvideFactory(AppModule module, Provider<Context> contextProvider, Provider<HttpClient> dataProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public SiteRequests get() {
        return provideProduct(module, contextProvider.get(), dataProvider.get());
    }

    public static ModuleProvideFactory create(AppModule module, Provider<Context> contextProvider, Provider<HttpClient> dataProvider) {
        return new ModuleProvideFactory(module, contextProvider, dataProvider);
    }

    /**
     * Proxies {@link AppModule#provideSiteRequests(Context, HttpClient)}.
     */
    public static SiteRequests provideProduct(AppModule instance, Context context, HttpClient apiService) {
        SiteRequests provided = instance.provideSiteRequests(context, apiService);
        // A null from the module is not returned. It is passed to checkNotNull with the
        // non-@Nullable message.
        DaggerChecks.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
