// Stand-in internals of the AppLovin MAX SDK, no part of its API: what its full-screen ads share (post
// and loadError also serve its banner and native ads and its initialisation). No ad service is reached:
// an ad loads when its unit id is not empty, shows no content, and calls back on the main thread in the
// SDK's order.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public abstract class FullscreenAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;

    FullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** The error of a request for this unit id, or null when it loads. */
    public static MaxError loadError(String adUnitId) {
        return adUnitId == null || adUnitId.isEmpty() ? new MaxError(-1, "The ad unit id is empty") : null;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        post(() -> {
            MaxError error = loadError(adUnitId);
            if (error != null) {
                listener.onAdLoadFailed(adUnitId, error);
                return;
            }
            loadedAd = new MaxAd(format, adUnitId, null);
            listener.onAdLoaded(loadedAd);
        });
    }

    /** Displayed, revenue, the reward if any, hidden; each loaded ad shows once. */
    public void showAd() {
        post(() -> {
            MaxAd ad = loadedAd;
            if (ad == null) {
                listener.onAdDisplayFailed(null, new MaxError(-1, "No ad is loaded"));
                return;
            }
            loadedAd = null;
            listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            reward(ad);
            listener.onAdHidden(ad);
        });
    }

    void reward(MaxAd ad) {
    }
}
