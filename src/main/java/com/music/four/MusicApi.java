/*
 * Declares the remote calls the app makes to paths under /Boxmus. Each returns an ApiCall whose
 * result is wrapped in Response with the payload type shown. Twelve of the fourteen methods send a
 * single "msg" field. init sends nine form fields, and getAppInfo posts a prebuilt form body
 * instead.
 */
package com.music.four;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

import java.util.List;

public interface MusicApi {
    /**
     * Sends its values as separate fields besides msg, with version, isfirst and logic as ints.
     */
    @Endpoint("/Boxmus/init")
    ApiCall<Response<PlayerSettings>> init(
            @Field("language") String language, @Field("country") String country, @Field("or_code") String or_code,
            @Field("netmcc") String netmcc, @Field("netiso") String netiso, @Field("version") int version,
            @Field("isfirst") int isfirst, @Field("logic") int logic,
            @Field("msg") String msg);

    @Endpoint("/Boxmus/songCollection")
    ApiCall<Response<List<MusicEntity>>> getSongCollection(@Field("msg") String msg);

    @Endpoint("/Boxmus/songLists")
    ApiCall<Response<List<SongListEntity>>> getSongLists(@Field("msg") String msg);

    @Endpoint("/Boxmus/search")
    ApiCall<Response<List<MusicEntity>>> search(@Field("msg") String msg);

    @Endpoint("/Boxmus/page")
    ApiCall<Response<PageData>> getPage(@Field("msg") String msg);

    @Endpoint("/Boxmus/freesong")
    ApiCall<Response<List<MusicEntity>>> getFreeSongs(
            @Field("msg") String msg
    );

    @Endpoint("/Boxmus/singerSong")
    ApiCall<Response<List<MusicEntity>>> getSingerSongs(
            @Field("msg") String msg
    );

    @Endpoint("/Boxmus/singerList")
    ApiCall<Response<List<SingerInfo>>> getSingerList(
            @Field("msg") String msg
    );

    @Endpoint("/Boxmus/genreList")
    ApiCall<Response<List<SongListEntity>>> getGenreList(
            @Field("msg") String msg
    );

    @Endpoint("/Boxmus/hotList")
    ApiCall<Response<List<HotListItem>>> getHotList(
            @Field("msg") String msg
    );

    /**
     * Uses POST with a Body part rather than Endpoint and Field, and also carries EncodingParam.
     */
    @EncodingParam
    @POST("/Boxmus/uapp")
    ApiCall<Response<String>> getAppInfo(@Body FormFields.Part form);

    @Endpoint("/Boxmus/keyword")
    ApiCall<Response<List<String>>> getKeywords(@Field("msg") String msg);

    /**
     * The only method here with an added header, urlType:feed.
     */
    @Endpoint("/Boxmus/feedback")
    @Headers("urlType:feed")
    ApiCall<Response<String>> submitFeedback(@Field("msg") String msg);

    @Endpoint("/Boxmus/newsongList")
    ApiCall<Response<List<MusicEntity>>> getNewSongList(
            @Field("msg") String msg
    );
}
