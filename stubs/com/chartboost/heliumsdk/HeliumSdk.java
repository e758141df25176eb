// Stand-in for the Chartboost Mediation (Helium) SDK's HeliumSdk: no ad service is reached. start
// succeeds at once; a full-screen ad loads for a non-empty placement. Callbacks come on the main thread.
package com.chartboost.heliumsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.heliumsdk.ad.ChartboostMediationAdLoadRequest;
import com.chartboost.heliumsdk.ad.ChartboostMediationFullscreenAd;
import com.chartboost.heliumsdk.ad.ChartboostMediationFullscreenAdListener;
import com.chartboost.heliumsdk.ad.ChartboostMediationFullscreenAdLoadListener;
import com.chartboost.heliumsdk.ad.ChartboostMediationFullscreenAdLoadResult;
import com.chartboost.heliumsdk.domain.ChartboostMediationAdException;

public final class HeliumSdk {
    private HeliumSdk() {
    }

    public static void start(Context context, String appId, String appSignature, HeliumInitializationOptions options, HeliumSdkListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.didInitialize(null));
    }

    /** Test mode, COPPA, GDPR, consent and CCPA change nothing for the stand-in's ads. */
    public static void setTestMode(boolean testMode) {
    }

    public static void setSubjectToCoppa(boolean subjectToCoppa) {
    }

    public static void setSubjectToGDPR(boolean subjectToGDPR) {
    }

    public static void setUserHasGivenConsent(boolean hasGivenConsent) {
    }

    public static void setCCPAConsent(boolean hasGivenConsent) {
    }

    public static void loadFullscreenAdFromJava(Context context, ChartboostMediationAdLoadRequest request,
                                                ChartboostMediationFullscreenAdListener adListener,
                                                ChartboostMediationFullscreenAdLoadListener loadListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String placement = request.getPlacementName();
            loadListener.onAdLoaded(placement == null || placement.isEmpty()
                    ? new ChartboostMediationFullscreenAdLoadResult(null, new ChartboostMediationAdException("The placement name is empty"))
                    : new ChartboostMediationFullscreenAdLoadResult(new ChartboostMediationFullscreenAd(placement, adListener), null));
        });
    }

    public interface HeliumSdkListener {
        void didInitialize(Error error);
    }
}
