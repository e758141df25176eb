/*
 * Builds the Bundles that AppsKitSDKLogManager sends. createEvent makes UI events whose name is
 * stored under EVENT_NAME, and the log manager reads that key back. getAdEventBundle fills the
 * fixed set of ad funnel fields from enum names and strings. The campaign overload adds one key on
 * top of the same bundle. The instance holds no state; it is a lazily created, synchronized
 * singleton.
 */
package com.dorberia.pentabitessentials.logs_manager;

import android.os.Bundle;

/**
 * Builds the kit's analytics payloads: UI events of the app's screens and the e_AD ad funnel
 * events.
 */
public final class AppsKitSDKEventCreator {
    /**
     * Package-visible so that AppsKitSDKLogManager.log(Context, Bundle) can read the event name
     * from a created event.
     */
    static final String EVENT_NAME = "event_name";
    private static AppsKitSDKEventCreator instance;

    private AppsKitSDKEventCreator() {
    }

    public static synchronized AppsKitSDKEventCreator getInstance() {
        if (instance == null) instance = new AppsKitSDKEventCreator();
        return instance;
    }

    /**
     * A UI event named e_<type>, e.g. e_BTN for a button of screen 2.
     */
    public Bundle createEvent(int screenId, AppsKitSDKEventType eventType, String name) {
        Bundle event = new Bundle();
        // Only the enum name goes into the event name; screenId and name are separate parameters.
        event.putString(EVENT_NAME, "e_" + eventType.name());
        event.putInt("screen_id", screenId);
        event.putString("name", name);
        return event;
    }

    public Bundle getAdEventBundle(AdType adType, String placeholder, ReportAdEventType eventType, ReportAdFormat adFormat,
                                   String adSource, String mediation, String adUnitId, String currency, Object value) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_type", adType.name());
        bundle.putString("placeholder", placeholder);
        bundle.putString("event_type", eventType.name());
        bundle.putString("ad_format", adFormat.name());
        // Null strings are stored as null values, so every key is present even when a network
        // gives no source, unit id or currency.
        bundle.putString("ad_source", adSource);
        bundle.putString("mediation", mediation);
        bundle.putString("ad_unit_id", adUnitId);
        bundle.putString("currency", currency);
        // Value is the only optional key and is stored as text, e.g. a Double 0.5 becomes "0.5"; a
        // null value leaves the key out.
        if (value != null) bundle.putString("value", String.valueOf(value));
        return bundle;
    }

    /**
     * The same event for an in-house campaign, named by campaignName.
     */
    public Bundle getAdEventBundle(AdType adType, String placeholder, ReportAdEventType eventType, ReportAdFormat adFormat,
                                   String adSource, String mediation, String adUnitId, String currency, Object value,
                                   String campaignName) {
        // Adds campaign to the full base bundle, so campaign events carry every ordinary field as
        // well.
        Bundle bundle = getAdEventBundle(adType, placeholder, eventType, adFormat, adSource, mediation, adUnitId, currency, value);
        bundle.putString("campaign", campaignName);
        return bundle;
    }
}
