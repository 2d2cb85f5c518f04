/*
 * Turns caller arguments into ready-to-send requests for a set of web endpoints. Each method
 * builds a Gson body tree or a pair of form fields, a fresh header map and a URL from
 * ApiConstants, then calls exactly one HttpClient method and returns its ApiCall unchanged.
 * Nothing is sent or parsed here, and the only state is the transport reference set by the
 * constructor, so the methods can be called in any order. Optional inputs are filtered with
 * TextUtils.isEmpty and left out rather than sent blank, while a few values such as browseId in
 * several browse methods are always written. In the search and browse-continuation methods, a
 * continuation token also chooses the URL.
 */
package com.ss.four;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.music.four.*;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Builds the JSON bodies, header maps and URLs for each endpoint and hands them to transport. Each
 * call builds its own context tree, so no JSON or header state is shared between calls. The
 * WEB_REMIX context block is repeated in most methods, and a change to its shape has to be made in
 * every copy.
 */
public class SiteRequests {
    /**
     * The only dependency; every method returns whatever ApiCall the matching transport method
     * produces.
     */
    public HttpClient transport;

    /**
     * Stores the transport without a null check, so a null argument only shows up as a
     * NullPointerException on the first request method called.
     */
    public SiteRequests(HttpClient httpTransport) {
        this.transport = httpTransport;
    }

    /**
     * browseId is always added to the body, even when empty. params and visitorData are added only
     * when non-empty. TextUtils.isEmpty treats null and "" alike.
     */
    public ApiCall<BrowseResponse> requestBrowse(String browseId, String params, String visitorData, String hl, String gl, String version, String apiKey) {
        // Fields go in this order: browseId, then the nested context, then params. Gson's
        // JsonObject keeps insertion order, so params serializes after context in the body text.
        JsonObject bodyJson = new JsonObject();
        bodyJson.addProperty("browseId", browseId);

        JsonObject context = new JsonObject();
        JsonObject client = new JsonObject();
        // hl, gl and version are written without a guard. Gson's addProperty turns a null String
        // into a JSON null entry instead of skipping it, which differs from the optional fields
        // guarded by TextUtils.isEmpty.
        client.addProperty("hl", hl);
        client.addProperty("gl", gl);
        client.addProperty("clientName", "WEB_REMIX");
        client.addProperty("clientVersion", version);
        // The rest of the client object is the same on every call: a constant token plus empty
        // experimentIds, locationInfo and musicAppInfo containers. None of it depends on the
        // arguments.
        client.addProperty("experimentsToken", "");
        client.add("experimentIds", new JsonArray());
        client.add("locationInfo", new JsonObject());
        client.add("musicAppInfo", new JsonObject());
        // Visitor data goes both into the client context and into the x-goog-visitor-id header
        // below. The two checks must stay in step so that both are present or both are absent.
        if (!TextUtils.isEmpty(visitorData)) {
            client.addProperty("visitorData", visitorData);
        }
        context.add("client", client);
        // capabilities and activePlayers are empty objects, and request holds only an empty flag
        // array and an empty sessionIndex. Together with user, these fix the shape of the
        // WEB_REMIX context that most methods repeat.
        context.add("capabilities", new JsonObject());
        JsonObject request = new JsonObject();
        request.add("internalExperimentFlags", new JsonArray());
        request.add("sessionIndex", new JsonObject());
        context.add("request", request);
        context.add("activePlayers", new JsonObject());
        JsonObject user = new JsonObject();
        // lockedSafetyMode is written as false in every method of this class that builds a
        // context, including the WEB and ANDROID variants.
        user.addProperty("lockedSafetyMode", Boolean.FALSE);
        context.add("user", user);
        bodyJson.add("context", context);

        if (!TextUtils.isEmpty(params)) {
            bodyJson.addProperty("params", params);
        }
        // The first argument is null, so the JSON content type is carried only by the Content-Type
        // entry in the headers map.
        RequestBody body = RequestBody.create(null, bodyJson.toString());
        // Browse-style methods use lower-case origin/referer keys with REFERER, and search-style
        // methods use capitalised keys with REFERER_ALT. HashMap keys are case-sensitive, and each
        // map uses one spelling per header, so no header is put twice.
        Map<String, String> headers = new HashMap<>();
        headers.put("origin", ApiConstants.ORIGIN);
        headers.put("referer", ApiConstants.REFERER);
        headers.put("content-Type", "application/json");

        if (!TextUtils.isEmpty(visitorData)) {
            headers.put("x-goog-visitor-id", visitorData);
        }
        // apiKey is concatenated directly, so with key "K" the URL is BROWSE_URL + "K". A null key
        // would append the text "null", because Java string concatenation renders null that way.
        return transport.browse(headers, ApiConstants.BROWSE_URL+apiKey, body);
    }

