/*
 * Holds an ad's current state and the time it last changed. Every constructor or setter call
 * stamps the current time, and entering DISMISSED also records that time as the last dismissal.
 */
package com.dorberia.pentabitessentials.ads_manager;

import com.dorberia.pentabitessentials.ads_manager.ad_utils.AdState;

class TrackAdState {
    AdState adState;
    long stateUpdateTime;
    /**
     * Stays 0 until DISMISSED is set, then keeps the latest dismissal time through any later
     * states.
     */
    long lastDismissTime;

    public TrackAdState(AdState adState) {
        this.adState = adState;
        updateStateTimes();
    }

    private void updateStateTimes() {
        stateUpdateTime = System.currentTimeMillis();
        if (adState==AdState.DISMISSED){
            lastDismissTime=stateUpdateTime;
        }
    }

    public AdState getAdState() {
        return adState;
    }

    public long getLastDismissTime() {
        return lastDismissTime;
    }

    public long getStateUpdateTime() {
        return stateUpdateTime;
    }

    public void setAdState(AdState adState) {
        this.adState = adState;
        updateStateTimes();
    }
}
