/*
 * Listens to one AdMob banner load, reports its request, click, failure and paid-impression events
 * to the SDK log manager, and on a failed load retries with the next ad unit id through
 * AdMobFormatSourcing.showBanner. The constructor copies the id list and reports a request at
 * once, with the head id as the one being tried. When the banner loads, the listener reads the ad
 * source name, attaches a paid-event listener for revenue reporting and hides the skeleton
 * placeholder. The adSourceName field is set on load and read later by the click and paid-event
 * reports.
 */
package com.dorberia.pentabitessentials.ads_manager.admob_format_wise_ads_calling;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.dorberia.pentabitessentials.ads_manager.AdNetwork;
import com.dorberia.pentabitessentials.ads_manager.ad_utils.AdsUtils;
import com.dorberia.pentabitessentials.ads_manager.ad_utils.CollapsibleOrientation;
import com.dorberia.pentabitessentials.ads_manager.custom_ads.AdFormat;
import com.dorberia.pentabitessentials.ads_manager.custom_ads.AppsKitSDKRevenueReportingPlatform;
import com.dorberia.pentabitessentials.logs_manager.AdType;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventCreator;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogType;
import com.dorberia.pentabitessentials.logs_manager.ReportAdEventType;
import com.dorberia.pentabitessentials.logs_manager.ReportAdFormat;
import com.dorberia.pentabitessentials.pref_manager.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

final class AdMobBannerListener extends AdListener {
    /**
     * Stays null until setAdSource succeeds, so a click reported before a load, or after a failed
     * lookup, carries a null source name.
     */
    private String adSourceName;
    final FrameLayout frame;
    final Activity activity;
    /**
     * This listener's own copy of the ad unit ids; index 0 is the id currently being tried, and
     * failed ids are removed from the front.
     */
    final List<String> ids;
    final SkeletonScreen skeletonScreen;
    final AdView adView;
    final String placeholder;
    private boolean isCollapsible;
    CollapsibleOrientation collapsibleOrientation;
    private AdSize adSize;
    /**
     * Uses ids.get(0) as the unit id, since the AdView has no response yet; any exception,
     * including one from an empty list, is caught and logged rather than thrown from the
     * constructor.
     */
    private void logRequestEvent() {
        try {
            AppsKitSDKLogManager.getInstance().reportAdEvent(
                    AppsKitSDKEventCreator.getInstance().getAdEventBundle(AdType.advertising,
                            placeholder,
                            ReportAdEventType.request,
                            ReportAdFormat.banner,
                            null,
                            "admob",
                            ids.get(0), null,
                            null));
        } catch (Exception e) {
            e.printStackTrace();
            AdErrorLogger.logError(e,new StringBuilder("Error in reporting request in AdMob banner as : "),
                    AppsKitSDKLogManager.getInstance(),
                    "PTB_LOG_ANALYTICS", AppsKitSDKLogType.ERROR);
        }
    }
    private void setAdSource() {
        try {
            // The chained getters reach the adapter that actually served the ad; if any link is
            // missing the exception is logged and adSourceName keeps its previous value.
            adSourceName = adView.getResponseInfo().getLoadedAdapterResponseInfo().getAdSourceName();
        } catch (Exception e) {
            AdErrorLogger.logError(e,new StringBuilder("Error in getting adSource for banner in AdMob as :  "),
                    AppsKitSDKLogManager.getInstance(),
                    "PTB_LOG_ADS", AppsKitSDKLogType.ERROR);
        }
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        try {
            // Takes the unit id from the AdView rather than the id list, and the source name
            // recorded on load.
            AppsKitSDKLogManager.getInstance().reportAdEvent(
                    AppsKitSDKEventCreator.getInstance().getAdEventBundle(AdType.advertising,
                            placeholder,
                            ReportAdEventType.click,
                            ReportAdFormat.banner,
                            adSourceName,
                            "admob",
                            adView.getAdUnitId(), null,
                            null));
        } catch (Exception e) {
            e.printStackTrace();
            AdErrorLogger.logError(e,new StringBuilder("Error in reporting click in AdMob banner as : "),
                    AppsKitSDKLogManager.getInstance(),
                    "PTB_LOG_ADS", AppsKitSDKLogType.INFO);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Logged before any removal, so ids.get(0) here names the id that just failed.
        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Banner Failed for Placeholder : " + placeholder + " With ID -> " + ids.get(0)+
                " reason : \n" + loadAdError.getMessage() + " \n response Info: \n" + loadAdError.getResponseInfo());
        // With ids [A, B, C] and A failing, A is removed and showBanner is called with [B, C];
        // retries go on this way until only one id is left.
        if (ids.size() > 1) {
            // Retry with the next ad unit id
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Banner Retry for Placeholder : " + placeholder);
            ids.remove(0);
            AdMobFormatSourcing.INSTANCE.showBanner(activity, ids, frame, skeletonScreen, placeholder, isCollapsible,collapsibleOrientation, adSize);
        } else {
            // Only one id remains here, so ids.get(0) is the last id that failed and is reported
            // as failed_to_load.
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Banner show tries stopped for placeholder : " + placeholder + " reason : ids end");
            try {
                AppsKitSDKLogManager.getInstance().reportAdEvent(
                        AppsKitSDKEventCreator.getInstance().getAdEventBundle(AdType.advertising,
                                placeholder,
                                ReportAdEventType.failed_to_load,
                                ReportAdFormat.banner,
                                null,
                                "admob",
                                ids.get(0), null,
                                null));
            } catch (Exception e) {
                e.printStackTrace();
                AdErrorLogger.logError(e,new StringBuilder("Error in reporting fail to load in AdMob banner as : "),
                        AppsKitSDKLogManager.getInstance(),
                        "PTB_LOG_ADS", AppsKitSDKLogType.ERROR);
            }
            // The base callback runs only on the final failure, not for attempts that were
            // retried.
            super.onAdFailedToLoad(loadAdError);
        }
    }

