package com.music.four;

import com.ss.four.SchedulerProvider;

import java.util.HashMap;

/**
 * The name the components and several presenters use for the site request builder; it is the
 * {@link SchedulerProvider} itself.
 */
public class MusicApiRequests extends SchedulerProvider {
    public MusicApiRequests(com.ss.four.HttpClient transport) {
        super(transport);
    }

    /** The request builder over the site transport of the given Retrofit (its client and converters). */
    public static MusicApiRequests create(Retrofit retrofit) {
        return new MusicApiRequests(new com.ss.four.HttpClient(retrofit));
    }

    /** Where the device's network is: the location page at ApiConstants.GEO_URL. */
    public ApiCall<GeoInfo> requestGeoInfo() {
        return transport.getGeoInfo(new HashMap<>(), ApiConstants.GEO_URL);
    }
}
