package com.draviza.whatsappstatusmaker;

import com.dorberia.pentabitessentials.views.AppsKitSDKApplication;

/**
 * The app's Application. The kit's base starts the kit and follows the activities for the
 * app-open ad; the app needs nothing more at start.
 */
public class StatusMakerApplication extends AppsKitSDKApplication {
}
