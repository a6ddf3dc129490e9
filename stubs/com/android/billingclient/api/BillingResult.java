package com.android.billingclient.api;

public final class BillingResult {
    /**
     * Play's result also carries a debug message.
     */
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
