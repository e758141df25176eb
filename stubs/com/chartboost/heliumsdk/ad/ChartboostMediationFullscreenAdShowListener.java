// Stand-in for the Chartboost Mediation (Helium) SDK's ChartboostMediationFullscreenAdShowListener.
package com.chartboost.heliumsdk.ad;

public interface ChartboostMediationFullscreenAdShowListener {
    void onAdShown(ChartboostMediationAdShowResult result);
}
