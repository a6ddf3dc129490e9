/*
 * Stand-in for the Yandex Mobile Ads SDK's reward, which Maven Central does not serve: an amount
 * and a type.
 */
package com.yandex.mobile.ads.rewarded;

public final class Reward {

    /** What every shown stand-in rewarded ad grants. */
    public static final Reward STAND_IN = new Reward(1, "reward");

    private final int amount;
    private final String type;

    public Reward(int amount, String type) {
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
