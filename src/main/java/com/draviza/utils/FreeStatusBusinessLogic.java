/*
 * Enforces a daily allowance of free statuses and reads or sets the remove-ads purchase flag. The
 * stored day and the count of statuses made on it live in AppsKitSDKPreferencesManager.
 * canMakeStatus rolls the day over and checks the count, while updateCount is the only public way
 * to raise the count.
 */
package com.draviza.utils;

import com.dorberia.pentabitessentials.firebase.AppsKitSDK;
import com.dorberia.pentabitessentials.pref_manager.AppsKitSDKPreferencesManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FreeStatusBusinessLogic {
    private static final String STATUS_COUNT = "STATUS_COUNT";
    private static final String DATE = "DATE";
    private static FreeStatusBusinessLogic instance = null;

    private FreeStatusBusinessLogic() {
    }

    public static FreeStatusBusinessLogic getInstance() {
        if (instance == null) {
            instance = new FreeStatusBusinessLogic();
        }
        return instance;
    }

    public boolean canMakeStatus() {
        // Days are compared as yyyyMMdd strings in the device's default time zone, so the
        // allowance resets at local midnight.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        // Example: on a new day the stored date differs, so the date is stored, the count reset to
        // 0 and true returned. On the same day with a count of 5, 5 < 5 fails and false is
        // returned. A missing count reads as -1 and passes.
        if (!(today.equals(getStoredDate())) || (getStatusCount() < 5)) {
            if (!today.equals(getStoredDate())) {
                updateDate(today);
            }
            return true;
        }
        return false;
    }


    public void removeAdPurchased() {
        AppsKitSDK.getInstance().setRemoveAdsStatus(true);
    }

    public boolean isRemovedAdPurchased() {
        return AppsKitSDK.getInstance().getRemoveAdsStatus();
    }

    public void updateCount() {
        setCount(true);
    }

    /**
     * true increments the stored count, turning a missing -1 straight into 1; false resets it to
     * 0.
     */
    private void setCount(boolean bool) {
        int count = AppsKitSDKPreferencesManager.getInstance().getIntegerPreferences(STATUS_COUNT, -1);

        if (bool) {
            if (count == -1) {
                count = 1;
            } else {
                count++;
            }
            AppsKitSDKPreferencesManager.getInstance().addInPreferences(STATUS_COUNT, count);
        } else {
            AppsKitSDKPreferencesManager.getInstance().addInPreferences(STATUS_COUNT, 0);

        }


    }


    private Integer getStatusCount() {
        return AppsKitSDKPreferencesManager.getInstance().getIntegerPreferences(STATUS_COUNT, -1);
    }

    private String getStoredDate() {
        return AppsKitSDKPreferencesManager.getInstance().getStringPreferences(DATE, "");
    }


    /**
     * Storing a date always resets the count, so calling this with today's date also restores the
     * full allowance for the day.
     */
    public void updateDate(String date) {

        AppsKitSDKPreferencesManager.getInstance().addInPreferences(DATE, date);
        setCount(false);


    }
}
