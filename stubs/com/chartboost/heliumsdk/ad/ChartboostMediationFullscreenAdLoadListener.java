// Stand-in for the Chartboost Mediation (Helium) SDK's ChartboostMediationFullscreenAdLoadListener.
package com.chartboost.heliumsdk.ad;

public interface ChartboostMediationFullscreenAdLoadListener {
    void onAdLoaded(ChartboostMediationFullscreenAdLoadResult result);
}
