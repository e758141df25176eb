/*
 * Callbacks for app-open ad load, show and dismiss results.
 */
package com.dorberia.pentabitessentials.ads_manager.ads_callback;

public interface AppOpenAdCallbacks {
    void onAdFailToShow();

    void onAdShown();

    void onDismiss();

    void onFailedToLoad();

    void onLoaded();
}
