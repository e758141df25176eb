/*
 * Single shared access point to two string entries in the app's packageName_preferences file, one
 * stored under ACCESS_KEY and one under KEY_ID.
 */
package com.draviza.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class DataClass {
    private static final String ACCESS_KEY = "whatsappstatusmakerS3";
    /**
     * KEY_ID names an entry of its own, so the key id and the access key are kept apart.
     */
    private static final String KEY_ID = "whatsappstatusmakerS3KeyId";
    SharedPreferences preferences;

    private static DataClass instance = null;

    /**
     * Uses the same file name as ContentDB, so the two classes read and write one shared
     * preferences file.
     */
    private DataClass(Context context) {
        preferences = context.getSharedPreferences(
                context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * The instance keeps the preferences of the first context passed in; contexts passed later are
     * ignored.
     */
    public static DataClass getInstance(Context context) {
        if (instance == null) {
            instance = new DataClass(context);
        }
        return instance;
    }

    public String getAccessKey() {
        // A stored empty string is treated like a missing entry, and in both cases the result
        // comes from setAccessKey rather than from the preferences.
        if (preferences.getString(ACCESS_KEY, "").equals("")) {
            return setAccessKey();
        } else {
            return preferences.getString(ACCESS_KEY, "");
        }
    }

    /**
     * Same rule as getAccessKey, using the KEY_ID entry.
     */
    public String getKeyId() {
        if (preferences.getString(KEY_ID, "").equals("")) {
            return setKeyId();
        } else {
            return preferences.getString(KEY_ID, "");
        }
    }

    private String setAccessKey() {
        return "";
    }
    private String setKeyId() {
        return "";
    }
}
