/*
 * Checks billing and ad loading against the app host. A product added to AdManager's list is
 * reported paid through the PurchaseListener only after a matching test purchase is added and
 * queried. Ad loads that produce no ad report a failure to their listeners. The first test changes
 * shared singleton state, the product list and BillingClient's test purchases, and undoes both in
 * finally so later tests see neither. Both tests rely on idle() to run queued main-looper work
 * before they assert.
 */
package com.music.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ss.four.AppHost;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AdsBillingTest extends AppHost {

    @Test
    public void onlyATestsOwnPurchaseIsReportedPaid() {
        // The index, 7, is the key the listener reports and purchaseMap stores under. The
        // productId matches the product of the test purchase added below, which ties that purchase
        // to index 7.
        Product premium = new Product(0, null);
        premium.productId = "premium";
        premium.type = 1;
        premium.index = 7;
        AdManager.getInstance().getProducts().add(premium);
        List<String> heard = new ArrayList<>();
        BillingManager billing = new BillingManager(app, new PurchaseListener() {
            @Override
            public void onConnected() {
                heard.add("connected");
            }

            @Override
            public boolean onPurchaseResult(boolean isPurchased, int index, boolean isCancelled, String purchaseToken,
                                            String purchaseTime, String orderId) {
                heard.add(isPurchased + ":" + index);
                return false;
            }
        });
        try {
            // Connecting is asynchronous, so onConnected has only fired once idle() has run the
            // looper. With no test purchase yet, nothing is recorded as paid.
            idle();
            assertEquals(List.of("connected"), heard);
            assertTrue(billing.purchaseMap.isEmpty());

            BillingClient.addTestPurchase(new Purchase("inapp", "premium", "token-1", "order-1"));
            // Querying after the purchase is added reports it once as paid, with isPurchased true
            // and index 7, which the listener records as "true:7". The entry under 7 carries
            // "order-1" from that purchase.
            billing.queryPurchases();
            idle();
            assertEquals(List.of("connected", "true:7"), heard);
            assertEquals("order-1", billing.purchaseMap.get(7).oooo00());
        } finally {
            // Runs even when an assert fails, so the test purchase and the product never leak into
            // other tests.
            BillingClient.clearTestPurchases();
            AdManager.getInstance().getProducts().remove(premium);
        }
    }

    @Test
    public void loadsThatGetNoAdReportIt() {
        List<String> heard = new ArrayList<>();
        // A group whose product has no fullscreen loader ends its walk as not loaded.
        AdEntry.init(app, "{\"ads\":[{\"tag\":\"full\",\"ids\":[{\"type\":3,\"id\":\"reward-1\"}]}]}", null);
        AdEntry.registerListener(new AdLoadListener() {
            @Override
            public void onLoadResult(String key, boolean loaded) {
                heard.add(key + ":" + loaded);
            }
        });
        // The walk ends before loadAd returns: the listener has heard "full:false" without any
        // idle().
        AdEntry.loadAd("full");
        assertEquals(List.of("full:false"), heard);

        InterstitialAd interstitial = new InterstitialAd(app);
        // The wrapper's listener is set on the interstitial, so the interstitial's load failure
        // reaches this AdCallback.
        interstitial.setAdListener(new InterstitialAdWrapper(interstitial, new AdCallback() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode, String errorMessage) {
                heard.add("interstitial failed:" + errorCode);
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        }).getAdListener());
        interstitial.loadAd(new AdRequest.Builder().build());
        idle();
        // The earlier "full:false" stays first, so the list also shows that the two results
        // arrived in that order.
        assertEquals(List.of("full:false", "interstitial failed:3"), heard);
    }
}
