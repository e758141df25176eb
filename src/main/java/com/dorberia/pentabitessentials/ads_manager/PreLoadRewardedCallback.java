/*
 * Listener for the one-time rewarded preload. The two load results each write one log line, INFO
 * for success and ERROR for failure, and change no AdsManager state.
 */
package com.dorberia.pentabitessentials.ads_manager;

import com.dorberia.pentabitessentials.ads_manager.ads_callback.RewardedAdCallbacks;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogType;

/**
 * The one-time preload keeps the rewarded ad for a later show; it only logs the result.
 */
final class PreLoadRewardedCallback implements RewardedAdCallbacks {
    PreLoadRewardedCallback(AdsManager adsManager) {
    }

    @Override
    public void onLoadFailure() {
        AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "One time pre load of Rewarded failed");
    }

    @Override
    public void onRewardedLoaded() {
        AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.INFO, "One time pre load of Rewarded done");
    }

    /**
     * Empty, because this listener is only for the load, so completion and show failure are
     * ignored.
     */
    @Override
    public void onRewardedCompleted() {
    }

    @Override
    public void onRewardedFailedToShow() {
    }
}
