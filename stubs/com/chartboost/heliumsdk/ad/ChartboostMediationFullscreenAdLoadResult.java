// Stand-in for the Chartboost Mediation (Helium) SDK's ChartboostMediationFullscreenAdLoadResult: the
// loaded ad, or the error.
package com.chartboost.heliumsdk.ad;

import com.chartboost.heliumsdk.domain.ChartboostMediationAdException;

public final class ChartboostMediationFullscreenAdLoadResult {
    private final ChartboostMediationFullscreenAd ad;
    private final ChartboostMediationAdException error;

    public ChartboostMediationFullscreenAdLoadResult(ChartboostMediationFullscreenAd ad, ChartboostMediationAdException error) {
        this.ad = ad;
        this.error = error;
    }

    public ChartboostMediationFullscreenAd getAd() {
        return ad;
    }

    public ChartboostMediationAdException getError() {
        return error;
    }
}
