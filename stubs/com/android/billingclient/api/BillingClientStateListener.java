package com.android.billingclient.api;

/**
 * Play's interface also declares onBillingServiceDisconnected, absent here.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);
}
