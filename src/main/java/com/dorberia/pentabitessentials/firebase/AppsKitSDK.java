package com.dorberia.pentabitessentials.firebase;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.dorberia.pentabitessentials.R;
import com.dorberia.pentabitessentials.ads_manager.AppsKitSDKAdsManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogType;
import com.dorberia.pentabitessentials.pref_manager.PreferencesManager;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The kit's root: its context, its configuration (the remote config defaults of
 * R.xml.remote_config_defaults) and its start.
 */
public final class AppsKitSDK {
    private static AppsKitSDK instance;
    private Context context;

    public interface AdvertisingIdListener {
        void onAdvertisingId(String id);
    }

    private AppsKitSDK() {
    }

    public static synchronized AppsKitSDK getInstance() {
        if (instance == null) instance = new AppsKitSDK();
        return instance;
    }

    /**
     * Starts the kit: the remote config defaults, the ad maps and the networks they need, the test
     * ad ids, then the subscription check. A remote fetch that succeeds is only logged; its values
     * are read from the next start.
     */
    public void initialize(Application application) {
        context = application.getApplicationContext();
        FirebaseApp.initializeApp(context);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> AppsKitSDKLogManager.getInstance().log(
                task.isSuccessful() ? AppsKitSDKLogType.INFO : AppsKitSDKLogType.WARNING,
                "Remote config fetch " + (task.isSuccessful() ? "done" : "failed, the defaults stay in use")));
        PreferencesManager preferencesManager = PreferencesManager.INSTANCE;
        // HELIUM holds "appId,appSignature".
        String[] helium = (preferencesManager.getStringPreferences("HELIUM") + ",").split(",", -1);
        AppsKitSDKAdsManager.INSTANCE.initializeAds(preferencesManager.getStringPreferences("IRON_SOURCE"),
                preferencesManager.getStringPreferences("MAX"), helium[0], helium[1], false, false, false, false);
        AppsKitSDKAdsManager.INSTANCE.setDefaultAdIds();
        AppsKitSDKAdsManager.INSTANCE.checkAppStatus();
    }

    public Context getContext() {
        return context;
    }

    /**
     * A debuggable build runs the kit in test mode: test ad ids and the e_AD_DEV events.
     */
    public boolean isTestMode() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Answers on the main thread. Without Play services' advertising id provider in this build,
     * the device's ANDROID_ID is the id given.
     */
    public void getAdvertisingId(AdvertisingIdListener listener) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdvertisingId(id));
    }

    public void setRemoveAdsStatus(boolean isRemoved) {
        PreferencesManager.INSTANCE.addInPreferences("REMOVE_ADS", isRemoved);
    }

    public boolean getRemoveAdsStatus() {
        return PreferencesManager.INSTANCE.getBooleanPreferences("REMOVE_ADS", false);
    }
}
