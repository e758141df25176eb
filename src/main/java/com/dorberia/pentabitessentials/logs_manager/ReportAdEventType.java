/*
 * Four lowercase ad event kinds: request, failed_to_load, click and impression.
 */
package com.dorberia.pentabitessentials.logs_manager;

public enum ReportAdEventType {
    request, failed_to_load, click, impression
}
