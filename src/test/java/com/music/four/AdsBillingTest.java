package com.music.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.ss.four.AppHost;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AdsBillingTest extends AppHost {

    @Test
    public void onlyATestsOwnPurchaseIsReportedPaid() {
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
            idle();
            assertEquals(List.of("connected"), heard);
            assertTrue(billing.purchaseMap.isEmpty());

            BillingClient.addTestPurchase(new Purchase("inapp", "premium", "token-1", "order-1"));
            billing.queryPurchases();
            idle();
            assertEquals(List.of("connected", "true:7"), heard);
            assertEquals("order-1", billing.purchaseMap.get(7).oooo00());
        } finally {
            BillingClient.clearTestPurchases();
            AdManager.getInstance().getProducts().remove(premium);
        }
    }
}
