/*
 * Each public method names one endpoint's fields and hands them in pairs to msg. msg turns each
 * value into JSON with Gson, puts it in a JsonObject and returns the object's compact text.
 */
package com.music.four;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Builds the "msg" form field of the /Boxmus calls: a plain JSON object of the builder's
 * parameters, named as below. A null parameter is sent as JSON null.
 */
public class SongListHost {
    /**
     * Shared by all calls; objects such as SearchParams and GeoInfo become nested JSON through its
     * reflection mapping.
     */
    public final Gson gson = new Gson();

    public SongListHost() {
    }

    /** The JSON object of the given names and values, in that order. */
    private String msg(Object... namesAndValues) {
        JsonObject msg = new JsonObject();
        // Arguments alternate name, value, and i steps by 2, so an odd count throws
        // ArrayIndexOutOfBoundsException at the last name.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            msg.add((String) namesAndValues[i], gson.toJsonTree(namesAndValues[i + 1]));
        }
        return msg.toString();
    }

    /** /Boxmus/page: {"language","country","version"}. */
    public String pageParams(String language, String country, String version) {
        return msg("language", language, "country", country, "version", version);
    }

    /** The paged lists (songLists, freesong, newsongList, singerList, genreList, hotList): {"page"}. */
    public String typeParams(int page) {
        // For example, typeParams(2) gives {"page":2}.
        return msg("page", page);
    }

    /** /Boxmus/keyword: {}. */
    public String keywordParams() {
        // No pairs, so the text is {}.
        return msg();
    }

    /** /Boxmus/singerSong: {"page","artistId"}. */
    public String singerSongParams(int page, String artistId) {
        // For example, singerSongParams(1, "abc") gives {"page":1,"artistId":"abc"}.
        return msg("page", page, "artistId", artistId);
    }

    /** /Boxmus/init: {"isfirst","request","config"}; isfirst is the value the isfirst field carries. */
    public String initParams(int isfirst, SearchParams request, GeoInfo config) {
        return msg("isfirst", isfirst, "request", request, "config", config);
    }

    /** /Boxmus/uapp, sent as the multipart part "cipher": {"source","category","plat"}. */
    public String appInfoParams(String source, String category, String plat) {
        return msg("source", source, "category", category, "plat", plat);
    }

    /** /Boxmus/songCollection: {"page","id","is_mv"}, one page of the list with that id. */
    public String collectionParams(int page, String id, int isMv) {
        return msg("page", page, "id", id, "is_mv", isMv);
    }

    /** /Boxmus/search: {"keyword"}. */
    public String searchParams(String keyword) {
        return msg("keyword", keyword);
    }

    /** /Boxmus/feedback: {"content","contact"}. */
    public String feedbackParams(String content, String contact) {
        return msg("content", content, "contact", contact);
    }
}
