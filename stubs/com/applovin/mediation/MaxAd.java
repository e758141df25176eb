// Stand-in for the AppLovin MAX SDK's MaxAd: a loaded ad, served by AppLovin itself and paying nothing.
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

public final class MaxAd {
    private final MaxAdFormat format;
    private final String adUnitId;
    private final MaxNativeAd nativeAd;

    public MaxAd(MaxAdFormat format, String adUnitId, MaxNativeAd nativeAd) {
        this.format = format;
        this.adUnitId = adUnitId;
        this.nativeAd = nativeAd;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxNativeAd getNativeAd() {
        return nativeAd;
    }

    public String getNetworkName() {
        return "AppLovin";
    }

    /** No placement is set on the stand-in's ads. */
    public String getPlacement() {
        return null;
    }

    public double getRevenue() {
        return 0;
    }

    @Override
    public String toString() {
        return "MaxAd{format=" + format.getLabel() + ", adUnitId=" + adUnitId + ", network=" + getNetworkName() + "}";
    }
}
