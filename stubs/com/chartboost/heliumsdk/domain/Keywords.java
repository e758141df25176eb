// Stand-in for the Chartboost Mediation (Helium) SDK's Keywords: targeting keywords of a request
// (none are used).
package com.chartboost.heliumsdk.domain;

public final class Keywords {
}
