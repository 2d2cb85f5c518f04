// Stand-in for Google Play Billing's com.android.billingclient.api.QueryProductDetailsParams, under
// the names the app calls: o00o00oo() newBuilder, Builder.o0o000o00(list) setProductList,
// Builder.o00o00oo() build; Product.o00o00oo() newBuilder, Product.Builder.o0o000o00(id)
// setProductId, .o0oo00(type) setProductType, .o00o00oo() build.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class QueryProductDetailsParams {
    final List<Product> products;

    QueryProductDetailsParams(List<Product> products) {
        this.products = products;
    }

    public static Builder o00o00oo() {
        return new Builder();
    }

    public static class Builder {
        private List<Product> products = new ArrayList<>();

        public Builder o0o000o00(List<Product> products) {
            // Copied: the app clears its list right after building the params.
            this.products = new ArrayList<>(products);
            return this;
        }

        public QueryProductDetailsParams o00o00oo() {
            return new QueryProductDetailsParams(products);
        }
    }

    public static class Product {
        final String productId;
        final String productType;

        Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder o00o00oo() {
            return new Builder();
        }

        public static class Builder {
            private String productId;
            private String productType;

            public Builder o0o000o00(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder o0oo00(String productType) {
                this.productType = productType;
                return this;
            }

            public Product o00o00oo() {
                return new Product(productId, productType);
            }
        }
    }
}
