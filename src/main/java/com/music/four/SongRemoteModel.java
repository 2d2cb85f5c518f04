/*
 * Turns requests for pages, singers, songs, tags, song lists, hot lists, search and feedback into
 * MusicApi calls. Each method builds its request parameters with a host builder method and returns
 * the resulting ApiCall without subscribing, so the caller decides when and where it runs.
 * fetchSongListMusic and fetchRankingSongs only delegate to other methods in this class.
 */
package com.music.four;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.ss.four.MusicModel;

import java.util.List;

public class SongRemoteModel extends MusicModel {
    /**
     * The field is public and non-final, so the MusicApi given to the constructor can be replaced
     * later.
     */
    public MusicApi songApi;

    public SongRemoteModel(App application, MusicApi api, SongListHost host) {
        super(application, host);
        songApi = api;
    }

    public ApiCall<Response<PageData>> fetchPage(String language, String country, String version) {
        return songApi.getPage(host.pageParams(language, country, version));
    }

    /**
     * The page number goes through typeParams, which several fetch methods share and which
     * fetchSongListsByType feeds with a type number instead.
     */
    public ApiCall<Response<List<SingerInfo>>> fetchSingers(int page) {
        return songApi.getSingerList(host.typeParams(page));
    }

    public ApiCall<Response<List<MusicEntity>>> fetchFreeSongs(int page) {
        return songApi.getFreeSongs(host.typeParams(page));
    }

    public ApiCall<Response<List<MusicEntity>>> fetchNewSongs(int page) {
        return songApi.getNewSongList(host.typeParams(page));
    }

    public ApiCall<Response<List<String>>> fetchTags() {
        return songApi.getKeywords(host.keywordParams());
    }

    public ApiCall<Response<List<SongListEntity>>> fetchSongLists(int page) {
        return songApi.getSongLists(host.typeParams(page));
    }

    public ApiCall<Response<List<MusicEntity>>> fetchSongsByArtist(int page, String artistId) {
        return songApi.getSingerSongs(host.singerSongParams(page, artistId));
    }

    @Override
    public ApiCall<Response<PlayerSettings>> searchMusic(String query, String source, String category, String plat, String platHash, int page, int pageSize, int sort, SearchParams request, GeoInfo config) {
        // Every argument goes to songApi.init directly, and pageSize, request and config also go
        // into host.initParams. As a result, pageSize is sent twice.
        return songApi.init(query, source, category, plat, platHash, page, pageSize, sort, host.initParams(pageSize, request, config));
    }

    @Override
    public ApiCall<Response<String>> searchSuggestions(String source, String category, String plat) {
        // The app-info parameters are wrapped by FormFields.DEFAULT.create under the key "cipher"
        // before getAppInfo sends them.
        return songApi.getAppInfo(FormFields.DEFAULT.create("cipher", host.appInfoParams(source, category, plat)));
    }

    public ApiCall<Response<List<HotListItem>>> fetchHotLists(int page) {
        return songApi.getHotList(host.typeParams(page));
    }

    public ApiCall<Response<List<MusicEntity>>> fetchSongCollection(int page, String id, int isMv) {
        return songApi.getSongCollection(host.collectionParams(page, id, isMv));
    }

    /**
     * The name SonglistDetailsPresenter uses for fetchSongCollection: one page of a list's songs.
     */
    public ApiCall<Response<List<MusicEntity>>> fetchSongListMusic(int page, String id, int isMv) {
        return fetchSongCollection(page, id, isMv);
    }

    /**
     * The name SonglistDetailsPresenter uses for fetchFreeSongs (/Boxmus/freesong).
     */
    public ApiCall<Response<List<MusicEntity>>> fetchRankingSongs(int page) {
        return fetchFreeSongs(page);
    }

    public ApiCall<Response<List<MusicEntity>>> fetchSongsByUrl(String url) {
        return songApi.search(host.searchParams(url));
    }

    public ApiCall<Response<List<SongListEntity>>> fetchSongListsByType(int type) {
        // The type number fills the slot typeParams uses for a page, so it is sent the same way
        // the page is in fetchSingers or fetchSongLists.
        return songApi.getGenreList(host.typeParams(type));
    }

    /**
     * Sends host.feedbackParams(content, contact) through songApi.submitFeedback.
     */
    public ApiCall<Response<String>> sendFeedback(String content, String contact) {
        return songApi.submitFeedback(host.feedbackParams(content, contact));
    }

}
