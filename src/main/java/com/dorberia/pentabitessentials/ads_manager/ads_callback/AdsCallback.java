package com.dorberia.pentabitessentials.ads_manager.ads_callback;

/**
 * Result of an interstitial load. isEligibleToShowDialog fires before a load starts while ads are
 * not removed, so the caller can raise its loading dialog.
 */
public interface AdsCallback {
    void onLoaded();

    void onFailedToLoad();

    default void isEligibleToShowDialog() {
    }
}
