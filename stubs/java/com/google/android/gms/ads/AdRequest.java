// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest: an ad request, built with
// new AdRequest.Builder().build().
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
