/*
 * A lazily created singleton with no state of its own, which forwards each call to
 * PreferencesManager.INSTANCE. Values it writes and reads therefore follow that class's order: a
 * stored value first, then the remote config value under the same key, then the given default.
 */
package com.dorberia.pentabitessentials.pref_manager;

/**
 * The app's access to the kit's key store; it shares one store with PreferencesManager.
 */
public final class AppsKitSDKPreferencesManager {
    private static AppsKitSDKPreferencesManager instance;

    private AppsKitSDKPreferencesManager() {
    }

    /**
     * Synchronized so that two threads calling it at once for the first time still share one
     * instance.
     */
    public static synchronized AppsKitSDKPreferencesManager getInstance() {
        if (instance == null) instance = new AppsKitSDKPreferencesManager();
        return instance;
    }

    public void addInPreferences(String key, int value) {
        PreferencesManager.INSTANCE.addInPreferences(key, value);
    }

    public void addInPreferences(String key, String value) {
        PreferencesManager.INSTANCE.addInPreferences(key, value);
    }

    /**
     * There is no boolean write here, so a boolean read gets its value from the remote config or
     * the default unless another caller stored one.
     */
    public boolean getBooleanPreferences(String key, boolean defaultValue) {
        return PreferencesManager.INSTANCE.getBooleanPreferences(key, defaultValue);
    }

    public int getIntegerPreferences(String key, int defaultValue) {
        return PreferencesManager.INSTANCE.getIntegerPreferences(key, defaultValue);
    }

    public String getStringPreferences(String key, String defaultValue) {
        return PreferencesManager.INSTANCE.getStringPreferences(key, defaultValue);
    }
}
