/*
 * Ad category whose name fills ad_type in ad funnel events.
 */
package com.dorberia.pentabitessentials.logs_manager;

public enum AdType {
    advertising, cross_promotion, feature_promotion
}
