package com.dorberia.pentabitessentials.api;

/**
 * Answer of the subscription server: the app's status id (1 is subscribed) and the expiry date
 * it gives, or a failure when no answer came.
 */
public interface SubscriptionStatusListener {
    void onStatusReceived(int subscriptionId, String expiryDate);

    void onFailure(String message);
}
