// Stand-in for Google Play Billing's com.android.billingclient.api.ProductDetailsResponseListener: receives
// the details of the queried products.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult result, List<ProductDetails> details);
}
