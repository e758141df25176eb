/*
 * Reports whether an ad network started, with an error on failure.
 */
package com.dorberia.pentabitessentials.ads_manager.ads_callback;

public interface OnAdNetworkInitializeListener {
    void onInitializeSuccess();

    void onInitializeFailure(String error);
}
