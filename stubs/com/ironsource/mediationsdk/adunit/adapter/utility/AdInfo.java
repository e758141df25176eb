// Stand-in for the ironSource (LevelPlay) SDK's AdInfo: the ad unit and network of an ad (the
// stand-in's ads are ironSource's own).
package com.ironsource.mediationsdk.adunit.adapter.utility;

public final class AdInfo {
    private final String adUnit;

    public AdInfo(String adUnit) {
        this.adUnit = adUnit;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public String getAdNetwork() {
        return "ironsource";
    }

    @Override
    public String toString() {
        return "AdInfo{adUnit='" + adUnit + "', adNetwork='" + getAdNetwork() + "'}";
    }
}