    /**
     * An empty query, params or continuation is left out of the body instead of being sent empty.
     * A non-empty continuation also switches the URL from SEARCH_URL to CONTINUATION_URL.
     */
    public ApiCall<SearchResult> requestSearch(String query, String params, String visitorData, String continuation, String hl, String gl, String version, String apiKey) {
        // Each of the three body fields is independent. With only continuation "T", the body is
        // {continuation: "T", context}. With only query "Q", it is {query: "Q", context}. With all
        // three empty, only the context is sent.
        JsonObject bodyJson = new JsonObject();
        if (!TextUtils.isEmpty(query)) {
            bodyJson.addProperty("query", query);
        }
        if (!TextUtils.isEmpty(params)) {
            bodyJson.addProperty("params", params);
        }
        if (!TextUtils.isEmpty(continuation)) {
            bodyJson.addProperty("continuation", continuation);
        }
        JsonObject context = new JsonObject();
        JsonObject client = new JsonObject();
        client.addProperty("hl", hl);
        client.addProperty("gl", gl);
        client.addProperty("clientName", "WEB_REMIX");
        client.addProperty("clientVersion", version);
        client.addProperty("experimentsToken", "");
        client.add("experimentIds", new JsonArray());
        client.add("locationInfo", new JsonObject());
        client.add("musicAppInfo", new JsonObject());
        if (!TextUtils.isEmpty(visitorData)) {
            client.addProperty("visitorData", visitorData);
        }
        context.add("client", client);
        context.add("capabilities", new JsonObject());
        JsonObject request = new JsonObject();
        request.add("internalExperimentFlags", new JsonArray());
        request.add("sessionIndex", new JsonObject());
        context.add("request", request);
        context.add("activePlayers", new JsonObject());
        JsonObject user = new JsonObject();
        user.addProperty("lockedSafetyMode", Boolean.FALSE);
        context.add("user", user);
        bodyJson.add("context", context);

        // The body text is fixed at this point. Because the content type passed here is null,
        // OkHttp encodes the string as UTF-8 without attaching a media type of its own.
        RequestBody body = RequestBody.create(null, bodyJson.toString());
        Map<String, String> headers = new HashMap<>();
        headers.put("Origin", ApiConstants.ORIGIN);
        headers.put("Referer", ApiConstants.REFERER_ALT);
        headers.put("Content-Type", "application/json");

        if (!TextUtils.isEmpty(visitorData)) {
            headers.put("x-goog-visitor-id", visitorData);
        }
        if (!TextUtils.isEmpty(continuation)) {
            // The token goes into the URL twice and into the body once. With continuation "T" and
            // key "K" the URL is CONTINUATION_URL +
            // "T&continuation=T&alt=json&prettyPrint=false&key=K". The appended part starts with
            // '&', so CONTINUATION_URL must already open the query string. The token is inserted
            // verbatim and must already be URL-safe.
            String url = ApiConstants.CONTINUATION_URL + continuation + "&continuation=" + continuation + "&alt=json&prettyPrint=false&key=" + apiKey;
            return transport.search(headers, url, body);
        }
        // With no continuation, the request goes to SEARCH_URL + apiKey. requestSearchSuggestions
        // also posts there, with the same header spelling but a different body.
        return transport.search(headers, ApiConstants.SEARCH_URL+apiKey, body);
    }

    /**
     * No JSON body here; two form fields are posted instead. contentType is appended to the watch
     * URL as its v value. The header map is passed empty.
     */
    public ApiCall<StatsResponse> requestPlaybackStats(String contentType, String url, String query, String timestamp) {
        // The empty map means the transport gets no extra headers for this form post.
        Map<String, String> headers = new HashMap<>();
        // Falls back to the "newp" path segment when none is given
        String endpoint = TextUtils.isEmpty(query) ? "newp" : query;
        // The target is url + "/" + endpoint, so with url "U" and an empty query the post goes to
        // "U/newp". A url that already ends in a slash would give a double slash. contentType is
        // appended verbatim after "v=", and timestamp becomes the c field as is.
        return transport.postPlaybackStats(headers, url + "/" + endpoint, FormFields.Part.createFormData("u", "https://www.youtube.com/watch?v=" + contentType), FormFields.Part.createFormData("c", timestamp));
    }

    /**
     * Never sends visitor data, either in the client context or as a header. Unlike requestBrowse,
     * browseId is optional here.
     */
    public ApiCall<StartupBrowseResponse> requestBrowseNoVisitor(String browseId, String params, String hl, String gl, String version, String apiKey) {
        // Unlike requestBrowse, browseId and params are both dropped when empty, so a call with
        // both empty sends only the context object.
        JsonObject bodyJson = new JsonObject();
        if (!TextUtils.isEmpty(browseId)) {
            bodyJson.addProperty("browseId", browseId);
        }
        if (!TextUtils.isEmpty(params)) {
            bodyJson.addProperty("params", params);
        }
        JsonObject context = new JsonObject();
        JsonObject client = new JsonObject();
        client.addProperty("hl", hl);
        client.addProperty("gl", gl);
        client.addProperty("clientName", "WEB_REMIX");
        client.addProperty("clientVersion", version);
        client.addProperty("experimentsToken", "");
        client.add("experimentIds", new JsonArray());
        client.add("locationInfo", new JsonObject());
        client.add("musicAppInfo", new JsonObject());
        // There is no visitorData check before client is attached, so the client object can never
        // carry one. This is the difference from requestBrowse's body.
        context.add("client", client);
        context.add("capabilities", new JsonObject());
        JsonObject request = new JsonObject();
        request.add("internalExperimentFlags", new JsonArray());
        request.add("sessionIndex", new JsonObject());
        context.add("request", request);
        context.add("activePlayers", new JsonObject());
        JsonObject user = new JsonObject();
        user.addProperty("lockedSafetyMode", Boolean.FALSE);
        context.add("user", user);
        bodyJson.add("context", context);

        RequestBody body = RequestBody.create(null, bodyJson.toString());
        Map<String, String> headers = new HashMap<>();
        headers.put("origin", ApiConstants.ORIGIN);
        headers.put("referer", ApiConstants.REFERER);
        // These headers match requestBrowse's, except that Content-Type is capitalised and no
        // x-goog-visitor-id entry can be added.
        headers.put("Content-Type", "application/json");
        // Shares BROWSE_URL + apiKey with requestBrowse; the responses are read through
        // transport.browseStartup as StartupBrowseResponse instead.
        return transport.browseStartup(headers, ApiConstants.BROWSE_URL+apiKey, body);
    }

