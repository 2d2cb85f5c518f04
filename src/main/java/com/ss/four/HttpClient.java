/*
 * Turns each site call into an OkHttp request and a cold ApiCall. Each named method picks GET,
 * POST with a given body, or multipart POST, together with a response type. Every path ends in
 * call, which asks the Retrofit for the body converter of that type, wraps a call that always
 * rebuilds from the same Request, and exposes the parsed body as an observable. Two searches parse
 * into the site parsers' types and then map them into SearchResult and SearchFilterResponse. Two
 * form posts ask for ApiResponse, so that its converter applies while callers receive
 * DownloadResponse or Mp3Response.
 */
package com.ss.four;

import com.music.four.AccountResponse;
import com.music.four.ApiCall;
import com.music.four.ApiResponse;
import com.music.four.BodyObservable;
import com.music.four.BrowseAltResponse;
import com.music.four.BrowseContinuationResponse;
import com.music.four.BrowseResponse;
import com.music.four.BrowseWithParamsResponse;
import com.music.four.CallObservable;
import com.music.four.ConfigResponse;
import com.music.four.Converter;
import com.music.four.DownloadResponse;
import com.music.four.FormFields;
import com.music.four.FormResponse;
import com.music.four.GeoInfo;
import com.music.four.H5Response;
import com.music.four.Mp3Response;
import com.music.four.PlayerInfoResponse;
import com.music.four.PlaylistChangedEvent;
import com.music.four.Retrofit;
import com.music.four.SearchContinuationResponse;
import com.music.four.SearchFilter;
import com.music.four.SearchFilterResponse;
import com.music.four.SearchResult;
import com.music.four.SingerListResponse;
import com.music.four.StartupBrowseResponse;
import com.music.four.StatsResponse;
import com.music.four.SuggestResponse;
import com.music.four.SuggestionsResponse;

import java.lang.annotation.Annotation;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The site transport SiteRequests hands its requests to: each method sends the headers, URL
 * and body it is given on the Retrofit's OkHttp client and parses the answer with the Retrofit's
 * converters (PlaylistsConverterFactory to DownloadLinkConverterFactory where one claims the type, Gson
 * otherwise). The site's list and singer search pages come in the site's own layout, so they are
 * read as the types the site parsers claim (PlaylistChangedEvent, SingerListResponse). The returned ApiCall is cold: the request runs on the subscribing thread, once per
 * subscription, and emits the parsed body; a non-2xx answer is a RxHttpException error.
 */
public class HttpClient {
    /**
     * A shared empty array, so converter lookup is steered by the type alone and no array is
     * allocated per call.
     */
    public static final Annotation[] NO_ANNOTATIONS = new Annotation[0];

    public final Retrofit retrofit;

    public HttpClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public ApiCall<BrowseResponse> browse(Map<String, String> headers, String url, RequestBody body) {
        return post(headers, url, body, BrowseResponse.class);
    }

    /** A singers page, read by SingerListConverterFactory. */
    public ApiCall<SearchResult> search(Map<String, String> headers, String url, RequestBody body) {
        // Parses the page as SingerListResponse so that the singer converter claims it, then wraps
        // it with the SearchResult constructor; ApiCall.wrap turns the mapped stream back into an
        // ApiCall.
        return ApiCall.wrap(this.<SingerListResponse>post(headers, url, body, SingerListResponse.class).map(SearchResult::new));
    }

    public ApiCall<StatsResponse> postPlaybackStats(Map<String, String> headers, String url, FormFields.Part watchUrl, FormFields.Part time) {
        // Both parts go into one multipart form, the watch URL first and then the time.
        return postParts(headers, url, StatsResponse.class, watchUrl, time);
    }

    public ApiCall<StartupBrowseResponse> browseStartup(Map<String, String> headers, String url, RequestBody body) {
        return post(headers, url, body, StartupBrowseResponse.class);
    }

    public ApiCall<PlayerInfoResponse> getPlayerInfo(String url) {
        // The one request built without headers: a plain GET of url.
        return call(new Request.Builder().url(url).build(), PlayerInfoResponse.class);
    }

    public ApiCall<ConfigResponse> getConfig(Map<String, String> headers, String url) {
        return get(headers, url, ConfigResponse.class);
    }

    public ApiCall<BrowseWithParamsResponse> browseWithParams(Map<String, String> headers, String url, RequestBody body) {
        return post(headers, url, body, BrowseWithParamsResponse.class);
    }

    public ApiCall<AccountResponse> getAccount(Map<String, String> headers, String url) {
        return get(headers, url, AccountResponse.class);
    }

