// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClientStateListener.
// o00o00oo(result) = onBillingSetupFinished.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void o00o00oo(BillingResult result);

    void onBillingServiceDisconnected();
}
