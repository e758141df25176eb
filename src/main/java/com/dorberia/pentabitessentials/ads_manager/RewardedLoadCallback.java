package com.dorberia.pentabitessentials.ads_manager;

import android.app.Activity;

import com.dorberia.pentabitessentials.ads_manager.ads_callback.RewardedAdCallbacks;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.RewardedLoadAndShowCallback;

/**
 * Load and show result of loadAndShowRewardedAd. A load result within rewardedAdTimeOut is
 * handled here and marks the request answered; a later one is left to the time-out task, which
 * then reports the failure. So the app hears exactly once.
 */
final class RewardedLoadCallback implements RewardedAdCallbacks {
    private final AdsManager adsManager;
    private final RewardedLoadAndShowCallback showCallback;
    private final Activity activity;
    private final String scene;

    RewardedLoadCallback(AdsManager adsManager, RewardedLoadAndShowCallback showCallback, Activity activity, String scene) {
        this.adsManager = adsManager;
        this.showCallback = showCallback;
        this.activity = activity;
        this.scene = scene;
    }

    private boolean answerInTime() {
        if (System.currentTimeMillis() - adsManager.rewardedLoadingStartTime > adsManager.rewardedAdTimeOut) return false;
        adsManager.isAdCallbackReceived = true;
        adsManager.dismissAlertDialog();
        return true;
    }

    @Override
    public void onLoadFailure() {
        if (answerInTime()) showCallback.onAdFailed();
    }

    @Override
    public void onRewardedLoaded() {
        if (answerInTime()) adsManager.showRewarded(activity, scene, this);
    }

    @Override
    public void onRewardedCompleted() {
        showCallback.onAdRewarded();
    }

    @Override
    public void onRewardedFailedToShow() {
        showCallback.onAdFailed();
    }
}
