/*
 * A plain holder whose public fields the ad and billing code reads through getters.
 */
package com.music.four;

/**
 * One product of the ad and billing config. As an ad source: the network type (0 AdMob, 1 Audience
 * Network, 2 Unity, 3 Vungle, 4 native), the ad id and its variant. As an in-app product: the
 * product id, the billing type and the index listeners are told.
 */
public class Product {
    public int type;
    public String adId;
    public int variant;
    public String productId;
    public int index;

    /**
     * Only type and adId are set here; variant and index stay 0 and productId stays null until
     * they are assigned directly.
     */
    public Product(int type, String adId) {
        this.type = type;
        this.adId = adId;
    }

    public int getType() {
        return type;
    }

    public String getAdId() {
        return adId;
    }

    public int getVariant() {
        return variant;
    }

    public String getProductId() {
        return productId;
    }

    public int getIndex() {
        return index;
    }
}
