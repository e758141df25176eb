/*
 * States an ad format moves through, passed to updateAdState.
 */
package com.dorberia.pentabitessentials.ads_manager.ad_utils;

public enum AdState {
    IDLE, LOADING, LOADED, SHOWING, DISMISSED, FAILED_TO_LOAD
}
