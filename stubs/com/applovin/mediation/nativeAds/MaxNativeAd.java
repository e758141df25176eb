// Stand-in for the AppLovin MAX SDK's MaxNativeAd: a native ad whose only asset is its title (the
// unit id).
package com.applovin.mediation.nativeAds;

import android.view.View;

public final class MaxNativeAd {
    private final String title;

    MaxNativeAd(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public MaxNativeAdImage getIcon() {
        return null;
    }

    public View getMediaView() {
        return null;
    }

    public View getOptionsView() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public static final class MaxNativeAdImage {
        private MaxNativeAdImage() {
        }
    }
}
