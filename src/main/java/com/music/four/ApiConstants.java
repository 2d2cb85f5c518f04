/*
 * Keeps the site's URLs as mutable statics that init fills from one base URL, and they stay null
 * until init runs. getBaseUrl settles the base, and init derives each endpoint by appending a
 * fixed path to it. The patterns and type constants are final, so they need no init.
 */
package com.music.four;

import android.content.Context;
import android.text.TextUtils;

import com.musicboxjp.free.music.download.music.player.R;

import java.util.regex.Pattern;

/**
 * The site URLs SiteRequests posts to, all built from the one server base URL (string
 * server_base_url, or the system property server.base.url when set), and the response patterns
 * and type constants of the site parsers.
 * <p>
 * Each "X_URL" ends where SiteRequests appends the key value; CONTINUATION_URL and
 * BROWSE_CONTINUATION_URL already open the query string, so the appended "T&continuation=T..."
 * continues it. The fields are set by {@link #init(Context)}, which Retrofit.forServer calls.
 */
public final class ApiConstants {
    /** Overrides server_base_url when set, e.g. -Dserver.base.url=http://127.0.0.1:9000/ */
    public static final String BASE_URL_PROPERTY = "server.base.url";

    /** Type of a singer that opens the site singer page (set by SingerListConverterFactory). */
    public static final String YTM_TYPE = "site";
    /**
     * Holds the same string object as YTM_TYPE, so the two compare equal.
     */
    public static final String DEFAULT_TYPE = YTM_TYPE;

    /** Browse ids of the site's start page (PlaylistInfo) and of its genres page (GenreData). */
    public static final String HOME_BROWSE_ID = "home";
    public static final String GENRES_BROWSE_ID = "genres";

    /**
     * Group 1 is the JSON object of a page that embeds it as "var initialData = {...};"; a body
     * that does not match is parsed whole.
     */
    public static final Pattern RESPONSE_JSON_PATTERN = Pattern.compile("var\\s+initialData\\s*=\\s*(\\{.*\\});", Pattern.DOTALL);
    /**
     * An alias for RESPONSE_JSON_PATTERN; both refer to the same compiled Pattern object.
     */
    public static final Pattern JSON_PATTERN = RESPONSE_JSON_PATTERN;

    /**
     * Null until init runs, and calling init again overwrites every field below.
     */
    public static String BASE_URL;
    public static String ORIGIN;
    public static String REFERER;
    public static String REFERER_ALT;
    public static String BROWSE_URL;
    public static String SEARCH_URL;
    public static String CONTINUATION_URL;
    public static String BROWSE_CONTINUATION_URL;
    public static String WEB_CONTINUATION_URL;
    public static String SEARCH_CONTINUATION_URL;
    public static String SUGGEST_URL;
    public static String PLAYER_ANDROID_URL;
    public static String PLAYER_INFO_URL;
    public static String CONFIG_URL;
    public static String ACCOUNT_URL;
    public static String WEB_PAGE_URL;
    public static String WEB_HOME_URL;
    public static String EMBED_URL;
    /** The network location page (GeoInfo). */
    public static String GEO_URL;

    private ApiConstants() {
    }

    /**
     * The system property server.base.url if set, else the string server_base_url. Always ends
     * in '/'.
     */
    public static String getBaseUrl(Context context) {
        // System.getProperty gives null when the property is unset, and TextUtils.isEmpty treats
        // null and an empty value alike, so both fall back to the resource.
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(base)) {
            base = context.getString(R.string.server_base_url);
        }
        // Adds a slash only when one is missing, so a base that already ends in "/" is returned as
        // it is.
        return base.endsWith("/") ? base : base + "/";
    }

    public static void init(Context context) {
        BASE_URL = getBaseUrl(context);
        // getBaseUrl guarantees the trailing slash, so this drops exactly that one character. For
        // example, a 20-character base ending in "/" gives its first 19 characters.
        ORIGIN = BASE_URL.substring(0, BASE_URL.length() - 1);
        REFERER = BASE_URL;
        // REFERER_ALT is the search page with no query, unlike SEARCH_URL.
        REFERER_ALT = BASE_URL + "site/search";
        BROWSE_URL = BASE_URL + "site/browse?key=";
        SEARCH_URL = BASE_URL + "site/search?key=";
        CONTINUATION_URL = BASE_URL + "site/search?ctoken=";
        BROWSE_CONTINUATION_URL = BASE_URL + "site/browse?ctoken=";
        WEB_CONTINUATION_URL = BASE_URL + "site/web/browse?key=";
        SEARCH_CONTINUATION_URL = BASE_URL + "site/web/search?key=";
        SUGGEST_URL = BASE_URL + "site/suggest?key=";
        PLAYER_ANDROID_URL = BASE_URL + "site/player?key=";
        // PLAYER_INFO_URL and the fields after it end without a query string, unlike the "?key="
        // entries above them.
        PLAYER_INFO_URL = BASE_URL + "site/player/info";
        CONFIG_URL = BASE_URL + "site/config";
        ACCOUNT_URL = BASE_URL + "site/account";
        WEB_PAGE_URL = BASE_URL + "site/web/page";
        WEB_HOME_URL = BASE_URL + "site/web/home";
        EMBED_URL = BASE_URL + "site/embed";
        // The only endpoint outside the "site/" path.
        GEO_URL = BASE_URL + "ip";
    }
}
