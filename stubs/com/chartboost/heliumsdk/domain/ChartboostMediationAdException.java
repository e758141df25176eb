// Stand-in for the Chartboost Mediation (Helium) SDK's ChartboostMediationAdException: why an ad failed.
package com.chartboost.heliumsdk.domain;

public class ChartboostMediationAdException extends Exception {
    public ChartboostMediationAdException(String message) {
        super(message);
    }
}
