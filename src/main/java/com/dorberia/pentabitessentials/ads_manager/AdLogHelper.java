/*
 * Appends the format name, scene label and scene to the caller's builder, which keeps any earlier
 * text, and returns the whole string.
 */
package com.dorberia.pentabitessentials.ads_manager;

import com.dorberia.pentabitessentials.ads_manager.custom_ads.AdFormat;

public abstract class AdLogHelper {
     public static String buildSceneMessage(AdFormat adFormat, StringBuilder message, String sceneLabel, String scene) {
        message.append(adFormat.getAdFormat());
        message.append(sceneLabel);
        message.append(scene);
        return message.toString();
    }
}
