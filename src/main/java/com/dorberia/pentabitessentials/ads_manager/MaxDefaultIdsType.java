package com.dorberia.pentabitessentials.ads_manager;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The type of the Max default ad ids: format to id.
 */
final class MaxDefaultIdsType extends TypeToken<Map<String, String>> {
    MaxDefaultIdsType(AdsManager adsManager) {
    }
}
