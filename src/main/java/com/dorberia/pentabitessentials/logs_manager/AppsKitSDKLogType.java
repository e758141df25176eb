/*
 * Three fixed log kinds, ERROR, INFO and WARNING, for the kit's log entries.
 */
package com.dorberia.pentabitessentials.logs_manager;

public enum AppsKitSDKLogType {
    ERROR, INFO, WARNING
}