    /**
     * playerParams must not be null; its URL suffix is appended to PLAYER_INFO_URL as is.
     */
    public ApiCall<PlayerInfoResponse> requestPlayerInfo(H5Response playerParams) {
        // Only the URL is handed to transport.getPlayerInfo, with no header map and no body. With
        // suffix "S", the request URL is PLAYER_INFO_URL + "S".
        return transport.getPlayerInfo(ApiConstants.PLAYER_INFO_URL + playerParams.getUrlSuffix());
    }

    /**
     * Takes no arguments and passes an empty header map with CONFIG_URL, so every call produces an
     * identical request. requestEmbedPage reuses getConfig with its own headers and URL.
     */
    public ApiCall<ConfigResponse> requestConfig() {
        Map<String, String> headers = new HashMap<>();
        return transport.getConfig(headers, ApiConstants.CONFIG_URL);
    }

    /**
     * The body, headers and URL match requestBrowseNoVisitor, except that browseId is written even
     * when empty or null. The response is read through transport.browseWithParams.
     */
    public ApiCall<BrowseWithParamsResponse> requestBrowseWithParams(String browseId, String params, String hl, String gl, String version, String apiKey) {
        JsonObject bodyJson = new JsonObject();
        bodyJson.addProperty("browseId", browseId);
        if (!TextUtils.isEmpty(params)) {
            bodyJson.addProperty("params", params);
        }
        JsonObject context = new JsonObject();
        JsonObject client = new JsonObject();
        client.addProperty("hl", hl);
        client.addProperty("gl", gl);
        client.addProperty("clientName", "WEB_REMIX");
        client.addProperty("clientVersion", version);
        client.addProperty("experimentsToken", "");
        client.add("experimentIds", new JsonArray());
        client.add("locationInfo", new JsonObject());
        client.add("musicAppInfo", new JsonObject());
        context.add("client", client);
        context.add("capabilities", new JsonObject());
        JsonObject request = new JsonObject();
        request.add("internalExperimentFlags", new JsonArray());
        request.add("sessionIndex", new JsonObject());
        context.add("request", request);
        context.add("activePlayers", new JsonObject());
        JsonObject user = new JsonObject();
        user.addProperty("lockedSafetyMode", Boolean.FALSE);
        context.add("user", user);
        bodyJson.add("context", context);

        RequestBody body = RequestBody.create(null, bodyJson.toString());
        Map<String, String> headers = new HashMap<>();
        headers.put("origin", ApiConstants.ORIGIN);
        headers.put("referer", ApiConstants.REFERER);
        headers.put("Content-Type", "application/json");
        return transport.browseWithParams(headers, ApiConstants.BROWSE_URL+apiKey, body);
    }

    /**
     * Takes no arguments and passes an empty header map with ACCOUNT_URL, so the request itself
     * never varies between calls.
     */
    public ApiCall<AccountResponse> requestLoginState() {
        Map<String, String> headers = new HashMap<>();
        return transport.getAccount(headers, ApiConstants.ACCOUNT_URL);
    }

