package com.dorberia.pentabitessentials.pref_manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorberia.pentabitessentials.firebase.AppsKitSDK;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The kit's one key store. A value stored here wins; a key never stored reads the remote config
 * value of the same key, and a key in neither reads the given default. So the remote config
 * carries the kit's configuration and the preferences its state.
 */
public final class PreferencesManager {
    public static final PreferencesManager INSTANCE = new PreferencesManager();

    private PreferencesManager() {
    }

    private SharedPreferences preferences() {
        return AppsKitSDK.getInstance().getContext().getSharedPreferences("AppsKitSDK", Context.MODE_PRIVATE);
    }

    private String remoteValue(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key).trim();
    }

    public void addInPreferences(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public void addInPreferences(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public void addInPreferences(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public int getIntegerPreferences(String key) {
        return getIntegerPreferences(key, 0);
    }

    public int getIntegerPreferences(String key, int defaultValue) {
        if (preferences().contains(key)) return preferences().getInt(key, defaultValue);
        try {
            return Integer.parseInt(remoteValue(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getBooleanPreferences(String key) {
        return getBooleanPreferences(key, false);
    }

    public boolean getBooleanPreferences(String key, boolean defaultValue) {
        if (preferences().contains(key)) return preferences().getBoolean(key, defaultValue);
        String value = remoteValue(key);
        return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false") ? Boolean.parseBoolean(value) : defaultValue;
    }

    public String getStringPreferences(String key) {
        return getStringPreferences(key, "");
    }

    public String getStringPreferences(String key, String defaultValue) {
        if (preferences().contains(key)) return preferences().getString(key, defaultValue);
        String value = remoteValue(key);
        return value.isEmpty() ? defaultValue : value;
    }

    /**
     * The JSON string under the key read as the given type, or null when there is none.
     */
    public Object getCustomPreference(String key, Type type) {
        return new Gson().fromJson(getStringPreferences(key), type);
    }
}
