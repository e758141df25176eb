// Stand-in for the AppLovin MAX SDK's MaxAdFormat: an ad's format; a banner's adaptive size in dp (its
// height; the callers fill the width).
package com.applovin.mediation;

import android.app.Activity;
import android.content.res.Configuration;

import com.applovin.sdk.AppLovinSdkUtils;

public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER");
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER");
    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED");
    public static final MaxAdFormat APP_OPEN = new MaxAdFormat("APPOPEN");
    public static final MaxAdFormat NATIVE = new MaxAdFormat("NATIVE");

    private final String label;

    private MaxAdFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /** 50 dp high, 90 dp on a tablet. */
    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        Configuration configuration = activity.getResources().getConfiguration();
        return new AppLovinSdkUtils.Size(configuration.smallestScreenWidthDp >= 600 ? 90 : 50);
    }
}
