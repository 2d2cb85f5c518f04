// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient, under the
// obfuscated names the app calls:
//   oo0o0o(context) newBuilder; Builder.o0oo00(l) setListener, .o0o000o00() enablePendingPurchases,
//   .o00o00oo() build;
//   o(l) startConnection, o0oo00() isReady, o0o(params, l) queryPurchasesAsync,
//   o00o00oo(params, l) acknowledgePurchase, o0o000o00(params, l) consumeAsync,
//   oooo00(params, l) queryProductDetailsAsync.
// The stand-in store answers unpaid: it offers no product and the account owns no purchase. Only
// a test's own call (addTestPurchase) gives it one. Answers arrive on the main thread.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    /** Purchases the account owns; only tests add to it. */
    private static final List<Purchase> OWNED = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    BillingClient() {
    }

    /** Test hook: the account now owns this purchase (paid, not yet acknowledged). */
    public static void addTestPurchase(Purchase purchase) {
        synchronized (OWNED) {
            OWNED.add(purchase);
        }
    }

    /** Test hook: the account owns nothing again. */
    public static void clearTestPurchases() {
        synchronized (OWNED) {
            OWNED.clear();
        }
    }

    public static Builder oo0o0o(Context context) {
        return new Builder();
    }

    /** No purchase flow starts here, so the purchases-updated listener is never called. */
    public static class Builder {

        public Builder o0oo00(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder o0o000o00() {
            return this;
        }

        /**
         * This builds without a listener or the pending-purchase call, whereas Play Billing's
         * build throws when either is missing.
         */
        public BillingClient o00o00oo() {
            return new BillingClient();
        }
    }

    public void o(BillingClientStateListener listener) {
        // ready turns true at once and the answer is always OK, with no service to bind. The real
        // client is ready only after its service connects.
        ready = true;
        handler.post(() -> listener.o00o00oo(new BillingResult(BillingResult.OK)));
    }

    public boolean o0oo00() {
        return ready;
    }

    public void o0o(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> result = new ArrayList<>();
        synchronized (OWNED) {
            for (Purchase purchase : OWNED) {
                if (purchase.productType != null && purchase.productType.equals(params.productType)) {
                    result.add(purchase);
                }
            }
        }
        handler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResult.OK), result));
    }

    public void o00o00oo(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        Purchase purchase = find(params.purchaseToken);
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        int code = purchase != null ? BillingResult.OK : BillingResult.ERROR;
        handler.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(code)));
    }

    public void o0o000o00(ConsumeParams params, ConsumeResponseListener listener) {
        Purchase purchase = find(params.purchaseToken);
        if (purchase != null) {
            synchronized (OWNED) {
                OWNED.remove(purchase);
            }
        }
        int code = purchase != null ? BillingResult.OK : BillingResult.ERROR;
        handler.post(() -> listener.onConsumeResponse(new BillingResult(code), params.purchaseToken));
    }

    /**
     * The product list is always empty and OK is returned, whatever products the params name.
     */
    public void oooo00(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        // The stand-in store offers no product.
        handler.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResult.OK),
                new ArrayList<ProductDetails>()));
    }

    private static Purchase find(String purchaseToken) {
        synchronized (OWNED) {
            for (Purchase purchase : OWNED) {
                if (purchase.oo0o0o() != null && purchase.oo0o0o().equals(purchaseToken)) {
                    return purchase;
                }
            }
        }
        return null;
    }
}
