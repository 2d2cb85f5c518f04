// Stand-in for Google Play Billing's com.android.billingclient.api.PurchasesUpdatedListener: receives
// the purchases a purchase flow ended with.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
