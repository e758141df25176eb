package com.dorberia.pentabitessentials.ads_manager.custom_ads;

import com.dorberia.pentabitessentials.ads_manager.AdNetwork;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogType;
import com.dorberia.pentabitessentials.pref_manager.PreferencesManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the ad configuration. Each network's ids are JSON under its key (ADS_DATA for AdMob),
 * format to scene to the ordered id list, e.g. {"banner":{"2_HOME_SCREEN":["id1","id2"]}}; an id
 * may also be a "CP" or "FP" marker, and the interstitial scenes CP_AD and FP_AD list the
 * campaigns. NETWORK_ON_AD_FORMAT names the network of each format, e.g. {"banner":"ADMOB"}.
 */
public final class AdsData {
    public static final AdsData INSTANCE = new AdsData();

    private AdsData() {
    }

    private static AdFormat adFormatOf(String key) {
        for (AdFormat adFormat : AdFormat.values()) {
            if (adFormat.getAdFormat().equals(key)) return adFormat;
        }
        return null;
    }

    private static <T> T read(String key, TypeToken<T> typeToken) {
        try {
            return new Gson().fromJson(PreferencesManager.INSTANCE.getStringPreferences(key), typeToken.getType());
        } catch (RuntimeException e) {
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Ads configuration " + key + " unreadable : " + e.getMessage());
            return null;
        }
    }

    /**
     * null when the network has no configuration.
     */
    public Map<AdFormat, Map<String, List<String>>> getAdsInfo(AdNetwork adNetwork) {
        String key = adNetwork == AdNetwork.ADMOB ? "ADS_DATA" : adNetwork.name() + "_ADS_DATA";
        Map<String, Map<String, List<String>>> data = read(key, new TypeToken<Map<String, Map<String, List<String>>>>() {
        });
        if (data == null) return null;
        Map<AdFormat, Map<String, List<String>>> adsInfo = new EnumMap<>(AdFormat.class);
        for (Map.Entry<String, Map<String, List<String>>> entry : data.entrySet()) {
            AdFormat adFormat = adFormatOf(entry.getKey());
            if (adFormat != null) adsInfo.put(adFormat, entry.getValue());
        }
        return adsInfo;
    }

    /**
     * Never null: an empty map when no format has a network.
     */
    public Map<AdFormat, AdNetwork> getNetworkOnAdFormatMap() {
        Map<String, String> data = read("NETWORK_ON_AD_FORMAT", new TypeToken<Map<String, String>>() {
        });
        Map<AdFormat, AdNetwork> networkOnFormat = new EnumMap<>(AdFormat.class);
        if (data == null) return networkOnFormat;
        for (Map.Entry<String, String> entry : data.entrySet()) {
            AdFormat adFormat = adFormatOf(entry.getKey());
            for (AdNetwork adNetwork : AdNetwork.values()) {
                if (adFormat != null && adNetwork.name().equals(entry.getValue())) networkOnFormat.put(adFormat, adNetwork);
            }
        }
        return networkOnFormat;
    }
}
