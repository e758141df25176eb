package com.dorberia.pentabitessentials.ads_manager;

import com.dorberia.pentabitessentials.ads_manager.custom_ads.AdFormat;

public abstract class AdLogHelper {
     /**
      * Appends to the caller's builder with no separators, so any existing content stays as a
      * prefix. The builder is left changed.
      */
     public static String buildAdKey(AdFormat adFormat, StringBuilder stringBuilder, String adSourceKey, String sourcingKey) {
        stringBuilder.append(adFormat.getAdFormat());
        stringBuilder.append(adSourceKey);
        stringBuilder.append(sourcingKey);
        return stringBuilder.toString();
    }
}
