// Stand-in for the Chartboost Mediation (Helium) SDK's HeliumInitializationOptions (no option is used).
package com.chartboost.heliumsdk;

public final class HeliumInitializationOptions {
}
