package com.dorberia.pentabitessentials.ads_manager.ads_callback;

/**
 * The kit's own rewarded lifecycle. onRewardedCompleted comes after the ad is closed, and only if
 * the reward was earned.
 */
public interface RewardedAdCallbacks {
    void onLoadFailure();

    void onRewardedLoaded();

    void onRewardedCompleted();

    void onRewardedFailedToShow();
}
