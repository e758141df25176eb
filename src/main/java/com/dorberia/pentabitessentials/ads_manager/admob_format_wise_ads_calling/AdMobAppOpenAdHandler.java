/*
 * Keeps at most one loaded app-open ad between calls and walks the id list as a waterfall. The
 * first id is requested, and each failure drops it and tries the next until one loads or the list
 * runs out. The same object serves as the ad's FullScreenContentCallback, so show results reach
 * the callbacks saved by the last showAppOpen. Each load and show step also reports the APP_OPEN
 * state, and the show steps set or clear the kit-wide showing flag.
 */
package com.dorberia.pentabitessentials.ads_manager.admob_format_wise_ads_calling;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dorberia.pentabitessentials.ads_manager.AdNetwork;
import com.dorberia.pentabitessentials.ads_manager.AppsKitSDKAdsManager;
import com.dorberia.pentabitessentials.ads_manager.ad_utils.AdState;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.AppOpenAdCallbacks;
import com.dorberia.pentabitessentials.ads_manager.custom_ads.AdFormat;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogType;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one AdMob app-open ad: loads through the id list in order, and shows the held ad once.
 */
final class AdMobAppOpenAdHandler extends FullScreenContentCallback {
    /**
     * Non-null only between a successful load and the end of its show, whether dismissed or
     * failed.
     */
    private AppOpenAd appOpenAd;
    private AppOpenAdCallbacks showCallbacks;

    private void updateAdState(AdState adState) {
        AppsKitSDKAdsManager.INSTANCE.updateAdState(AdFormat.APP_OPEN, adState);
    }

    void loadAppOpenAd(Context context, List<String> adIds, AppOpenAdCallbacks callbacks) {
        if (appOpenAd != null) {
            callbacks.onLoaded();
            return;
        }
        // Copied because load removes failed ids from the front, which keeps the caller's list
        // whole.
        load(context, new ArrayList<>(adIds), callbacks);
    }

    private void load(Context context, List<String> adIds, AppOpenAdCallbacks callbacks) {
        updateAdState(AdState.LOADING);
        AppOpenAd.load(context, adIds.get(0), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                appOpenAd = ad;
                updateAdState(AdState.LOADED);
                callbacks.onLoaded();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "App Open failed With ID -> " + adIds.get(0) + " reason : " + loadAdError.getMessage());
                // Example: for ids [a, b], a fails and is removed, then b is requested. If b fails
                // too the list is empty, so the state becomes FAILED_TO_LOAD and onFailedToLoad
                // fires once.
                adIds.remove(0);
                if (!adIds.isEmpty()) {
                    load(context, adIds, callbacks);
                } else {
                    updateAdState(AdState.FAILED_TO_LOAD);
                    callbacks.onFailedToLoad();
                }
            }
        });
    }

    void showAppOpen(Activity activity, AppOpenAdCallbacks callbacks) {
        if (appOpenAd == null) {
            callbacks.onAdFailToShow();
            return;
        }
        showCallbacks = callbacks;
        // Raised before show so the flag is already true while the ad is opening.
        AppsKitSDKAdsManager.INSTANCE.setShowingAd(true);
        appOpenAd.setFullScreenContentCallback(this);
        appOpenAd.show(activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        updateAdState(AdState.SHOWING);
        showCallbacks.onAdShown();
    }

    @Override
    public void onAdImpression() {
        AppsKitSDKLogManager.getInstance().logD0Imp(AdFormat.APP_OPEN, AdNetwork.ADMOB);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared so the next loadAppOpenAd makes a fresh request instead of reporting this used
        // ad.
        appOpenAd = null;
        updateAdState(AdState.DISMISSED);
        AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
        showCallbacks.onDismiss();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        appOpenAd = null;
        // A failed show goes back to IDLE, not DISMISSED, and the ad is dropped either way.
        updateAdState(AdState.IDLE);
        AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
        showCallbacks.onAdFailToShow();
    }
}
