// Stand-in for the Chartboost Mediation (Helium) SDK's HeliumBannerAd: a banner view that loads for a
// non-empty placement and shows no content; it calls back on the main thread: cached, impression.
package com.chartboost.heliumsdk.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.chartboost.heliumsdk.domain.ChartboostMediationAdException;

import java.util.Collections;
import java.util.UUID;

public class HeliumBannerAd extends FrameLayout {
    private final String placementName;
    private final HeliumBannerAdListener listener;

    public HeliumBannerAd(Context context, String placementName, HeliumBannerSize size, HeliumBannerAdListener listener) {
        super(context);
        this.placementName = placementName;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            String loadId = UUID.randomUUID().toString();
            if (placementName == null || placementName.isEmpty()) {
                listener.onAdCached(placementName, loadId, Collections.emptyMap(), new ChartboostMediationAdException("The placement name is empty"));
                return;
            }
            listener.onAdCached(placementName, loadId, Collections.emptyMap(), null);
            listener.onAdImpressionRecorded(placementName);
        });
    }

    public enum HeliumBannerSize {
        STANDARD
    }
}
