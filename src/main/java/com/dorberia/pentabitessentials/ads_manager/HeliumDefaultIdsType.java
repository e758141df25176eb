package com.dorberia.pentabitessentials.ads_manager;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The type of the Helium default ad ids: format to id.
 */
final class HeliumDefaultIdsType extends TypeToken<Map<String, String>> {
    HeliumDefaultIdsType(AdsManager adsManager) {
    }
}
