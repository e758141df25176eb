/*
 * Callback with no parameters, fired when the rewarded view option is selected.
 */
package com.draviza.callbacks;

public interface OnViewRewardedSelected {
    void onViewRewardedSelected();
}
