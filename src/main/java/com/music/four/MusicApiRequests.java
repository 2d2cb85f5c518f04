/*
 * Adds one location request to the site request builder. create wraps a Retrofit in the site
 * HttpClient, and requestGeoInfo calls the inherited transport.
 */
package com.music.four;

import com.ss.four.SiteRequests;

import java.util.HashMap;

/**
 * The site request builder ({@link SiteRequests}) as the components and several presenters get it,
 * with the location request added.
 */
public class MusicApiRequests extends SiteRequests {
    public MusicApiRequests(com.ss.four.HttpClient transport) {
        super(transport);
    }

    /** The request builder over the site transport of the given Retrofit (its client and converters). */
    public static MusicApiRequests create(Retrofit retrofit) {
        return new MusicApiRequests(new com.ss.four.HttpClient(retrofit));
    }

    /** Where the device's network is: the location page at ApiConstants.GEO_URL. */
    public ApiCall<GeoInfo> requestGeoInfo() {
        // A new empty map is passed on every call, so nothing carries over between location
        // requests.
        return transport.getGeoInfo(new HashMap<>(), ApiConstants.GEO_URL);
    }
}
