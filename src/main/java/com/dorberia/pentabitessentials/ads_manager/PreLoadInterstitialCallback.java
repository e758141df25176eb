/*
 * Listener for the one-time interstitial preload. Success and failure each write a single log
 * line, INFO or ERROR, and nothing else happens: no dialog is raised, no ad is shown and no
 * AdsManager field changes.
 */
package com.dorberia.pentabitessentials.ads_manager;

import com.dorberia.pentabitessentials.ads_manager.ads_callback.AdsCallback;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogType;

/**
 * The one-time preload keeps the interstitial for a later show; it only logs the result.
 */
final class PreLoadInterstitialCallback implements AdsCallback {
    PreLoadInterstitialCallback(AdsManager adsManager) {
    }

    @Override
    public void onLoaded() {
        AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.INFO, "One time pre load of Interstitial done");
    }

    @Override
    public void onFailedToLoad() {
        AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "One time pre load of Interstitial failed");
    }
}
