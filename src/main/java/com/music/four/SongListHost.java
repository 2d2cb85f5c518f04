package com.music.four;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Builds the "msg" form field of the /Boxmus calls: a plain JSON object of the builder's
 * parameters, named as below. A null parameter is sent as JSON null.
 */
public class SongListHost {
    public final Gson gson = new Gson();

    public SongListHost() {
    }

    /** /Boxmus/page: {"language","country","version"}. */
    public String pageParams(String language, String country, String version) {
        JsonObject msg = new JsonObject();
        msg.addProperty("language", language);
        msg.addProperty("country", country);
        msg.addProperty("version", version);
        return msg.toString();
    }

    /** The paged lists (songLists, freesong, newsongList, singerList, genreList, hotList): {"page"}. */
    public String typeParams(int page) {
        JsonObject msg = new JsonObject();
        msg.addProperty("page", page);
        return msg.toString();
    }

    /** /Boxmus/keyword: {}. */
    public String keywordParams() {
        return new JsonObject().toString();
    }

    /** /Boxmus/singerSong: {"page","artistId"}. */
    public String singerSongParams(int page, String artistId) {
        JsonObject msg = new JsonObject();
        msg.addProperty("page", page);
        msg.addProperty("artistId", artistId);
        return msg.toString();
    }

    /** /Boxmus/init: {"isfirst","request","config"}; isfirst is the value the isfirst field carries. */
    public String initParams(int isfirst, SearchParams request, GeoInfo config) {
        JsonObject msg = new JsonObject();
        msg.addProperty("isfirst", isfirst);
        msg.add("request", gson.toJsonTree(request));
        msg.add("config", gson.toJsonTree(config));
        return msg.toString();
    }

    /** /Boxmus/uapp, sent as the multipart part "cipher": {"source","category","plat"}. */
    public String appInfoParams(String source, String category, String plat) {
        JsonObject msg = new JsonObject();
        msg.addProperty("source", source);
        msg.addProperty("category", category);
        msg.addProperty("plat", plat);
        return msg.toString();
    }

    /** /Boxmus/songCollection: {"page","id","is_mv"}, one page of the list with that id. */
    public String collectionParams(int page, String id, int isMv) {
        JsonObject msg = new JsonObject();
        msg.addProperty("page", page);
        msg.addProperty("id", id);
        msg.addProperty("is_mv", isMv);
        return msg.toString();
    }

    /** /Boxmus/search: {"keyword"}. */
    public String searchParams(String keyword) {
        JsonObject msg = new JsonObject();
        msg.addProperty("keyword", keyword);
        return msg.toString();
    }

    /** /Boxmus/feedback: {"content","contact"}. */
    public String feedbackParams(String content, String contact) {
        JsonObject msg = new JsonObject();
        msg.addProperty("content", content);
        msg.addProperty("contact", contact);
        return msg.toString();
    }
}
