/*
 * One callback for a product-details query, with a yes or no result.
 */
package com.music.four;

/**
 * Told whether the store returned details for any product.
 */
public interface SkuQueryCallback {
    void onResult(boolean hasDetails);
}
