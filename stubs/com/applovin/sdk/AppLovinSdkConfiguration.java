// Stand-in for the AppLovin MAX SDK's AppLovinSdkConfiguration: the country is the device's locale's.
package com.applovin.sdk;

import java.util.Locale;

public final class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }

    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
