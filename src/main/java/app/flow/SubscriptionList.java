/*
 * Keeps an initially empty ArrayList and returns that same mutable list from getSubscriptions(),
 * so changes a caller makes are visible through this object.
 */
package app.flow;

import app.subscriptions.SubscriptionProvider;

import java.util.ArrayList;
import java.util.List;

public final class SubscriptionList implements SubscriptionProvider {

    public final ArrayList subscriptions = new ArrayList();

    @Override
    public final List getSubscriptions() {
        return this.subscriptions;
    }
}
