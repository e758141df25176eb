package com.dorberia.pentabitessentials.ads_manager;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The type of the IronSource default ad ids: format to id.
 */
final class IronSourceDefaultIdsType extends TypeToken<Map<String, String>> {
    IronSourceDefaultIdsType(AdsManager adsManager) {
    }
}
