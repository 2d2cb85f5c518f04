/*
 * Connects a Play Billing client as soon as it is built. Once connected, it fetches details for
 * the products supplied by AdManager, tells each listener onConnected and queries existing
 * subscription and in-app purchases. Purchases from those queries and from the update callback are
 * matched to a Product and routed by its type, either to handlePurchase, which acknowledges, or to
 * acknowledgePurchase, which consumes. Every outcome ends in notifyListeners, which fans out to
 * the shared listeners list. Successful handlePurchase outcomes are also recorded in purchaseMap.
 */
package com.music.four;

import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BillingManager {
    /**
     * Set only by getInstance; instances made through the public constructor are not stored here.
     */
    public static BillingManager INSTANCE;

    public List<Product> products = new ArrayList<>();
    /**
     * Keyed by Product index and written only on the handlePurchase path, never when a purchase is
     * consumed through acknowledgePurchase.
     */
    public Map<Integer, Purchase> purchaseMap = new HashMap<>();

    public BillingClient billingClient;
    /**
     * Replaced only when result.o00o00oo() is 0, so a failed details query keeps the previous
     * list.
     */
    public List<ProductDetails> skuDetailsList;
    public List<PurchaseListener> listeners;

    /**
     * Later calls return the existing instance, so the context and listener they pass are not
     * used.
     */
    public static BillingManager getInstance(Context context, PurchaseListener listener) {
        if (INSTANCE == null) INSTANCE = new BillingManager(context, listener);
        return INSTANCE;
    }

    public BillingManager(Context context, PurchaseListener listener) {
        listeners = new ArrayList<>();
        listeners.add(listener);
        products = AdManager.getInstance().getProducts();
        BillingClient.Builder builder = BillingClient.oo0o0o(context);
        builder.o0oo00(this::onPurchasesUpdated);
        builder.o0o000o00();
        billingClient = builder.o00o00oo();
        startConnection();
    }

    public final void startConnection() {
        billingClient.o(new BillingClientStateListener() {
            @Override
            public void o00o00oo(BillingResult result) {
                // Only a 0 from result.o00o00oo() triggers the details query, onConnected and the
                // purchase queries; any other value does nothing.
                if (result.o00o00oo() == 0) {
                    querySkuDetailsFor(BillingManager.this, null);
                    for (PurchaseListener listener : listeners) {
                        listener.onConnected();
                    }
                    if (products == null)
                        return;
                    queryPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Each purchase is matched by the first entry of purchase.o0o000o00(), and every matched one
     * goes through handlePurchase. Unmatched purchases produce no notification, and findProduct
     * also gives null while the client is not ready.
     */
    private void onSubsPurchases(BillingResult result, List purchases) {
        if (result.o00o00oo() == 0) {
            if (purchases.size() == 0)
                return;
            for (Purchase purchase : (List<Purchase>) purchases) {
                Product product = findProduct((String) purchase.o0o000o00().get(0));
                if (product != null)
                    handlePurchase(purchase, product);
            }
        }
    }

    private void onInappPurchases(BillingResult result, List purchases) {
        if (result.o00o00oo() == 0) {
            if (purchases.size() == 0)
                return;
            for (Purchase purchase : (List<Purchase>) purchases) {
                Product product = findProduct((String) purchase.o0o000o00().get(0));
                if (product != null) {
                    // Type 1 is acknowledged through handlePurchase and any other type is
                    // consumed. For example, a type 0 product is consumed here, while
                    // onPurchasesUpdated would acknowledge it.
                    if (product.getType() == 1)
                        handlePurchase(purchase, product);
                    else
                        acknowledgePurchase(purchase, product);
                }
            }
        }
    }

    public void queryPurchases() {
        QueryPurchasesParams.Builder subsBuilder = QueryPurchasesParams.o00o00oo();
        subsBuilder.o0o000o00("subs");
        billingClient.o0o(subsBuilder.o00o00oo(), this::onSubsPurchases);
        QueryPurchasesParams.Builder inappBuilder = QueryPurchasesParams.o00o00oo();
        inappBuilder.o0o000o00("inapp");
        billingClient.o0o(inappBuilder.o00o00oo(), this::onInappPurchases);
    }

    private void onPurchasesUpdated(BillingResult result, List purchases) {
        // With no product list, every update is reported as a failure with index -1.
        if (products == null) {
            notifyListeners(false, -1, false, null, null, null);
            return;
        }
        if (result.o00o00oo() == 0 && purchases != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                for (Product product : products) {
                    // Unlike the query callbacks, this checks every id in the list against every
                    // product, so one purchase can match several products.
                    if (purchase.o0o000o00().contains(product.getProductId())) {
                        if (product.getType() == 2)
                            acknowledgePurchase(purchase, product);
                        else
                            handlePurchase(purchase, product);
                    }
                }
            }
        } else if (result.o00o00oo() == 1) {
            // A 1 from result.o00o00oo() is reported with isCancelled true; a 0 with a null list
            // falls through to the final branch.
            notifyListeners(false, -1, true, null, null, null);
        } else {
            notifyListeners(false, -1, false, null, null, null);
        }
    }

    public final void handlePurchase(final Purchase purchase, final Product product) {
        // Nothing proceeds unless purchase.o0oo00() is 1. If purchase.o0o() is already true, the
        // purchase is recorded and reported at once; otherwise an acknowledge request is sent and
        // onPurchaseConsumed reports the outcome.
        if (purchase.o0oo00() == 1) {
            if (!purchase.o0o()) {
                AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.o0o000o00();
                builder.o0o000o00(purchase.oo0o0o());
                AcknowledgePurchaseParams acknowledgeParams = builder.o00o00oo();
                billingClient.o00o00oo(acknowledgeParams, billingResult -> onPurchaseConsumed(product, purchase, billingResult));
            } else {
                purchaseMap.put(product.getIndex(), purchase);
                notifyListeners(true, product.getIndex(), false, purchase.o00o00oo(), purchase.oo0o0o(), purchase.oooo00());
            }
        } else
            notifyListeners(false, product.getIndex(), false, null, null, null);
    }

    /**
     * Completion callback for the acknowledge request sent by handlePurchase; on 0 it records the
     * purchase just as the already-acknowledged branch does.
     */
    private void onPurchaseConsumed(final Product product, final Purchase purchase, BillingResult result) {
        if (result.o00o00oo() == 0) {
            purchaseMap.put(product.getIndex(), purchase);
            notifyListeners(true, product.getIndex(), false, purchase.o00o00oo(), purchase.oo0o0o(), purchase.oooo00());
        } else
            notifyListeners(false, product.getIndex(), false, null, null, null);
    }

    public final void acknowledgePurchase(final Purchase purchase, final Product product) {
        // Sends ConsumeParams built from purchase.oo0o0o(); the result is reported through
        // onPurchaseAcknowledged, and purchaseMap is left unchanged.
        if (purchase.o0oo00() == 1) {
            ConsumeParams.Builder builder = ConsumeParams.o0o000o00();
            builder.o0o000o00(purchase.oo0o0o());
            ConsumeParams consumeParams = builder.o00o00oo();
            billingClient.o0o000o00(consumeParams,
                    (billingResult, purchaseToken) -> onPurchaseAcknowledged(product, purchase, billingResult, purchaseToken));
        } else
            notifyListeners(false, product.getIndex(), false, null, null, null);
    }

    private void onPurchaseAcknowledged(final Product product, final Purchase purchase, BillingResult result, String purchaseToken) {
        if (result.o00o00oo() == 0)
            notifyListeners(true, product.getIndex(), false, purchase.o00o00oo(), purchase.oo0o0o(), purchase.oooo00());
        else
            notifyListeners(false, product.getIndex(), false, null, null, null);
    }

    public static void querySkuDetailsFor(final BillingManager billingManager, final SkuQueryCallback callback) {
        billingManager.querySkuDetails(callback);
    }

    /*
     * Query Sku details
     */
    public final void querySkuDetails(final SkuQueryCallback callback) {
        List<QueryProductDetailsParams.Product> skuList = new ArrayList<>();
        for (Product product : products) {
            QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.o00o00oo();
            productBuilder.o0o000o00(product.getProductId());
            // Type 0 is queried as "subs" and every other type as "inapp", so type 2, for example,
            // maps to "inapp".
            productBuilder.o0oo00(product.getType() != 0 ? "inapp" : "subs");
            skuList.add(productBuilder.o00o00oo());
        }
        QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.o00o00oo();
        paramsBuilder.o0o000o00(skuList);
        QueryProductDetailsParams params = paramsBuilder.o00o00oo();
        billingClient.oooo00(params, (billingResult, skuDetails) -> onSkuDetailsResponse(callback, billingResult, skuDetails));
        skuList.clear();
    }

    private void onSkuDetailsResponse(final SkuQueryCallback callback, BillingResult result, List skuDetails) {
        if (result.o00o00oo() == 0) {
            skuDetailsList = skuDetails;
        }
        // The callback sees true whenever a non-empty list is held, which may be one kept from an
        // earlier successful query.
        if (callback != null)
            callback.onResult(skuDetailsList != null && skuDetailsList.size() > 0);
    }

    /*
     * Find Product
     */
    public final Product findProduct(final String sku) {
        // An empty or missing product list gives null before the client state is checked.
        if (products == null || products.size() == 0)
            return null;

        // When billingClient.o0oo00() is false, a reconnect is started and null is returned even
        // if the sku matches a product.
        if (!billingClient.o0oo00()) {
            startConnection();
            return null;
        }
        for (Product product : products) {
            // TextUtils.equals treats two nulls as equal, so a null sku matches a product with a
            // null id.
            if (TextUtils.equals(product.getProductId(), sku))
                return product;
        }
        return null;
    }

    public final void notifyListeners(boolean isPurchased, int index, boolean isCancelled, String purchaseToken, String purchaseTime, String orderId) {
        // An explicit iterator lets listeners be removed during the loop without a
        // ConcurrentModificationException.
        Iterator<PurchaseListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            PurchaseListener listener = iterator.next();
            // A listener that returns true is removed
            if (listener.onPurchaseResult(isPurchased, index, isCancelled, purchaseToken, purchaseTime, orderId))
                iterator.remove();
        }
    }
}
