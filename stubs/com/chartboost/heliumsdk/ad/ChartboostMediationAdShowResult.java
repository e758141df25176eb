// Stand-in for the Chartboost Mediation (Helium) SDK's ChartboostMediationAdShowResult: null error when
// the ad was shown.
package com.chartboost.heliumsdk.ad;

import com.chartboost.heliumsdk.domain.ChartboostMediationAdException;

public final class ChartboostMediationAdShowResult {
    private final ChartboostMediationAdException error;

    public ChartboostMediationAdShowResult(ChartboostMediationAdException error) {
        this.error = error;
    }

    public ChartboostMediationAdException getError() {
        return error;
    }
}
