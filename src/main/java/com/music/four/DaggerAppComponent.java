/*
 * Builds the app's object graph from one AppModule. The constructor wires every provider, and all
 * of them except the context provider are wrapped in SingletonProviders. The interface getters and
 * injectTApplication read those providers. createModelHolder combines the shared model and request
 * objects into a fresh holder. Builder insists on a module before build creates the component.
 */
package com.music.four;

import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.library.musicplay.greendao.DaoSession;
import com.ss.four.app.TApplication;

// Dagger 组件实现
public final class DaggerAppComponent implements AppComponent {
    /**
     * initialize fills each provider field once, from the constructor.
     */
    public InstanceProvider<SongApi> songApiProvider;
    public InstanceProvider<SongRemoteModel> songRemoteModelProvider;
    public InstanceProvider<DaoSession> daoSessionProvider;
    public InstanceProvider<Retrofit> retrofitProvider;
    public InstanceProvider<FloatPlayer> floatPlayerProvider;
    public InstanceProvider<Context> contextProvider;
    public InstanceProvider<Retrofit.Builder> retrofitBuilderProvider;
    public InstanceProvider<MusicApiRequests> musicApiRequestsProvider;
    public InstanceProvider<HttpClient.Builder> httpClientBuilderProvider;
    public InstanceProvider<ModelConfig> modelConfigProvider;
    public InstanceProvider<MusicApi> musicApiProvider;
    public InstanceProvider<HttpClient> httpClientProvider;

    /**
     * All providers are built here, so the component is complete as soon as it is constructed.
     */
    public DaggerAppComponent(AppModule appModule) {
        // initialize only creates and wraps factories and calls get on no provider, so nothing
        // from the module is built until a getter or injection asks for it.
        initialize(appModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    // 按依赖顺序创建各 Provider
    public final void initialize(AppModule appModule) {
        daoSessionProvider = SingletonProviders.of(DaoSessionFactory.create(appModule));
        // The context provider is not wrapped in SingletonProviders, so each get() goes straight
        // to the factory.
        contextProvider = ContextFactory.create(appModule);
        retrofitBuilderProvider = SingletonProviders.of(RetrofitBuilderFactory.create(appModule));
        httpClientBuilderProvider = SingletonProviders.of(HttpClientBuilderFactory.create(appModule));
        // Order matters here. Each factory receives provider fields already assigned above, and
        // moving a line before its inputs would pass null. The HTTP client needs its builder,
        // Retrofit needs both, and the APIs need Retrofit.
        httpClientProvider = SingletonProviders.of(HttpClientFactory.create(appModule, httpClientBuilderProvider));
        retrofitProvider = SingletonProviders.of(RetrofitFactory.create(appModule, retrofitBuilderProvider, httpClientProvider));
        songApiProvider = SingletonProviders.of(SongApiFactory.create(appModule, retrofitProvider));
        // Model config takes no provider inputs. It only has to come before
        // songRemoteModelProvider, which needs it together with the context and the song API.
        modelConfigProvider = SingletonProviders.of(ModelConfigFactory.create(appModule));
        songRemoteModelProvider = SingletonProviders.of(
                SongRemoteModelFactory.create(appModule, contextProvider, songApiProvider, modelConfigProvider));
        floatPlayerProvider = SingletonProviders.of(FloatPlayerFactory.create(appModule));
        // The music API needs Retrofit, and the request object needs the music API plus the
        // context, so these two lines must stay in this order.
        musicApiProvider = SingletonProviders.of(MusicApiFactory.create(appModule, retrofitProvider));
        musicApiRequestsProvider = SingletonProviders.of(
                MusicApiRequestsFactory.create(appModule, contextProvider, musicApiProvider));
    }

    @Override
    public DaoSession getDaoSession() {
        // The first call makes DaoSessionFactory ask the module for the session; later calls go
        // through the same singleton provider.
        return daoSessionProvider.get();
    }

    /**
     * Every call creates a new holder, but it wraps the shared singleton model and request
     * objects.
     */
    public final ModelHolder<SongRemoteModel> createModelHolder() {
        return ModelHolderFactory.create(songRemoteModelProvider.get(), musicApiRequestsProvider.get());
    }

    @Override
    public void inject(TApplication application) {
        // Delegates so that this interface method returns nothing while injectTApplication can
        // return the application.
        injectTApplication(application);
    }

    @Override
    public SongRemoteModel getSongRemoteModel() {
        return songRemoteModelProvider.get();
    }

    @Override
    public MusicApiRequests getMusicApiRequests() {
        return musicApiRequestsProvider.get();
    }

    @CanIgnoreReturnValue
    public final TApplication injectTApplication(TApplication application) {
        // The holder is created last, after the singletons it wraps have been injected. The same
        // application is returned for chaining.
        TApplicationInjector.injectDaoSession(application, daoSessionProvider.get());
        TApplicationInjector.injectSongRemoteModel(application, songRemoteModelProvider.get());
        // Each get here goes through the same provider the public getters use, so the application
        // holds the objects the rest of the graph sees.
        TApplicationInjector.injectFloatPlayer(application, floatPlayerProvider.get());
        TApplicationInjector.injectMusicApiRequests(application, musicApiRequestsProvider.get());
        TApplicationInjector.injectModelHolder(application, createModelHolder());
        return application;
    }

    public static final class Builder {
        public AppModule appModule;

        public Builder() {
        }

        public Builder setAppModule(AppModule appModule) {
            // A null module is rejected when it is set, and build() rejects a builder whose module
            // was never set.
            Checks.checkNotNull(appModule);
            this.appModule = appModule;
            return this;
        }

        public AppComponent build() {
            // The component is constructed only after this check, so a missing module fails here
            // rather than inside initialize.
            Checks.checkBuilderRequirement(appModule, AppModule.class);
            return new DaggerAppComponent(appModule);
        }
    }
}
