/*
 * Reports the outcome of Max initialization to AdsManager. Success sets its package-visible
 * isMaxInit flag, while failure only logs the error text and leaves the flag unchanged.
 */
package com.dorberia.pentabitessentials.ads_manager;

import com.dorberia.pentabitessentials.ads_manager.ads_callback.OnAdNetworkInitializeListener;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogType;

/**
 * Marks Max initialized once its SDK reports success.
 */
final class MaxInitCallback implements OnAdNetworkInitializeListener {
    private final AdsManager adsManager;

    MaxInitCallback(AdsManager adsManager) {
        this.adsManager = adsManager;
    }

    @Override
    public void onInitializeSuccess() {
        // This class never sets the flag back to false.
        adsManager.isMaxInit = true;
    }

    @Override
    public void onInitializeFailure(String error) {
        AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Max initialization failed : " + error);
    }
}
