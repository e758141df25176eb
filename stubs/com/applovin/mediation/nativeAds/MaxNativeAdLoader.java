// Stand-in for the AppLovin MAX SDK's MaxNativeAdLoader: loads a native ad for a non-empty unit id
// (its title is the unit id), renders it into the given view and calls back on the main thread:
// loaded, revenue.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.FullscreenAd;

public final class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener = new MaxNativeAdListener() {
    };
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        FullscreenAd.post(() -> {
            MaxError error = FullscreenAd.loadError(adUnitId);
            if (error != null) {
                listener.onNativeAdLoadFailed(adUnitId, error);
                return;
            }
            MaxNativeAd nativeAd = new MaxNativeAd(adUnitId);
            MaxAd ad = new MaxAd(MaxAdFormat.NATIVE, adUnitId, nativeAd);
            if (view != null) view.render(nativeAd);
            listener.onNativeAdLoaded(view, ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }

    /** The stand-in's ads hold no resources. */
    public void destroy(MaxAd ad) {
    }
}
