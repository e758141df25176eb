/*
 * Reports the outcome of IronSource initialization to AdsManager. Success sets its package-visible
 * isIronSourceInit flag, while failure only logs the error text and leaves the flag unchanged.
 */
package com.dorberia.pentabitessentials.ads_manager;

import com.dorberia.pentabitessentials.ads_manager.ads_callback.OnAdNetworkInitializeListener;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogType;

/**
 * Marks IronSource initialized once its SDK reports success.
 */
final class IronSourceInitCallback implements OnAdNetworkInitializeListener {
    private final AdsManager adsManager;

    IronSourceInitCallback(AdsManager adsManager) {
        this.adsManager = adsManager;
    }

    @Override
    public void onInitializeSuccess() {
        // This class never sets the flag back to false, so once true it stays true for this
        // AdsManager.
        adsManager.isIronSourceInit = true;
    }

    @Override
    public void onInitializeFailure(String error) {
        AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "IronSource initialization failed : " + error);
    }
}
