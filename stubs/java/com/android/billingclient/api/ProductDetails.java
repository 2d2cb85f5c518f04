// Stand-in for Google Play Billing's com.android.billingclient.api.ProductDetails: the store's
// details of one product. The stand-in store offers no product, so none is ever made.
package com.android.billingclient.api;

public class ProductDetails {
}
