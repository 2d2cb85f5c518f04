package com.music.four;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.ss.four.MusicModel;

import java.util.List;

/**
 * Each call builds its parameters through host and returns the ApiCall from songApi without
 * running it.
 */
public class SongRemoteModel extends MusicModel {
    public MusicApi songApi;

    public SongRemoteModel(App application, MusicApi api, SongListHost host) {
        super(application, host);
        songApi = api;
    }

    public ApiCall<Response<PageData>> searchSongs(String query, String field1, String field2) {
        return songApi.getPage(host.pageParams(query, field1, field2));
    }

    public ApiCall<Response<List<SingerInfo>>> fetchSongListSongs(int id) {
        return songApi.getSingerList(host.typeParams(id));
    }

    public ApiCall<Response<List<MusicEntity>>> fetchSongsPage(int sourceId) {
        return songApi.getFreeSongs(host.typeParams(sourceId));
    }

    public ApiCall<Response<List<MusicEntity>>> fetchLocalSongs(int sourceId) {
        return songApi.getNewSongList(host.typeParams(sourceId));
    }

    public ApiCall<Response<List<String>>> fetchTags() {
        return songApi.getKeywords(host.keywordParams());
    }

    public ApiCall<Response<List<SongListEntity>>> fetchSongLists(int sourceId) {
        return songApi.getSongLists(host.typeParams(sourceId));
    }

    public ApiCall<Response<List<MusicEntity>>> fetchSongsByArtist(int id, String artist) {
        return songApi.getSingerSongs(host.singerSongParams(id, artist));
    }

    /**
     * pageSize goes to songApi.init directly and also into host.initParams, so both must get the
     * same value.
     */
    @Override
    public ApiCall<Response<PlayerSettings>> searchMusic(String query, String source, String category, String plat, String platHash, int page, int pageSize, int sort, SearchParams request, GeoInfo config) {
        return songApi.init(query, source, category, plat, platHash, page, pageSize, sort, host.initParams(pageSize, request, config));
    }

    /**
     * The parameters from host.appInfoParams are wrapped in a single form field named "cipher"
     * before they are sent.
     */
    @Override
    public ApiCall<Response<String>> searchSuggestions(String source, String category, String plat) {
        return songApi.getAppInfo(FormFields.DEFAULT.create("cipher", host.appInfoParams(source, category, plat)));
    }

    public ApiCall<Response<List<HotListItem>>> fetchArtists(int sourceId) {
        return songApi.getHotList(host.typeParams(sourceId));
    }

    public ApiCall<Response<List<MusicEntity>>> fetchSongsByKeyword(int sourceId, String tag, int sourceType) {
        return songApi.getSongCollection(host.collectionParams(sourceId, tag, sourceType));
    }

    /**
     * The name SonglistDetailsPresenter uses for fetchSongsByKeyword: one page of a list's songs.
     */
    public ApiCall<Response<List<MusicEntity>>> fetchSongListMusic(int page, String id, int isMv) {
        return fetchSongsByKeyword(page, id, isMv);
    }

    /**
     * The name SonglistDetailsPresenter uses for fetchSongsPage (/Boxmus/freesong).
     */
    public ApiCall<Response<List<MusicEntity>>> fetchRankingSongs(int page) {
        return fetchSongsPage(page);
    }

    public ApiCall<Response<List<MusicEntity>>> fetchSongsByUrl(String url) {
        return songApi.search(host.searchParams(url));
    }

    public ApiCall<Response<List<SongListEntity>>> fetchSongListsByType(int type) {
        return songApi.getGenreList(host.typeParams(type));
    }

    /**
     * Sends host.feedbackParams(id, expireTime) through songApi.submitFeedback.
     */
    public ApiCall<Response<String>> fetchLyrics(String id, String expireTime) {
        return songApi.submitFeedback(host.feedbackParams(id, expireTime));
    }

}
