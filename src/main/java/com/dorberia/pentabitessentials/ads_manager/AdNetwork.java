/*
 * Ad networks known to the kit; impression logs name one.
 */
package com.dorberia.pentabitessentials.ads_manager;

public enum AdNetwork {
    ADMOB, HELIUM, IRON_SOURCE, MAX
}
