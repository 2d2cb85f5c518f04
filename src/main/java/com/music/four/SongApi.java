package com.music.four;

/**
 * DaggerAppComponent's name for the {@link MusicApi} service; Retrofit.create(SongApi.class) serves
 * MusicApi's calls.
 */
public interface SongApi extends MusicApi {
}
