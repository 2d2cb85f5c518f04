/*
 * Provider methods build the app-wide graph in dependency order. The HTTP client comes from its
 * builder, Retrofit from its builder and that client, the two API interfaces from Retrofit, and
 * the song model from the context, SongApi and a ModelConfig. provideRetrofit also stores the
 * Retrofit it builds in a field, and provideMusicApiRequests reads that field, so Retrofit has to
 * be provided first.
 */
package com.music.four;

import android.content.Context;

import com.library.musicplay.greendao.DaoMaster;
import com.library.musicplay.greendao.DaoSession;
import com.ss.four.SiteRequests;

/**
 * How the application-wide objects are made (DaggerAppComponent keeps one of each): the database
 * session, the OkHttp client and Retrofit for the app's server (base URL and converters as
 * Retrofit.forServer sets them), the server API, the song model and the site request builder.
 */
public class AppModule {
    public final Context context;
    /** The Retrofit built by provideRetrofit; the site request builder uses the same one. */
    public Retrofit retrofit;

    public AppModule(Context context) {
        this.context = context;
    }

    public Context provideContext() {
        return context;
    }

    public DaoSession provideDaoSession() {
        // Opens the database for writing on the calling thread, so asking for the session does
        // disk work.
        MyDbOpenHelper helper = new MyDbOpenHelper(context, MyDbOpenHelper.DB_NAME, null);
        return new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    public Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    public HttpClient.Builder provideClientBuilder() {
        return new HttpClient.Builder();
    }

    public HttpClient provideHttpClient(HttpClient.Builder builder) {
        return builder.build();
    }

    public Retrofit provideRetrofit(Retrofit.Builder builder, HttpClient client) {
        // The field assignment is what lets provideMusicApiRequests use this same instance.
        retrofit = Retrofit.forServer(builder, client, context);
        return retrofit;
    }

    public SongApi provideSongApi(Retrofit retrofit) {
        return retrofit.create(SongApi.class);
    }

    public MusicApi provideMusicApi(Retrofit retrofit) {
        return retrofit.create(MusicApi.class);
    }

    public ModelConfig provideModelConfig() {
        return new ModelConfig();
    }

    public SongRemoteModel provideSongRemoteModel(Context context, SongApi songApi, ModelConfig config) {
        // The injected context must be the App itself, otherwise this cast throws.
        return new SongRemoteModel((App) context, songApi, config);
    }

    public FloatPlayer provideFloatPlayer() {
        return new FloatPlayer(context);
    }

    /**
     * The site request builder over the server's Retrofit (built before, when the API was made).
     */
    public MusicApiRequests provideMusicApiRequests(Context context, MusicApi musicApi) {
        // Taking MusicApi as a parameter makes the graph build the API, and through it Retrofit,
        // before this method runs, so the field has been set by then.
        return MusicApiRequests.create(retrofit);
    }

    /**
     * The site request builder over a Retrofit of its own on the given client.
     */
    public SiteRequests provideSiteRequests(Context context, HttpClient client) {
        // Uses the same forServer setup on the shared client but builds a second Retrofit, so this
        // builder shares connections with the first but not the Retrofit object.
        return MusicApiRequests.create(Retrofit.forServer(provideRetrofitBuilder(), client, context));
    }
}
