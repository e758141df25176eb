/*
 * Five ad formats; native_ad carries a suffix because native is a Java keyword.
 */
package com.dorberia.pentabitessentials.logs_manager;

public enum ReportAdFormat {
    banner, interstitial, rewarded, appopen, native_ad
}
