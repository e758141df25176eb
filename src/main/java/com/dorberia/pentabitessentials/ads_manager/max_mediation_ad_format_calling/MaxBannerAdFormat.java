/*
 * Shows an AppLovin MAX adaptive banner inside a caller's FrameLayout, trying ad unit IDs in order
 * until one loads. showBanner builds a MaxAdView for the first ID, adds it to the layout and loads
 * it; onAdLoadFailed removes that view, drops the ID and calls showBanner again with the rest.
 * Fields keep the activity, layout, skeleton, placeholder and remaining IDs so the listener
 * methods can reach them. Requests, clicks, the final load failure and paid impressions are
 * reported to AppsKitSDKLogManager.
 */
package com.dorberia.pentabitessentials.ads_manager.max_mediation_ad_format_calling;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.ethanhua.skeleton.SkeletonScreen;
import com.dorberia.pentabitessentials.ads_manager.AdNetwork;
import com.dorberia.pentabitessentials.ads_manager.ExceptionLogger;
import com.dorberia.pentabitessentials.ads_manager.admob_format_wise_ads_calling.AdErrorLogger;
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

class MaxBannerAdFormat implements MaxAdViewAdListener, MaxAdRevenueListener {
    MaxAdView adView;
    SkeletonScreen skeletonScreen;
    Activity activity;
    FrameLayout layout;
    /**
     * Working copy of the IDs still to try; its head is the unit currently loading, because failed
     * IDs are removed from the front.
     */
    List<String> ids;
    String placeHolder;

    /**
     * Expand, collapse, display-failure, display and hide events are not acted on for banners.
     */
    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Max Mediation Banner loaded with info as  : \n " + ad.getAdUnitId());
        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Banner LOADED With ID -> " + ids.get(0) + " for placeholder : " + placeHolder);
        // The skeleton is optional; when present it is hidden here, on a successful load.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    /**
     * Example: with IDs [A, B], A fails and, as two remain, its view is removed and showBanner
     * retries with [B]; when B fails only one remains, so tries stop and failed_to_load is
     * reported with B.
     */
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Banner Failed for Placeholder : " + placeHolder + " With ID -> " + ids.get(0) + " reason : \n" + error.getMessage());
        if (ids.size() > 1) {
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Banner Retry for Placeholder : " + placeHolder);
            // The failed view leaves the layout before showBanner adds the next one, so only one
            // banner view from this object sits in it.
            layout.removeView(adView);
            // Removes from this object's copy, so the caller's list stays unchanged.
            ids.remove(0);
            showBanner(activity, ids, layout, skeletonScreen, placeHolder);
        } else {
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Banner show tries stopped for placeholder : " + placeHolder + " reason : ids end");
            try {
                AppsKitSDKLogManager.getInstance().reportAdEvent(
                        AppsKitSDKEventCreator.getInstance().getAdEventBundle(AdType.advertising,placeHolder,
                                ReportAdEventType.failed_to_load,
                                ReportAdFormat.banner,
                                null,
                                "max",
                                ids.get(0),
                                null,null)
                );
            } catch (Exception e) {
                e.printStackTrace();
                AdErrorLogger.logError(e, new StringBuilder("Error in reporting fail to load in MAX banner as : "), AppsKitSDKLogManager.getInstance(), "PTB_LOG_ADS", AppsKitSDKLogType.ERROR);
            }
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }


    @Override
    public void onAdClicked(MaxAd ad) {
        try {
            AppsKitSDKLogManager.getInstance().reportAdEvent(
                    AppsKitSDKEventCreator.getInstance().getAdEventBundle(AdType.advertising,placeHolder,
                            ReportAdEventType.click,
                            ReportAdFormat.banner,
                            ad.getNetworkName(),
                            "max",
                            ad.getAdUnitId(),
                            null,null)
            );
        } catch (Exception e) {
            ExceptionLogger.logExceptionDetails(e, new StringBuilder("Error in reporting banner click in Max as "), AppsKitSDKLogManager.getInstance(), AppsKitSDKLogType.ERROR);
        }
        // This log runs whether or not the report above threw.
        AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.WARNING, "Banner Clicked : " + ad.getPlacement());
    }

    public void showBanner(Activity activity, List<String> list, FrameLayout layout, SkeletonScreen skeletonScreen, String placeHolder) {
        this.placeHolder = placeHolder;
        this.layout = layout;
        this.activity = activity;
        // Copying keeps retries from removing entries in the caller's list; the list must be
        // non-empty, since get(0) throws on an empty one.
        this.ids = new ArrayList<>(list);
        this.skeletonScreen = skeletonScreen;

        // A request event is sent for every attempt, retries included, since each retry re-enters
        // this method.
        AppsKitSDKLogManager.getInstance().reportAdEvent(
                AppsKitSDKEventCreator.getInstance().getAdEventBundle(AdType.advertising, placeHolder,
                        ReportAdEventType.request,
                        ReportAdFormat.banner,
                        null,
                        "max",
                        list.get(0),
                        null, null)
        );

        adView = new MaxAdView(ids.get(0), activity);
        adView.setListener(this);
        adView.setRevenueListener(this);

        // Width fills the parent; height is the adaptive banner height in dp converted to pixels
        // for this activity.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Get the adaptive banner height.
        int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight();
        int heightPx = AppLovinSdkUtils.dpToPx(activity, heightDp);

        adView.setLayoutParams(new ViewGroup.LayoutParams(width, heightPx));

        adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");

        // The view is added before loadAd, so it is already in the layout when the load result
        // arrives.
        layout.addView(adView);

// Load the ad.
        adView.loadAd();
    }
    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // Ad revenue in USD
        double revenue = ad.getRevenue();
        // The country code is read from the SDK configuration through the activity stored by
        // showBanner.
        String country = AppLovinSdk.getInstance(activity).getConfiguration().getCountryCode();
// Ad source
        String networkName = ad.getNetworkName();
        String placement = ad.getPlacement();
        String adUnitId = ad.getAdUnitId();
        String adFormatLabel = ad.getFormat().getLabel();


        // These run on each paid impression; the Firebase revenue log below runs only when its
        // preference is true, and its exceptions are logged, not thrown.
        AppsKitSDKLogManager.getInstance().logD0Imp(activity, AdFormat.BANNER, AdNetwork.MAX);
        AppsKitSDKLogManager.getInstance().reportAdEvent(
                AppsKitSDKEventCreator.getInstance().getAdEventBundle(
                        AdType.advertising,null,
                        ReportAdEventType.impression,
                        ReportAdFormat.banner,
                        networkName,
                        "max", placement, country, revenue)
        );

        if (PreferencesManager.INSTANCE.getBooleanPreferences("IS_IMP_LVL_REV_BAN_ENABLED", false)) {
            try {
                AppsKitSDKLogManager.getInstance().logImpression("appLovin", adUnitId, networkName, adFormatLabel, revenue, "USD", AppsKitSDKRevenueReportingPlatform.FIREBASE);
            } catch (Exception e) {
                ExceptionLogger.logExceptionDetails(e, new StringBuilder("Error in revenue of Max as : "), AppsKitSDKLogManager.getInstance(), AppsKitSDKLogType.ERROR);
            }
        }

    }
}