    public AdMobBannerListener(FrameLayout frame, Activity activity, List<String> ids, SkeletonScreen skeletonScreen, AdView adView,
                               String placeholder, boolean isCollapsible, CollapsibleOrientation collapsibleOrientation, AdSize adSize) {
        this.frame = frame;
        this.activity = activity;
        // Copied so that removing failed ids never changes the list the caller passed in.
        this.ids = new ArrayList<>(ids);
        this.skeletonScreen = skeletonScreen;
        this.adView = adView;
        this.placeholder = placeholder;
        this.isCollapsible = isCollapsible;
        this.collapsibleOrientation = collapsibleOrientation;
        this.adSize = adSize;
        // The request event is reported on construction, so each listener instance reports exactly
        // one request.
        logRequestEvent();
    }
    /**
     * Does nothing but log an error if the AdView is null; otherwise it registers a callback that
     * runs on each paid event.
     */
    private void setBannerImpReporting(AdView ad, String adPlaceholder) {
        if (ad == null) {
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR,"Error in reporting impression in AdMob banner as ad is null ");
            return;
        }
        ad.setOnPaidEventListener(adValue -> {
            double requiredPrice = 0;
            try {
                // The micros value is converted once and used for both the revenue log and the
                // impression event; if the conversion or either report throws, the rest of the
                // block is skipped and the error is logged.
                requiredPrice = AdsUtils.INSTANCE.getRequiredPrice(adValue.getValueMicros());
                // Impression-level revenue goes to Firebase only when this preference is true, and
                // the default is false.
                if (PreferencesManager.INSTANCE.getBooleanPreferences("IS_IMP_LVL_REV_BAN_ENABLED", false))
                    AppsKitSDKLogManager.getInstance().logImpression("adMob", ad.getAdUnitId(), adSourceName, ReportAdFormat.banner.name(), requiredPrice,
                            adValue.getCurrencyCode(), AppsKitSDKRevenueReportingPlatform.FIREBASE);

                AppsKitSDKLogManager.getInstance().reportAdEvent(
                        AppsKitSDKEventCreator.getInstance().getAdEventBundle(AdType.advertising,
                                adPlaceholder,
                                ReportAdEventType.impression,
                                ReportAdFormat.banner,
                                adSourceName,
                                "admob",
                                ad.getAdUnitId(),
                                adValue.getCurrencyCode(),
                                requiredPrice));

            } catch (Exception e) {
                e.printStackTrace();
                AdErrorLogger.logError(e,new StringBuilder("Error in reporting impression in AdMob banner as : "),
                        AppsKitSDKLogManager.getInstance(),
                        "PTB_LOG_ADS", AppsKitSDKLogType.ERROR);
            }
        });
    }


    @Override
    public void onAdImpression() {
        super.onAdImpression();
        // Counts the impression by format and network only; revenue is reported separately by the
        // paid-event listener.
        AppsKitSDKLogManager.getInstance().logD0Imp(AdFormat.BANNER, AdNetwork.ADMOB);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO,"Banner LOADED With ID -> " + ids.get(0) + " for placeholder : " + placeholder);
        // Runs first so that adSourceName is filled before the paid-event listener and any later
        // click report read it.
        setAdSource();
        setBannerImpReporting(adView,placeholder);
        // The skeleton is optional and is hidden only if one was supplied.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
        super.onAdLoaded();
    }
}
