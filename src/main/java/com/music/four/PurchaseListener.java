/*
 * Callbacks for the billing connection and for purchase outcomes.
 */
package com.music.four;

/**
 * BillingManager's listener. onPurchaseResult returns true to be removed from the listeners.
 */
public interface PurchaseListener {
    void onConnected();

    /**
     * Returning false keeps the listener for later results.
     */
    boolean onPurchaseResult(boolean isPurchased, int index, boolean isCancelled, String purchaseToken,
                             String purchaseTime, String orderId);
}
