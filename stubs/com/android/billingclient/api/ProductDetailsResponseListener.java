package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    /**
     * Play passes its own ProductDetails class here, not app.billing's.
     */
    void onProductDetailsResponse(BillingResult result, java.util.List<app.billing.ProductDetails> list);
}
