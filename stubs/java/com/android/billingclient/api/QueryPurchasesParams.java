// Stand-in for Google Play Billing's com.android.billingclient.api.QueryPurchasesParams, under the
// names the app calls: o00o00oo() newBuilder, Builder.o0o000o00(type) setProductType,
// Builder.o00o00oo() build.
package com.android.billingclient.api;

public class QueryPurchasesParams {
    final String productType;

    QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    public static Builder o00o00oo() {
        return new Builder();
    }

    public static class Builder {
        private String productType;

        public Builder o0o000o00(String productType) {
            this.productType = productType;
            return this;
        }

        /**
         * Builds even with no type set; the real builder throws when the product type is missing.
         */
        public QueryPurchasesParams o00o00oo() {
            return new QueryPurchasesParams(productType);
        }
    }
}