    public ApiCall<SearchFilter> getWebPage(Map<String, String> headers, String url) {
        // The page is parsed straight into SearchFilter by whichever converter accepts that type.
        return get(headers, url, SearchFilter.class);
    }

    public ApiCall<SuggestionsResponse> searchSuggestions(Map<String, String> headers, String url, RequestBody body) {
        return post(headers, url, body, SuggestionsResponse.class);
    }

    public ApiCall<BrowseContinuationResponse> browseContinuation(Map<String, String> headers, String url, RequestBody body) {
        return post(headers, url, body, BrowseContinuationResponse.class);
    }

    public ApiCall<BrowseAltResponse> browseAlt(Map<String, String> headers, String url, RequestBody body) {
        return post(headers, url, body, BrowseAltResponse.class);
    }

    public ApiCall<SearchContinuationResponse> searchContinuation(Map<String, String> headers, String url, RequestBody body) {
        return post(headers, url, body, SearchContinuationResponse.class);
    }

    /** A lists page, read by PlaylistsConverterFactory. */
    public ApiCall<SearchFilterResponse> searchFiltered(Map<String, String> headers, String url, RequestBody body) {
        // Same pattern as search: PlaylistChangedEvent is the type the lists converter claims, and
        // SearchFilterResponse's constructor wraps it.
        return ApiCall.wrap(this.<PlaylistChangedEvent>post(headers, url, body, PlaylistChangedEvent.class).map(SearchFilterResponse::new));
    }

    /** The network location page (HTML or JSON), read by GeoInfoConverterFactory. */
    public ApiCall<GeoInfo> getGeoInfo(Map<String, String> headers, String url) {
        return get(headers, url, GeoInfo.class);
    }

    public ApiCall<SuggestResponse> suggest(Map<String, String> headers, String url, RequestBody body) {
        return post(headers, url, body, SuggestResponse.class);
    }

    /**
     * The converter page answers with HTML; DownloadLinkConverterFactory reads the link out of it as an
     * ApiResponse, which is a DownloadResponse.
     */
    public ApiCall<DownloadResponse> getDownloadLink(Map<String, String> headers, String url, FormFields.Part id, FormFields.Part token) {
        // T is DownloadResponse here, yet the converter is looked up for ApiResponse rather than
        // for the declared return type.
        return postParts(headers, url, ApiResponse.class, id, token);
    }

    public ApiCall<H5Response> getPlayer(Map<String, String> headers, String url, RequestBody body) {
        return post(headers, url, body, H5Response.class);
    }

    public ApiCall<FormResponse> browseWithForm(Map<String, String> headers, String url, RequestBody body) {
        return post(headers, url, body, FormResponse.class);
    }

    /** Read like getDownloadLink: an ApiResponse is an Mp3Response. */
    public ApiCall<Mp3Response> convertMp3(Map<String, String> headers, String url, FormFields.Part query, FormFields.Part type) {
        // Same form post as getDownloadLink, with the query part before the type part.
        return postParts(headers, url, ApiResponse.class, query, type);
    }

    public <T> ApiCall<T> post(Map<String, String> headers, String url, RequestBody body, Class<? extends T> type) {
        // Headers.of rejects null names or values, so every entry in the map must be set.
        return call(new Request.Builder().url(url).headers(Headers.of(headers)).post(body).build(), type);
    }

    public <T> ApiCall<T> get(Map<String, String> headers, String url, Class<? extends T> type) {
        // With no method call, the builder defaults to GET.
        return call(new Request.Builder().url(url).headers(Headers.of(headers)).build(), type);
    }

    public <T> ApiCall<T> postParts(Map<String, String> headers, String url, Class<? extends T> type, FormFields.Part... parts) {
        // FORM gives multipart/form-data, and parts are added in argument order; with no parts,
        // build throws because a multipart body needs at least one part.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (FormFields.Part part : parts) {
            body.addPart(part.part);
        }
        return post(headers, url, body.build(), type);
    }

    /** Parses with the converter of type, which is T itself or a subclass of it. */
    public <T> ApiCall<T> call(Request request, Class<? extends T> type) {
        // The converter is chosen once per ApiCall, from the type and the empty annotation array.
        Converter<ResponseBody, ? extends T> converter = retrofit.responseBodyConverter(type, NO_ANNOTATIONS);
        // The supplier returns the same immutable Request every time, so every subscription sends
        // identical headers, URL and body.
        Retrofit.OkHttpCall<T> call = new Retrofit.OkHttpCall<>(retrofit.callFactory(), () -> request, converter);
        // The inner observable runs the call; the outer one turns its result into the body values
        // the ApiCall emits.
        return ApiCall.wrap(new BodyObservable<>(new CallObservable<>(call)));
    }
}
