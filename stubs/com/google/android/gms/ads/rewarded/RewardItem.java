/*
 * Stand-in for the Google Mobile Ads SDK's reward item, which Maven Central does not serve: an
 * amount and a type.
 */
package com.google.android.gms.ads.rewarded;

/**
 * A class here; in the SDK, RewardItem is an interface.
 */
public final class RewardItem {

    /** What every shown stand-in rewarded ad grants. */
    public static final RewardItem STAND_IN = new RewardItem(1, "reward");

    private final int amount;
    private final String type;

    public RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
