// Stand-in for the ironSource (LevelPlay) SDK's ImpressionData: one impression of an ad unit, served
// by ironSource itself and paying nothing.
package com.ironsource.mediationsdk.impressionData;

public final class ImpressionData {
    private final String adUnit;

    public ImpressionData(String adUnit) {
        this.adUnit = adUnit;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public String getAdNetwork() {
        return "ironsource";
    }

    /** No instance name is set on the stand-in's ads. */
    public String getInstanceName() {
        return null;
    }

    public Double getRevenue() {
        return 0.0;
    }

    @Override
    public String toString() {
        return "ImpressionData{adUnit='" + adUnit + "', adNetwork='" + getAdNetwork() + "', revenue=" + getRevenue() + "}";
    }
}
