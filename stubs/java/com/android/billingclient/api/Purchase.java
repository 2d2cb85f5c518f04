// Stand-in for Google Play Billing's com.android.billingclient.api.Purchase, under the obfuscated
// names the app calls: o0o000o00() products, o0oo00() state (1 purchased), o0o() acknowledged,
// oo0o0o() purchase token, o00o00oo() original JSON, oooo00() order id. Only a test makes one (see
// BillingClient.addTestPurchase); the app owns nothing otherwise.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    public static final int PURCHASED = 1;

    final String productType;
    private final String productId;
    private final String purchaseToken;
    private final String orderId;
    volatile boolean acknowledged;

    /** productType is "inapp" or "subs", as in QueryPurchasesParams. */
    public Purchase(String productType, String productId, String purchaseToken, String orderId) {
        this.productType = productType;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
    }

    public List<String> o0o000o00() {
        return Collections.singletonList(productId);
    }

    /**
     * Always 1 here; the real Purchase also reports pending (2) and unspecified (0) states.
     */
    public int o0oo00() {
        return PURCHASED;
    }

    public boolean o0o() {
        return acknowledged;
    }

    public String oo0o0o() {
        return purchaseToken;
    }

    /**
     * Assembled here from the fields; the real Purchase returns the JSON string it was built from,
     * unchanged.
     */
    public String o00o00oo() {
        return "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + productId
                + "\",\"purchaseToken\":\"" + purchaseToken + "\",\"acknowledged\":" + acknowledged + "}";
    }

    public String oooo00() {
        return orderId;
    }
}
