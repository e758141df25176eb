/*
 * UI event kinds; each name becomes an e_ prefixed event name.
 */
package com.dorberia.pentabitessentials.logs_manager;

public enum AppsKitSDKEventType {
    SCREEN, BTN, DIALOG, DIALOG_BTN
}
