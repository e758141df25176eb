package com.dorberia.pentabitessentials.ads_manager.ads_callback;

/**
 * The app's result of loadAndShowRewardedAd: exactly one of the two per request.
 */
public interface RewardedLoadAndShowCallback {
    void onAdFailed();

    void onAdRewarded();
}