    /**
     * Shares transport.getWebPage with requestWebHome; only the URL differs. Both send the same
     * fixed Accept-Language and desktop User-Agent values.
     */
    public ApiCall<SearchFilter> requestWebPage() {
        Map<String, String> headers = new HashMap<>();
        // Accept-Language is pinned to "en" and is not derived from any hl value the other methods
        // receive.
        headers.put("Accept-Language", "en");
        // This User-Agent literal is duplicated in requestWebHome. Editing one copy but not the
        // other makes the two page requests differ in more than their URL.
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 5.1; U; en; rv:1.8.1) Gecko/20061208 Firefox/2.0.0 Opera 9.50");
        return transport.getWebPage(headers, ApiConstants.WEB_PAGE_URL);
    }

    /**
     * Posts to SEARCH_URL, the same endpoint requestSearch uses without a continuation. Only the
     * transport method and the response type differ, and no visitor data or continuation is ever
     * sent.
     */
    public ApiCall<SuggestionsResponse> requestSearchSuggestions(String query, String hl, String gl, String version, String apiKey) {
        // An empty query leaves the body holding only the context. The request is still sent and
        // is not short-circuited here.
        JsonObject bodyJson = new JsonObject();
        if (!TextUtils.isEmpty(query)) {
            bodyJson.addProperty("query", query);
        }
        JsonObject context = new JsonObject();
        JsonObject client = new JsonObject();
        client.addProperty("hl", hl);
        client.addProperty("gl", gl);
        client.addProperty("clientName", "WEB_REMIX");
        client.addProperty("clientVersion", version);
        client.addProperty("experimentsToken", "");
        client.add("experimentIds", new JsonArray());
        client.add("locationInfo", new JsonObject());
        client.add("musicAppInfo", new JsonObject());
        context.add("client", client);
        context.add("capabilities", new JsonObject());
        JsonObject request = new JsonObject();
        request.add("internalExperimentFlags", new JsonArray());
        request.add("sessionIndex", new JsonObject());
        context.add("request", request);
        context.add("activePlayers", new JsonObject());
        JsonObject user = new JsonObject();
        user.addProperty("lockedSafetyMode", Boolean.FALSE);
        context.add("user", user);
        bodyJson.add("context", context);

        RequestBody body = RequestBody.create(null, bodyJson.toString());
        Map<String, String> headers = new HashMap<>();
        // The headers use the search-style capitalised keys and REFERER_ALT, as in requestSearch,
        // but x-goog-visitor-id is never added because this method takes no visitor data.
        headers.put("Origin", ApiConstants.ORIGIN);
        headers.put("Referer", ApiConstants.REFERER_ALT);
        headers.put("Content-Type", "application/json");
        return transport.searchSuggestions(headers, ApiConstants.SEARCH_URL+apiKey, body);
    }

    /**
     * Matches requestWebPage header for header. Only WEB_HOME_URL differs, and both results come
     * back as SearchFilter through transport.getWebPage.
     */
    public ApiCall<SearchFilter> requestWebHome() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", "en");
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 5.1; U; en; rv:1.8.1) Gecko/20061208 Firefox/2.0.0 Opera 9.50");
        return transport.getWebPage(headers, ApiConstants.WEB_HOME_URL);
    }

    /**
     * browseId and params are optional here. The continuation decides only the URL, falling back
     * to BROWSE_URL when it is empty.
     */
    public ApiCall<BrowseContinuationResponse> requestBrowseContinuation(String browseId, String continuation, String params, String hl, String gl, String version, String apiKey) {
        // With browseId "B", empty params and continuation "T", the body is {browseId: "B",
        // context}, and "T" appears only in the URL built below.
        JsonObject bodyJson = new JsonObject();
        if (!TextUtils.isEmpty(browseId)) {
            bodyJson.addProperty("browseId", browseId);
        }
        if (!TextUtils.isEmpty(params)) {
            bodyJson.addProperty("params", params);
        }
        JsonObject context = new JsonObject();
        JsonObject client = new JsonObject();
        client.addProperty("hl", hl);
        client.addProperty("gl", gl);
        client.addProperty("clientName", "WEB_REMIX");
        client.addProperty("clientVersion", version);
        client.addProperty("experimentsToken", "");
        client.add("experimentIds", new JsonArray());
        client.add("locationInfo", new JsonObject());
        client.add("musicAppInfo", new JsonObject());
        context.add("client", client);
        context.add("capabilities", new JsonObject());
        JsonObject request = new JsonObject();
        request.add("internalExperimentFlags", new JsonArray());
        request.add("sessionIndex", new JsonObject());
        context.add("request", request);
        context.add("activePlayers", new JsonObject());
        JsonObject user = new JsonObject();
        user.addProperty("lockedSafetyMode", Boolean.FALSE);
        context.add("user", user);
        bodyJson.add("context", context);

        RequestBody body = RequestBody.create(null, bodyJson.toString());
        Map<String, String> headers = new HashMap<>();
        headers.put("origin", ApiConstants.ORIGIN);
        headers.put("referer", ApiConstants.REFERER);
        headers.put("Content-Type", "application/json");
        if (!TextUtils.isEmpty(continuation)) {
            // Unlike the search continuations, the token goes only into the URL and never into the
            // body, and no "&alt=json" is added. With continuation "T" and key "K" the URL ends
            // "T&continuation=T&prettyPrint=false&key=K".
            String url = ApiConstants.BROWSE_CONTINUATION_URL + continuation + "&continuation=" + continuation + "&prettyPrint=false&key=" + apiKey;
            return transport.browseContinuation(headers, url, body);
        }
        // An empty continuation sends the same body to BROWSE_URL + apiKey, which makes this a
        // plain browse whose response is still read as BrowseContinuationResponse.
        return transport.browseContinuation(headers, ApiConstants.BROWSE_URL+apiKey, body);
    }

    /**
     * The body, headers and URL match requestBrowseWithParams; only transport.browseAlt and the
     * BrowseAltResponse type differ.
     */
    public ApiCall<BrowseAltResponse> requestBrowseAlt(String browseId, String params, String hl, String gl, String version, String apiKey) {
        JsonObject bodyJson = new JsonObject();
        bodyJson.addProperty("browseId", browseId);
        if (!TextUtils.isEmpty(params)) {
            bodyJson.addProperty("params", params);
        }
        JsonObject context = new JsonObject();
        JsonObject client = new JsonObject();
        client.addProperty("hl", hl);
        client.addProperty("gl", gl);
        client.addProperty("clientName", "WEB_REMIX");
        client.addProperty("clientVersion", version);
        client.addProperty("experimentsToken", "");
        client.add("experimentIds", new JsonArray());
        client.add("locationInfo", new JsonObject());
        client.add("musicAppInfo", new JsonObject());
        context.add("client", client);
        context.add("capabilities", new JsonObject());
        JsonObject request = new JsonObject();
        request.add("internalExperimentFlags", new JsonArray());
        request.add("sessionIndex", new JsonObject());
        context.add("request", request);
        context.add("activePlayers", new JsonObject());
        JsonObject user = new JsonObject();
        user.addProperty("lockedSafetyMode", Boolean.FALSE);
        context.add("user", user);
        bodyJson.add("context", context);

        RequestBody body = RequestBody.create(null, bodyJson.toString());
        Map<String, String> headers = new HashMap<>();
        headers.put("origin", ApiConstants.ORIGIN);
        headers.put("referer", ApiConstants.REFERER);
        headers.put("Content-Type", "application/json");
        return transport.browseAlt(headers, ApiConstants.BROWSE_URL+apiKey, body);
    }

    /**
     * Uses the plain WEB client with a slimmer context: no experiment, capabilities or request
     * blocks. No headers are set.
     */
    public ApiCall<SearchContinuationResponse> requestSearchContinuation(String query, String continuation, String hl, String gl, String version, String apiKey) {
        // query and continuation are each optional. When both are empty the body is context only,
        // and SEARCH_CONTINUATION_URL + apiKey is used either way.
        JsonObject bodyJson = new JsonObject();
        if (!TextUtils.isEmpty(query)) {
            bodyJson.addProperty("query", query);
        }
        if (!TextUtils.isEmpty(continuation)) {
            bodyJson.addProperty("continuation", continuation);
        }
        JsonObject context = new JsonObject();
        JsonObject client = new JsonObject();
        client.addProperty("hl", hl);
        client.addProperty("gl", gl);
        client.addProperty("clientName", "WEB");
        client.addProperty("clientVersion", version);
        // The client object holds only hl, gl, clientName and clientVersion, with no placeholders
        // or visitorData, so edits to the WEB_REMIX block elsewhere do not apply here.
        context.add("client", client);
        JsonObject user = new JsonObject();
        user.addProperty("lockedSafetyMode", Boolean.FALSE);
        context.add("user", user);
        bodyJson.add("context", context);

        RequestBody body = RequestBody.create(null, bodyJson.toString());
        Map<String, String> headers = new HashMap<>();
        return transport.searchContinuation(headers, ApiConstants.SEARCH_CONTINUATION_URL+apiKey, body);
    }

    /**
     * Body, headers and URL choice match requestSearch; only the transport method and the response
     * type differ.
     */
    public ApiCall<SearchFilterResponse> requestSearchWithVisitor(String query, String params, String visitorData, String continuation, String hl, String gl, String version, String apiKey) {
        // With query "Q", empty params and continuation "T", the body holds query, continuation
        // and context, and the URL takes the CONTINUATION_URL form with "T" twice.
        JsonObject bodyJson = new JsonObject();
        if (!TextUtils.isEmpty(query)) {
            bodyJson.addProperty("query", query);
        }
        if (!TextUtils.isEmpty(params)) {
            bodyJson.addProperty("params", params);
        }
        if (!TextUtils.isEmpty(continuation)) {
            bodyJson.addProperty("continuation", continuation);
        }
        JsonObject context = new JsonObject();
        JsonObject client = new JsonObject();
        client.addProperty("hl", hl);
        client.addProperty("gl", gl);
        client.addProperty("clientName", "WEB_REMIX");
        client.addProperty("clientVersion", version);
        client.addProperty("experimentsToken", "");
        client.add("experimentIds", new JsonArray());
        client.add("locationInfo", new JsonObject());
        client.add("musicAppInfo", new JsonObject());
        if (!TextUtils.isEmpty(visitorData)) {
            client.addProperty("visitorData", visitorData);
        }
        context.add("client", client);
        context.add("capabilities", new JsonObject());
        JsonObject request = new JsonObject();
        request.add("internalExperimentFlags", new JsonArray());
        request.add("sessionIndex", new JsonObject());
        context.add("request", request);
        context.add("activePlayers", new JsonObject());
        JsonObject user = new JsonObject();
        user.addProperty("lockedSafetyMode", Boolean.FALSE);
        context.add("user", user);
        bodyJson.add("context", context);

        RequestBody body = RequestBody.create(null, bodyJson.toString());
        Map<String, String> headers = new HashMap<>();
        headers.put("Origin", ApiConstants.ORIGIN);
        headers.put("Referer", ApiConstants.REFERER_ALT);
        headers.put("Content-Type", "application/json");
        if (!TextUtils.isEmpty(visitorData)) {
            headers.put("x-goog-visitor-id", visitorData);
        }
        // Same URL layout as in requestSearch, so the same token is sent twice in the URL and once
        // in the body.
        if (!TextUtils.isEmpty(continuation)) {
            String url = ApiConstants.CONTINUATION_URL + continuation + "&continuation=" + continuation + "&alt=json&prettyPrint=false&key=" + apiKey;
            return transport.searchFiltered(headers, url, body);
        }
        // Without a continuation the URL is SEARCH_URL + apiKey. The response type is
        // SearchFilterResponse, which requestSearchFiltered also returns through the same
        // transport method.
        return transport.searchFiltered(headers, ApiConstants.SEARCH_URL+apiKey, body);
    }

    /**
     * Unlike requestBrowseContinuation, the continuation goes into the body, and the URL is always
     * WEB_CONTINUATION_URL. Only Content-Type is set as a header.
     */
    public ApiCall<BrowseContinuationResponse> requestBrowseContinuationWeb(String browseId, String continuation, String hl, String gl, String version, String apiKey) {
        // With continuation "T" and an empty browseId, the body is {continuation: "T", context}.
        // With both empty, only the context remains.
        JsonObject bodyJson = new JsonObject();
        if (!TextUtils.isEmpty(browseId)) {
            bodyJson.addProperty("browseId", browseId);
        }
        if (!TextUtils.isEmpty(continuation)) {
            bodyJson.addProperty("continuation", continuation);
        }
        JsonObject context = new JsonObject();
        JsonObject client = new JsonObject();
        client.addProperty("hl", hl);
        client.addProperty("gl", gl);
        client.addProperty("clientName", "WEB");
        client.addProperty("clientVersion", version);
        context.add("client", client);
        JsonObject user = new JsonObject();
        user.addProperty("lockedSafetyMode", Boolean.FALSE);
        context.add("user", user);
        bodyJson.add("context", context);

        RequestBody body = RequestBody.create(null, bodyJson.toString());
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        // Returns the same response type as requestBrowseContinuation through the same transport
        // method, even though the two place the token differently: here it is in the body, there
        // it is in the URL.
        return transport.browseContinuation(headers, ApiConstants.WEB_CONTINUATION_URL+apiKey, body);
    }

    /**
     * The body field is "input", not "query", and it is added even when query is empty. The
     * context has no capabilities, experimentIds, locationInfo or musicAppInfo entries.
     */
    public ApiCall<SuggestResponse> requestSuggestions(String query, String hl, String gl, String version, String apiKey) {
        JsonObject bodyJson = new JsonObject();
        // There is no TextUtils.isEmpty guard, so a null query is sent as a JSON null input and an
        // empty one as an empty string.
        bodyJson.addProperty("input", query);
        JsonObject context = new JsonObject();
        JsonObject client = new JsonObject();
        client.addProperty("hl", hl);
        client.addProperty("gl", gl);
        client.addProperty("clientName", "WEB_REMIX");
        client.addProperty("clientVersion", version);
        client.addProperty("experimentsToken", "");
        // The visitor data is a fixed literal here, not a parameter. The same literal is sent
        // again as the x-goog-visitor-id header, so both copies have to change together.
        client.addProperty("visitorData", "CgtYcnROMklyOWM5QSjJsoCWBg%3D%3D");
        context.add("client", client);
        // The request and activePlayers blocks are kept even though capabilities and the client
        // placeholders are left out, so this context does not match the other WEB_REMIX bodies.
        JsonObject request = new JsonObject();
        request.add("internalExperimentFlags", new JsonArray());
        request.add("sessionIndex", new JsonObject());
        context.add("request", request);
        context.add("activePlayers", new JsonObject());
        JsonObject user = new JsonObject();
        user.addProperty("lockedSafetyMode", Boolean.FALSE);
        context.add("user", user);
        bodyJson.add("context", context);

        RequestBody body = RequestBody.create(null, bodyJson.toString());
        Map<String, String> headers = new HashMap<>();
        headers.put("Origin", ApiConstants.ORIGIN);
        headers.put("Referer", ApiConstants.REFERER_ALT);
        headers.put("Content-Type", "application/json");
        // Must stay identical to the visitorData literal placed in the body's client object above.
        headers.put("x-goog-visitor-id", "CgtYcnROMklyOWM5QSjJsoCWBg%3D%3D");
        // SUGGEST_URL + apiKey is the only URL used, and there is no continuation branch.
        return transport.suggest(headers, ApiConstants.SUGGEST_URL+apiKey, body);
    }

    /**
     * url is the full endpoint supplied by the caller, with no constant prefix. id and token are
     * posted as the "vid" and "k" form fields.
     */
    public ApiCall<DownloadResponse> requestDownloadLink(String id, String token, String url) {
        // An empty header map. The two form fields follow the URL in vid, then k, order, and both
        // values are passed as given without a check for empty.
        Map<String, String> headers = new HashMap<>();
        return transport.getDownloadLink(headers, url, FormFields.Part.createFormData("vid", id), FormFields.Part.createFormData("k", token));
    }

    /**
     * Requests player data for one video under the ANDROID client identity. Its result type,
     * H5Response, is the type requestPlayerInfo takes as input, so this call is one way to obtain
     * that argument.
     */
    public ApiCall<H5Response> requestPlayerAndroid(String videoId, String hl, String gl, String clientVersion, String apiKey) {
        JsonObject bodyJson = new JsonObject();
        // videoId is written without a guard, so a null or empty id is still sent.
        bodyJson.addProperty("videoId", videoId);
        // Fixed params value sent with every player request.
        bodyJson.addProperty("params", "8AEB");
        JsonObject context = new JsonObject();
        JsonObject client = new JsonObject();
        client.addProperty("hl", hl);
        client.addProperty("gl", gl);
        // This client identity is fixed rather than WEB_REMIX or WEB. osVersion "12" and
        // androidSdkVersion "31" describe the same Android release and should be changed as a
        // pair.
        client.addProperty("clientName", "ANDROID");
        client.addProperty("platform", "MOBILE");
        client.addProperty("osName", "Android");
        client.addProperty("osVersion", "12");
        client.addProperty("androidSdkVersion", "31");
        // Apart from hl and gl, clientVersion is the only client field the caller controls. Every
        // other client value in this method is a literal.
        client.addProperty("clientVersion", clientVersion);
        // The context gets no capabilities, request or activePlayers blocks, only client and user.
        context.add("client", client);
        JsonObject user = new JsonObject();
        user.addProperty("lockedSafetyMode", Boolean.FALSE);
        context.add("user", user);
        bodyJson.add("context", context);

        RequestBody body = RequestBody.create(null, bodyJson.toString());
        Map<String, String> headers = new HashMap<>();
        headers.put("Origin", ApiConstants.ORIGIN);
        headers.put("Referer", ApiConstants.REFERER_ALT);
        headers.put("Content-Type", "application/json");
        // The key is followed by "&prettyPrint=false", so PLAYER_ANDROID_URL must end right where
        // the key value starts. BROWSE_URL, SEARCH_URL and the other "+apiKey" URLs rely on the
        // same layout.
        return transport.getPlayer(headers, ApiConstants.PLAYER_ANDROID_URL+apiKey+"&prettyPrint=false", body);
    }

    /**
     * gl is sent twice, as the client's region and as the single element of selectedValues.
     */
    public ApiCall<FormResponse> requestBrowseWithForm(String browseId, String params, String hl, String gl, String version, String apiKey) {
        JsonObject bodyJson = new JsonObject();
        // browseId is unconditional, as in requestBrowseWithParams. params stays optional.
        bodyJson.addProperty("browseId", browseId);
        if (!TextUtils.isEmpty(params)) {
            bodyJson.addProperty("params", params);
        }
        // The region code is sent as the selected form value
        JsonObject formData = new JsonObject();
        JsonArray values = new JsonArray();
        // With gl "US", the body gains formData {selectedValues: ["US"]}, and client.gl below is
        // also "US". A null gl adds a JSON null element to the array.
        values.add(gl);
        formData.add("selectedValues", values);
        bodyJson.add("formData", formData);

        JsonObject context = new JsonObject();
        JsonObject client = new JsonObject();
        client.addProperty("hl", hl);
        client.addProperty("gl", gl);
        client.addProperty("clientName", "WEB_REMIX");
        client.addProperty("clientVersion", version);
        client.addProperty("experimentsToken", "");
        client.add("experimentIds", new JsonArray());
        client.add("locationInfo", new JsonObject());
        client.add("musicAppInfo", new JsonObject());
        context.add("client", client);
        context.add("capabilities", new JsonObject());
        JsonObject request = new JsonObject();
        request.add("internalExperimentFlags", new JsonArray());
        request.add("sessionIndex", new JsonObject());
        context.add("request", request);
        context.add("activePlayers", new JsonObject());
        JsonObject user = new JsonObject();
        user.addProperty("lockedSafetyMode", Boolean.FALSE);
        context.add("user", user);
        bodyJson.add("context", context);

        RequestBody body = RequestBody.create(null, bodyJson.toString());
        Map<String, String> headers = new HashMap<>();
        headers.put("origin", ApiConstants.ORIGIN);
        headers.put("referer", ApiConstants.REFERER);
        headers.put("Content-Type", "application/json");
        // Reuses BROWSE_URL + apiKey and the browse-style lower-case origin and referer headers.
        // Only the formData block and transport.browseWithForm set this method apart.
        return transport.browseWithForm(headers, ApiConstants.BROWSE_URL+apiKey, body);
    }

    /**
     * Body, headers and URL choice match requestSearch; only the transport method and the response
     * type differ.
     */
    public ApiCall<SearchContinuationResponse> requestSearchPage(String query, String params, String visitorData, String continuation, String hl, String gl, String version, String apiKey) {
        JsonObject bodyJson = new JsonObject();
        if (!TextUtils.isEmpty(query)) {
            bodyJson.addProperty("query", query);
        }
        if (!TextUtils.isEmpty(params)) {
            bodyJson.addProperty("params", params);
        }
        if (!TextUtils.isEmpty(continuation)) {
            bodyJson.addProperty("continuation", continuation);
        }
        JsonObject context = new JsonObject();
        JsonObject client = new JsonObject();
        client.addProperty("hl", hl);
        client.addProperty("gl", gl);
        client.addProperty("clientName", "WEB_REMIX");
        client.addProperty("clientVersion", version);
        client.addProperty("experimentsToken", "");
        client.add("experimentIds", new JsonArray());
        client.add("locationInfo", new JsonObject());
        client.add("musicAppInfo", new JsonObject());
        if (!TextUtils.isEmpty(visitorData)) {
            client.addProperty("visitorData", visitorData);
        }
        context.add("client", client);
        context.add("capabilities", new JsonObject());
        JsonObject request = new JsonObject();
        request.add("internalExperimentFlags", new JsonArray());
        request.add("sessionIndex", new JsonObject());
        context.add("request", request);
        context.add("activePlayers", new JsonObject());
        JsonObject user = new JsonObject();
        user.addProperty("lockedSafetyMode", Boolean.FALSE);
        context.add("user", user);
        bodyJson.add("context", context);

        RequestBody body = RequestBody.create(null, bodyJson.toString());
        Map<String, String> headers = new HashMap<>();
        headers.put("Origin", ApiConstants.ORIGIN);
        headers.put("Referer", ApiConstants.REFERER_ALT);
        headers.put("Content-Type", "application/json");
        if (!TextUtils.isEmpty(visitorData)) {
            headers.put("x-goog-visitor-id", visitorData);
        }
        // Both branches call transport.searchContinuation, the same method
        // requestSearchContinuation uses, but with a WEB_REMIX body and REFERER_ALT headers
        // instead of a WEB body with no headers.
        if (!TextUtils.isEmpty(continuation)) {
            String url = ApiConstants.CONTINUATION_URL + continuation + "&continuation=" + continuation + "&alt=json&prettyPrint=false&key=" + apiKey;
            return transport.searchContinuation(headers, url, body);
        }
        return transport.searchContinuation(headers, ApiConstants.SEARCH_URL+apiKey, body);
    }

    /**
     * Referer is set to ORIGIN rather than REFERER or REFERER_ALT. The response is read through
     * getConfig, like requestConfig.
     */
    public ApiCall<ConfigResponse> requestEmbedPage() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Origin", ApiConstants.ORIGIN);
        headers.put("Referer", ApiConstants.ORIGIN);
        // No Content-Type is set because no body is passed. The Origin and Referer headers are the
        // only difference from requestConfig besides the URL.
        return transport.getConfig(headers, ApiConstants.EMBED_URL);
    }

    /**
     * url is the converter endpoint, the target of the post. The id is posted inside a watch URL
     * together with a fixed "mp3" value.
     */
    public ApiCall<Mp3Response> requestMp3Conversion(String id, String url) {
        // An empty header map, as in the other form posts of this class.
        Map<String, String> headers = new HashMap<>();
        // With id "X", the query field is the watch URL ending in "v=X". The id is inserted
        // verbatim, so it must already be URL-safe, and vt is always "mp3".
        return transport.convertMp3(headers, url, FormFields.Part.createFormData("query", "https://www.youtube.com/watch?v=" + id), FormFields.Part.createFormData("vt", "mp3"));
    }

    /**
     * Uses the plain WEB client and SEARCH_CONTINUATION_URL whether or not a continuation is
     * given. No headers are set.
     */
    public ApiCall<SearchFilterResponse> requestSearchFiltered(String query, String continuation, String hl, String gl, String version, String apiKey) {
        // Query "Q" alone gives {query, params, context}. Continuation "T" alone gives
        // {continuation, context}. Both together give query, params and continuation. Neither
        // gives context only.
        JsonObject bodyJson = new JsonObject();
        if (!TextUtils.isEmpty(query)) {
            bodyJson.addProperty("query", query);
            // The fixed params value is added only together with a query. A continuation-only
            // request carries no params at all.
            bodyJson.addProperty("params", "EgIQAw%3D%3D");
        }
        if (!TextUtils.isEmpty(continuation)) {
            bodyJson.addProperty("continuation", continuation);
        }
        JsonObject context = new JsonObject();
        JsonObject client = new JsonObject();
        client.addProperty("hl", hl);
        client.addProperty("gl", gl);
        client.addProperty("clientName", "WEB");
        client.addProperty("clientVersion", version);
        context.add("client", client);
        JsonObject user = new JsonObject();
        user.addProperty("lockedSafetyMode", Boolean.FALSE);
        context.add("user", user);
        bodyJson.add("context", context);

        RequestBody body = RequestBody.create(null, bodyJson.toString());
        Map<String, String> headers = new HashMap<>();
        // Shares transport.searchFiltered with requestSearchWithVisitor but not its URL, headers,
        // client name or visitor handling. Both return SearchFilterResponse.
        return transport.searchFiltered(headers, ApiConstants.SEARCH_CONTINUATION_URL+apiKey, body);
    }
}
