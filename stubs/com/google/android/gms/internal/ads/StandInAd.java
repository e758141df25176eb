// Stand-in internals of the Google Mobile Ads SDK (AdMob), no part of its API: what its ads share.
// No ad service is reached: an ad loads when its unit id is not empty, shows no content, and calls
// back on the main thread in the SDK's order. The ads pay nothing (0 micros).
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import java.util.function.Function;

public abstract class StandInAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    protected StandInAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** The error of a request for this unit id, or null when it loads. */
    public static LoadAdError loadError(String adUnitId) {
        return adUnitId == null || adUnitId.isEmpty()
                ? new LoadAdError(1, "Invalid request: the ad unit id is empty", "com.google.android.gms.ads", null, null) : null;
    }

    public static void paid(OnPaidEventListener listener) {
        if (listener != null) listener.onPaidEvent(new AdValue("USD", 0));
    }

    protected static <T> void deliver(String adUnitId, AdLoadCallback<T> callback, Function<String, T> ad) {
        post(() -> {
            LoadAdError error = loadError(adUnitId);
            if (error == null) callback.onAdLoaded(ad.apply(adUnitId));
            else callback.onAdFailedToLoad(error);
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    /** Shown, impression, paid event, the reward if any, dismissed. */
    protected void present(Runnable reward) {
        post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            paid(onPaidEventListener);
            if (reward != null) reward.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
