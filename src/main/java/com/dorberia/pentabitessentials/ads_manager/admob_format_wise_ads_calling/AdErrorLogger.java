/*
 * Appends an exception's message to a caller-supplied message builder, which is modified in place,
 * and sends the combined text to the given log manager.
 */
package com.dorberia.pentabitessentials.ads_manager.admob_format_wise_ads_calling;

import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogType;

public abstract class AdErrorLogger {
    public static void logError(Exception e, StringBuilder message, AppsKitSDKLogManager logger, String logTag, AppsKitSDKLogType logType) {
        message.append(e.getMessage());
        logger.log(logTag, logType, message.toString());
    }
}
