// Stand-in for Google Play Billing's com.android.billingclient.api.AcknowledgePurchaseParams, under the names the
// app calls: o0o000o00() newBuilder, Builder.o0o000o00(token) setPurchaseToken, Builder.o00o00oo()
// build.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    final String purchaseToken;

    AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder o0o000o00() {
        return new Builder();
    }

    public static class Builder {
        private String purchaseToken;

        public Builder o0o000o00(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * A null token builds here without complaint, unlike Play Billing, which throws.
         */
        public AcknowledgePurchaseParams o00o00oo() {
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
