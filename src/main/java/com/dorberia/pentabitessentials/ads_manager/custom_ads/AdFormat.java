package com.dorberia.pentabitessentials.ads_manager.custom_ads;

/**
 * getAdFormat is the format's key in the configuration maps and the text used in logs.
 */
public enum AdFormat {
    APP_OPEN("app_open"), BANNER("banner"), INTERSTITIAL("interstitial"), NATIVE("native"), REWARDED("rewarded");

    private final String adFormat;

    AdFormat(String adFormat) {
        this.adFormat = adFormat;
    }

    public String getAdFormat() {
        return adFormat;
    }
}
