/*
 * Applies the result of the subscription status request to AdsManager and to stored preferences.
 * Both paths set isAppSubscribed and return apiRequestState to IDLE. Only a received status is
 * written to preferences, so a failure keeps the last stored answer.
 */
package com.dorberia.pentabitessentials.ads_manager;

import com.dorberia.pentabitessentials.api.RequestState;
import com.dorberia.pentabitessentials.api.SubscriptionStatusListener;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogType;
import com.dorberia.pentabitessentials.pref_manager.PreferencesManager;

/**
 * The server's answer to checkAppStatus. Status 1 is subscribed; anything else, or no answer, is
 * not. The answer is stored for the next check, with the configuration VERSION it was asked for.
 */
final class SubscriptionCallback implements SubscriptionStatusListener {
    private final AdsManager adsManager;

    SubscriptionCallback(AdsManager adsManager) {
        this.adsManager = adsManager;
    }

    @Override
    public void onStatusReceived(int subscriptionId, String expiryDate) {
        PreferencesManager preferencesManager = PreferencesManager.INSTANCE;
        preferencesManager.addInPreferences("STORED_APP_SUBSCRIPTION_ID", subscriptionId);
        // A null expiry date is replaced before storing.
        preferencesManager.addInPreferences("EXPIRY_DATE", expiryDate == null ? "" : expiryDate);
        // VERSION is read when the answer arrives and saved beside it.
        preferencesManager.addInPreferences("LAST_REQUEST_VERSION", preferencesManager.getIntegerPreferences("VERSION"));
        // Example: subscriptionId 1 gives true, while 0, 2 or -1 all give false, though each is
        // still stored.
        adsManager.isAppSubscribed = subscriptionId == 1;
        adsManager.apiRequestState = RequestState.IDLE;
        AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.INFO, "App subscription status from server : " + subscriptionId);
    }

    @Override
    public void onFailure(String message) {
        adsManager.isAppSubscribed = false;
        adsManager.apiRequestState = RequestState.IDLE;
        AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "App subscription check failed : " + message);
    }
}
