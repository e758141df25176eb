// Stand-in for the AppLovin MAX SDK's AppLovinSdkInitializationConfiguration: the settings of
// AppLovinSdk.initialize, which the stand-in needs none of.
package com.applovin.sdk;

import android.content.Context;

import java.util.List;

public final class AppLovinSdkInitializationConfiguration {
    private AppLovinSdkInitializationConfiguration() {
    }

    /**
     * This stub drops the SDK key, the context and every setter's value; AppLovin's builder keeps
     * them for initialisation.
     */
    public static Builder builder(String sdkKey, Context context) {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder setMediationProvider(String mediationProvider) {
            return this;
        }

        public Builder setExceptionHandlerEnabled(boolean enabled) {
            return this;
        }

        public Builder setTestDeviceAdvertisingIds(List<String> ids) {
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration();
        }
    }
}
