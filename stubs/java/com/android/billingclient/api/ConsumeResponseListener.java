// Stand-in for Google Play Billing's com.android.billingclient.api.ConsumeResponseListener: receives
// the result of consuming a purchase.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult result, String purchaseToken);
}
