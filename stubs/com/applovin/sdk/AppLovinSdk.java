// Stand-in for the AppLovin MAX SDK's AppLovinSdk: one instance per process; initialisation completes
// at once (on the main thread).
package com.applovin.sdk;

import android.content.Context;

import com.applovin.mediation.ads.FullscreenAd;

public final class AppLovinSdk {
    private static AppLovinSdk instance;
    private final AppLovinSdkConfiguration configuration = new AppLovinSdkConfiguration();
    private boolean initialized;

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    /**
     * This stub ignores the configuration, SDK key included, and always reports success;
     * AppLovin's SDK initialises with that key.
     */
    public void initialize(AppLovinSdkInitializationConfiguration initializationConfiguration, SdkInitializationListener listener) {
        FullscreenAd.post(() -> {
            initialized = true;
            listener.onSdkInitialized(configuration);
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public AppLovinSdkConfiguration getConfiguration() {
        return configuration;
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
