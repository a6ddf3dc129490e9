// Stand-in for Play Billing's BillingClient (billing is not served). It answers unpaid: it lists the
// products with prices and no purchases, and a launched purchase ends as cancelled. Only a test's
// own call to setPurchaseResult makes the next launched purchase succeed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.billing.BillingFlowParams;
import app.billing.OfferDetails;
import app.billing.ProductDetails;

public final class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class ProductType {
        public static final String SUBS = "subs";
    }

    private static Purchase purchaseResult;
    private static final List<Purchase> owned = new ArrayList<>();

    /** For tests only: the next launched purchase ends with this purchase (null: cancelled again). */
    public static void setPurchaseResult(Purchase purchase) {
        purchaseResult = purchase;
        if (purchase == null) owned.clear();
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds with no checks, while Play's build() throws when no listener is set or pending
         * purchases were not enabled.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Answers OK inside this call, before it returns, while Play connects asynchronously and
        // can report a failed setup.
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void queryProductDetailsAsync(List<String> productIds, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> list = new ArrayList<>();
        for (String id : productIds) {
            String period = id.equals("weekly") ? "P1W" : id.equals("monthly") ? "P1M" : "P1Y";
            String price = id.equals("weekly") ? "$2.49" : id.equals("monthly") ? "$6.99" : "$39.99";
            list.add(new ProductDetails(id, ProductType.SUBS,
                    Collections.singletonList(new OfferDetails(id + "-offer", price, period, "USD"))));
        }
        responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), list);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = purchaseResult;
        if (purchase != null) {
            // owned is static and shared by every client until setPurchaseResult(null), and
            // queryPurchasesAsync returns it whatever product type is asked.
            owned.add(purchase);
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
        } else {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>(owned));
    }
}
