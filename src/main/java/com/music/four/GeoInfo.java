/*
 * Plain holder filled either by Gson from JSON, or field by field through the setters from parsed
 * HTML. country accepts the JSON keys "country" or "countryCode" and is read back through
 * getCountryCode.
 */
package com.music.four;

import com.google.gson.annotations.SerializedName;

/**
 * Where the device's network is: GeoInfoConverterFactory fills it from a JSON object with these
 * keys or from an address-lookup HTML page. getCountryCode() is the country.
 */
public class GeoInfo {
    public String ip;
    public String asn;
    public String isp;
    @SerializedName(value = "country", alternate = {"countryCode"})
    public String country;
    public String region;

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setAsn(String asn) {
        this.asn = asn;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCountryCode() {
        return country;
    }
}
