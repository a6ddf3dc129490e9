/*
 * Lets a caller ask for the current subscriptions as a raw list.
 */
package app.subscriptions;

import java.util.List;

/** Gives a list of subscriptions. */
public interface SubscriptionProvider {
    List getSubscriptions();
}
