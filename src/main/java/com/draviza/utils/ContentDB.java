/*
 * Tracks whether remote content has changed by comparing a Firebase Remote Config version string
 * with a copy kept in SharedPreferences. The single instance is built on the first getInstance
 * call. Its constructor configures Remote Config and may start a fetch; when the fetch completes
 * it stores any new version and raises the need-update flag. Callers read that flag with
 * getNeedUpdate and clear it with setNeedUpdate(false). getNeedForceUpdate is a separate one-time
 * check against force_version.
 */
package com.draviza.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.draviza.whatsappstatusmaker.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class ContentDB {

    private static ContentDB instance = null;
    private static final String STORED_VERSION = "content_updated_version";
    private static final String NEED_UPDATE = "NEED_UPDATE";
    private static final String FORCED_UPDATE = "FORCED_UPDATE";

    FirebaseRemoteConfig mFirebaseRemoteConfig;
    FirebaseRemoteConfigSettings configSettings;
    SharedPreferences preferences;

    /**
     * Compared with the stored FORCED_UPDATE int. Raising this number makes getNeedForceUpdate
     * return true once more on each device.
     */
    int force_version = 1;

    private ContentDB(Context context, boolean fetch) {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Fetches made within an hour of the last successful one are answered from the cache
        // instead of the network.
        configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        preferences = context.getSharedPreferences(
                context.getPackageName() + "_preferences", Context.MODE_PRIVATE);

        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // A fetch runs when the caller asks for one or when no version has been stored yet, so the
        // first launch always fetches.
        if (fetch || getLatestVersion().equals("")) {
            mFirebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(task -> {

                        Log.e("Testing", mFirebaseRemoteConfig.getString("content_updated_version"));
                        // Example: stored "" and remote "3" differ, so "3" is stored and
                        // NEED_UPDATE is set to true; a later comparison of "3" with "3" changes
                        // nothing.
                        if (!mFirebaseRemoteConfig.getString("content_updated_version").equals(getLatestVersion())) {
                            setLatestValue(mFirebaseRemoteConfig.getString("content_updated_version"));
                            setNeedUpdate(true);
                        }
                    });
        }

    }

    /**
     * Only the first call's context and fetch flag take effect; later calls return the existing
     * instance without fetching.
     */
    public static ContentDB getInstance(Context context, boolean fetch) {
        if (instance == null) {
            instance = new ContentDB(context, fetch);

        }
        return instance;
    }

    private void setLatestValue(String version) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(STORED_VERSION, version);
        editor.apply();
    }

    public String getLatestVersion() {
        return preferences.getString(STORED_VERSION, "");
    }

    public void setNeedUpdate(boolean needUpdate) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(NEED_UPDATE, needUpdate);
        editor.apply();
    }

    public boolean getNeedUpdate() {
        // Defaults to true, so content counts as needing an update until false is stored.
        return preferences.getBoolean(NEED_UPDATE, true);
    }


    /**
     * On the first call the stored value 0 differs from force_version 1, so 1 is written and true
     * returned; every later call returns false until force_version changes.
     */
    public boolean getNeedForceUpdate() {
        if (force_version == preferences.getInt(FORCED_UPDATE, 0)) {
            return false;
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(FORCED_UPDATE, force_version);
            editor.apply();
            return true;
        }
    }

}
