// Stand-in for Google Play Billing's com.android.billingclient.api.QueryProductDetailsParams, under
// the names the app calls: o00o00oo() newBuilder, Builder.o0o000o00(list) setProductList,
// Builder.o00o00oo() build; Product.o00o00oo() newBuilder, Product.Builder.o0o000o00(id)
// setProductId, .o0oo00(type) setProductType, .o00o00oo() build. The stand-in store offers no
// product, so the query's products are not kept.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {

    QueryProductDetailsParams() {
    }

    public static Builder o00o00oo() {
        return new Builder();
    }

    public static class Builder {

        public Builder o0o000o00(List<Product> products) {
            return this;
        }

        public QueryProductDetailsParams o00o00oo() {
            return new QueryProductDetailsParams();
        }
    }

    public static class Product {

        Product() {
        }

        public static Builder o00o00oo() {
            return new Builder();
        }

        public static class Builder {

            public Builder o0o000o00(String productId) {
                return this;
            }

            public Builder o0oo00(String productType) {
                return this;
            }

            /**
             * Builds even with no id or type given; the real builder throws when either is
             * missing.
             */
            public Product o00o00oo() {
                return new Product();
            }
        }
    }
}
