/*
 * Bridges one interstitial load request to the screen. The dialog hook shows a progress dialog
 * bounded by interstitialTimeOut, and both load outcomes dismiss it first. Timing uses
 * interstitialLoadingStartTime, which this class only reads.
 */
package com.dorberia.pentabitessentials.ads_manager;

import android.app.Activity;

import com.dorberia.pentabitessentials.R;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.AdsCallback;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogType;

/**
 * Load result of loadAndShowInterstitialAd: raises the loading dialog, and shows the ad only if it
 * loaded within interstitialTimeOut. A show uses up the clicks that made it due.
 */
final class InterstitialLoadCallback implements AdsCallback {
    private final AdsManager adsManager;
    private final Activity activity;
    private final String scene;
    private final boolean isProgressBarRequired;
    private final String threadLogs;

    InterstitialLoadCallback(AdsManager adsManager, Activity activity, String scene, boolean isProgressBarRequired, String threadLogs) {
        this.adsManager = adsManager;
        this.activity = activity;
        this.scene = scene;
        this.isProgressBarRequired = isProgressBarRequired;
        this.threadLogs = threadLogs;
    }

    @Override
    public void isEligibleToShowDialog() {
        // The same dismissAlertDialog used on each load result is passed in, along with
        // interstitialTimeOut.
        adsManager.showProgressDialog(activity, isProgressBarRequired, adsManager::dismissAlertDialog,
                activity.getString(R.string.wait_while_sponsored_content_is_loading), adsManager.interstitialTimeOut);
    }

    @Override
    public void onLoaded() {
        // Dismissed before the time check so the dialog closes whether or not the ad is shown.
        adsManager.dismissAlertDialog();
        // Example: with a start of 10,000 ms and a timeout of 5,000, a load at 14,000 gives 4,000
        // and is shown, while one at 16,000 gives 6,000 and is only logged.
        if (System.currentTimeMillis() - adsManager.interstitialLoadingStartTime > adsManager.interstitialTimeOut) {
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.INFO, "Interstitial loaded after the time out, not shown " + threadLogs);
            return;
        }
        // Reset before showInterstitial runs, not after it returns.
        adsManager.clicksReadyToShowInterstitial = false;
        adsManager.showInterstitial(activity, scene);
    }

    @Override
    public void onFailedToLoad() {
        adsManager.dismissAlertDialog();
        AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Interstitial failed to load for scene " + scene + " " + threadLogs);
    }
}
