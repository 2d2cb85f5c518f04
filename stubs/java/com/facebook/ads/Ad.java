// Stand-in for Meta Audience Network's com.facebook.ads.Ad (the SDK is not in this build): an ad
// object, known by its placement id.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}
