/*
 * Appends the exception's message to the caller's builder, which is changed in place, and logs the
 * full text at the given level. A null message is appended as "null".
 */
package com.dorberia.pentabitessentials.ads_manager;

import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogType;

public abstract class ExceptionLogger {

     public static void logExceptionDetails(Exception e,StringBuilder  stringBuilder,AppsKitSDKLogManager appsKitSDKLogManager,AppsKitSDKLogType appsKitSDKLogType) {
        stringBuilder.append(e.getMessage());
        appsKitSDKLogManager.log(appsKitSDKLogType,stringBuilder.toString());

    }
}
