/*
 * Two request states: idle, or a request still in progress.
 */
package com.dorberia.pentabitessentials.api;

public enum RequestState {
    IDLE, IN_PROGRESS
}
