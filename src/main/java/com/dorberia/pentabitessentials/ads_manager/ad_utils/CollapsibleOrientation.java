package com.dorberia.pentabitessentials.ads_manager.ad_utils;

/**
 * Edge a collapsible AdMob banner is anchored to; the name in lower case is the value of the
 * banner request's "collapsible" extra.
 */
public enum CollapsibleOrientation {
    TOP, BOTTOM
}
