/*
 * Holds one SubscriptionItem that take() releases at most once, while getItem() keeps returning
 * it.
 */
package app.flow;

import app.subscription.SubscriptionItem;

public final class OneShotHolder implements ItemSource {

    public final SubscriptionItem item;
    /**
     * Starts false and is never reset, so one holder can serve only one take().
     */
    public boolean taken;

    public OneShotHolder(SubscriptionItem item) {
        this.item = item;
    }

    /**
     * Hands the item out once; later calls return null.
     */
    @Override
    public final SubscriptionItem take() {
        if (taken) return null;
        taken = true;
        return item;
    }

    /**
     * Ignores taken, so the item stays readable even after take() has returned it.
     */
    @Override
    public final SubscriptionItem getItem() {
        return item;
    }
}
