/*
 * Reports the outcome of Helium initialization to AdsManager. Success sets its package-visible
 * isHeliumInit flag, while failure only logs the SDK's error text at ERROR level and leaves that
 * flag as it was.
 */
package com.dorberia.pentabitessentials.ads_manager;

import com.dorberia.pentabitessentials.ads_manager.ads_callback.OnAdNetworkInitializeListener;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogType;

/**
 * Marks Helium initialized once its SDK reports success.
 */
final class HeliumInitCallback implements OnAdNetworkInitializeListener {
    private final AdsManager adsManager;

    HeliumInitCallback(AdsManager adsManager) {
        this.adsManager = adsManager;
    }

    @Override
    public void onInitializeSuccess() {
        // Written straight into the shared manager field.
        adsManager.isHeliumInit = true;
    }

    @Override
    public void onInitializeFailure(String error) {
        AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Helium initialization failed : " + error);
    }
}
