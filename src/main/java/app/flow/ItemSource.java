/*
 * Contract for obtaining a SubscriptionItem, either by taking it or by reading it; OneShotHolder
 * implements it.
 */
package app.flow;

import app.subscription.SubscriptionItem;

public interface ItemSource {
    SubscriptionItem take();

    SubscriptionItem getItem();
}
