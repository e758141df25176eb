/*
 * Writes console logs and analytics events. Console logs depend on the IS_CONSOLE_LOGS_ENABLED
 * preference, read on every call. Analytics events all end in logEvent, which writes to the
 * Android log and ignores that flag. Ad funnel events have their own preference switch and take
 * their event name from test mode. First-day impression counts are kept per format in preferences.
 */
package com.dorberia.pentabitessentials.logs_manager;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.dorberia.pentabitessentials.ads_manager.AdNetwork;
import com.dorberia.pentabitessentials.ads_manager.custom_ads.AdFormat;
import com.dorberia.pentabitessentials.ads_manager.custom_ads.AppsKitSDKRevenueReportingPlatform;
import com.dorberia.pentabitessentials.firebase.AppsKitSDK;
import com.dorberia.pentabitessentials.pref_manager.PreferencesManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Console logs (only with IS_CONSOLE_LOGS_ENABLED) and the analytics events. This build has no
 * analytics backend, so each event is written to the log under PTB_LOG_ANALYTICS.
 */
public final class AppsKitSDKLogManager {
    private static final String ANALYTICS_LOG_NAME = "PTB_LOG_ANALYTICS";
    private static AppsKitSDKLogManager instance;

    private AppsKitSDKLogManager() {
    }

    public static synchronized AppsKitSDKLogManager getInstance() {
        if (instance == null) instance = new AppsKitSDKLogManager();
        return instance;
    }

    public void log(AppsKitSDKLogType logType, String message) {
        log("PTB_LOG", logType, message);
    }

    public void log(String tag, AppsKitSDKLogType logType, String message) {
        // The flag is read on every call, so changing the preference takes effect without
        // restarting.
        if (!PreferencesManager.INSTANCE.getBooleanPreferences("IS_CONSOLE_LOGS_ENABLED", false)) return;
        // Any type other than ERROR or WARNING is logged at info level.
        switch (logType) {
            case ERROR:
                Log.e(tag, message);
                break;
            case WARNING:
                Log.w(tag, message);
                break;
            default:
                Log.i(tag, message);
        }
    }

    /**
     * Sends a UI event made by AppsKitSDKEventCreator.createEvent.
     */
    public void log(Context context, Bundle event) {
        // The context is not used; the event name stored by createEvent is the analytics event
        // name.
        logEvent(event.getString(AppsKitSDKEventCreator.EVENT_NAME), event);
    }

    /**
     * Sends an ad funnel event when IS_e_AD_EVENT_ENABLED; in test mode under e_AD_DEV.
     */
    public void reportAdEvent(Bundle adEvent) {
        if (PreferencesManager.INSTANCE.getBooleanPreferences("IS_e_AD_EVENT_ENABLED", false)) {
            // A debuggable build sends under e_AD_DEV, keeping test traffic apart from e_AD.
            logEvent(AppsKitSDK.getInstance().isTestMode() ? "e_AD_DEV" : "e_AD", adEvent);
        }
    }

    public void logD0Imp(Context context, AdFormat adFormat, AdNetwork adNetwork) {
        // The context is ignored; counting works the same without it.
        logD0Imp(adFormat, adNetwork);
    }

    /**
     * Counts the impressions of the first day (D0_STORED_DATE, stored at the first impression) per
     * format, and sends each as a d0_imp event.
     */
    public void logD0Imp(AdFormat adFormat, AdNetwork adNetwork) {
        PreferencesManager preferencesManager = PreferencesManager.INSTANCE;
        // The date uses the device's default time zone, so the first day ends at local midnight.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        // Only the very first impression stores the date; it is never changed afterwards.
        if (preferencesManager.getStringPreferences("D0_STORED_DATE").isEmpty()) {
            preferencesManager.addInPreferences("D0_STORED_DATE", today);
        }
        // Once the stored day has passed, this returns here, so nothing more is counted or sent.
        if (!today.equals(preferencesManager.getStringPreferences("D0_STORED_DATE"))) return;
        String key = "D0_IMP_" + adFormat.getAdFormat();
        // Example: if D0_IMP_native holds 3, it is set to 4 and the event carries count 4.
        int count = preferencesManager.getIntegerPreferences(key) + 1;
        preferencesManager.addInPreferences(key, count);
        Bundle bundle = new Bundle();
        bundle.putString("ad_format", adFormat.getAdFormat());
        bundle.putString("ad_network", adNetwork.name());
        bundle.putInt("count", count);
        logEvent("d0_imp", bundle);
    }

    /**
     * Impression-level revenue, sent as the ad_impression event to the given platform.
     */
    public void logImpression(String mediation, String adUnitId, String adNetwork, String adFormat, double revenue,
                              String currency, AppsKitSDKRevenueReportingPlatform platform) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_platform", mediation);
        bundle.putString("ad_unit_name", adUnitId);
        bundle.putString("ad_source", adNetwork);
        bundle.putString("ad_format", adFormat);
        bundle.putDouble("value", revenue);
        bundle.putString("currency", currency);
        bundle.putString("platform", platform.name());
        logEvent("ad_impression", bundle);
    }

    /**
     * The Helium form, whose revenue arrives as text.
     */
    public void logImpression(Context context, String placementName, String networkName, String placementType,
                              String revenue, String currency, AppsKitSDKRevenueReportingPlatform platform) {
        double value;
        try {
            // Quotes are stripped first, so "\"0.0012\"" becomes 0.0012. Text that does not parse,
            // or a null revenue, gives 0 instead of an exception.
            value = Double.parseDouble(revenue.replace("\"", ""));
        } catch (RuntimeException e) {
            value = 0;
        }
        // The placement name is reported as the ad unit name, with mediation fixed to "helium".
        logImpression("helium", placementName, networkName, placementType, value, currency.replace("\"", ""), platform);
    }

    private void logEvent(String name, Bundle params) {
        // Parameters appear in the format of Bundle's toString, which is all that leaves the app
        // in this build.
        Log.i(ANALYTICS_LOG_NAME, name + " " + params);
    }
}
