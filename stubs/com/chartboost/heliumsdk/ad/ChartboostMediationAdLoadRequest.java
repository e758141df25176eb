// Stand-in for the Chartboost Mediation (Helium) SDK's ChartboostMediationAdLoadRequest.
package com.chartboost.heliumsdk.ad;

import com.chartboost.heliumsdk.domain.Keywords;

public final class ChartboostMediationAdLoadRequest {
    private final String placementName;

    /**
     * The keywords are ignored here; Chartboost's request carries them.
     */
    public ChartboostMediationAdLoadRequest(String placementName, Keywords keywords) {
        this.placementName = placementName;
    }

    public String getPlacementName() {
        return placementName;
    }
}
