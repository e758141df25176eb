package com.dorberia.pentabitessentials.ads_manager;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The type of the AdMob default ad ids: format to id.
 */
final class AdMobDefaultIdsType extends TypeToken<Map<String, String>> {
    AdMobDefaultIdsType(AdsManager adsManager) {
    }
}
