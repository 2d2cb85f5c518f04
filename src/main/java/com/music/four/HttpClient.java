/*
 * Extends OkHttpClient so that a client is made through the nested Builder. Callers set options on
 * okHttpBuilder and then call build(), which passes that builder to OkHttpClient's constructor.
 */
package com.music.four;

import okhttp3.OkHttpClient;

/**
 * The app's OkHttp client (DaggerAppComponent's HttpClient). OkHttpClient.Builder is final, so
 * {@link Builder} holds one and hands it over in build(). The site transport of the same simple
 * name is com.ss.four.HttpClient.
 */
public class HttpClient extends OkHttpClient {
    public HttpClient(Builder builder) {
        super(builder.okHttpBuilder);
    }

    public static final class Builder {
        /**
         * Configure this before build(). Each build() makes a new client from the builder's state
         * at that moment.
         */
        public final OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();

        public Builder() {
        }

        public HttpClient build() {
            return new HttpClient(this);
        }
    }
}
