// Stand-in for the Chartboost Mediation (Helium) SDK's ChartboostMediationFullscreenAd: a loaded ad,
// served by Chartboost itself and paying nothing, that shows no content and calls back on the main
// thread: shown, impression, rewarded, closed. The stand-in does not know a placement's format, so
// every ad grants a reward, which an interstitial's listener only logs.
package com.chartboost.heliumsdk.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.heliumsdk.domain.CachedAd;

import java.util.Collections;
import java.util.Map;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public final class ChartboostMediationFullscreenAd {
    private final ChartboostMediationFullscreenAdListener listener;
    private final CachedAd cachedAd;

    public ChartboostMediationFullscreenAd(String placementName, ChartboostMediationFullscreenAdListener listener) {
        this.listener = listener;
        cachedAd = new CachedAd(new JsonObject(Map.of(
                "placement_name", JsonElementKt.JsonPrimitive(placementName),
                "network_name", JsonElementKt.JsonPrimitive("chartboost"),
                "currency_type", JsonElementKt.JsonPrimitive("USD"),
                "ad_revenue", JsonElementKt.JsonPrimitive((Number) 0.0))));
    }

    public CachedAd getCachedAd() {
        return cachedAd;
    }

    /** No auction is held for the stand-in's ads. */
    public Map<String, String> getWinningBidInfo() {
        return Collections.emptyMap();
    }

    public void showFullscreenAdFromJava(Context context, ChartboostMediationFullscreenAdShowListener showListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            showListener.onAdShown(new ChartboostMediationAdShowResult(null));
            listener.onAdImpressionRecorded(this);
            listener.onAdRewarded(this);
            listener.onAdClosed(this, null);
        });
    }
}
