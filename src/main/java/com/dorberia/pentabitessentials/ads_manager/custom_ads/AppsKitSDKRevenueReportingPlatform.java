/*
 * Platforms that impression revenue can be reported to, named in events.
 */
package com.dorberia.pentabitessentials.ads_manager.custom_ads;

public enum AppsKitSDKRevenueReportingPlatform {
    FIREBASE
}
