/*
 * Loads and shows one AppLovin MAX app-open ad. It tries a list of ad unit IDs in order until one
 * loads and passes each lifecycle event to the caller's AppOpenAdCallbacks. loadAppOpenAd starts
 * the chain through createAppOpenAd, the SDK answers through the MaxAdListener methods here, and
 * showAppOpen displays whatever has loaded. All methods share fields for the loaded ad, the
 * current MaxAppOpenAd and the state, and every state change is copied to AppsKitSDKAdsManager.
 */
package com.dorberia.pentabitessentials.ads_manager.max_mediation_ad_format_calling;

import android.app.Activity;
import android.app.Application;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.dorberia.pentabitessentials.ads_manager.AdNetwork;
import com.dorberia.pentabitessentials.ads_manager.AppsKitSDKAdsManager;
import com.dorberia.pentabitessentials.ads_manager.ExceptionLogger;
import com.dorberia.pentabitessentials.ads_manager.ad_utils.AdState;
import com.dorberia.pentabitessentials.ads_manager.admob_format_wise_ads_calling.AdErrorLogger;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.AppOpenAdCallbacks;
import com.dorberia.pentabitessentials.ads_manager.custom_ads.AdFormat;
import com.dorberia.pentabitessentials.ads_manager.custom_ads.AppsKitSDKRevenueReportingPlatform;
import com.dorberia.pentabitessentials.logs_manager.AdType;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventCreator;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogType;
import com.dorberia.pentabitessentials.logs_manager.ReportAdEventType;
import com.dorberia.pentabitessentials.logs_manager.ReportAdFormat;
import com.dorberia.pentabitessentials.pref_manager.PreferencesManager;

import java.util.List;

class MaxAppOpenAdFormat implements MaxAdListener , MaxAdRevenueListener{
    MaxAppOpenAd appOpenAd;
    AdState openAdState = AdState.IDLE;
    AppOpenAdCallbacks openAdCallbacks;
    /**
     * Set when a load succeeds and cleared when the ad is hidden, fails to show or all IDs fail;
     * loadAppOpenAd and showAppOpen branch on it rather than on openAdState.
     */
    MaxAd appMaxAd;
    Application application;
    /**
     * Index into currentIDs of the unit being tried; reset to 0 on each fresh load and advanced by
     * onAdLoadFailed.
     */
    int tryNumber = 0;
    List<String> currentIDs,ids;


    public void loadAppOpenAd(Application application, List<String> ids, AppOpenAdCallbacks callbacks){
        // Callbacks are replaced before any early return, so while a load is in progress the
        // newest caller's callbacks receive its eventual onLoaded or onFailedToLoad, and an
        // earlier caller's receive nothing.
        this.openAdCallbacks = callbacks;
        this.application = application;

        this.ids = ids;
        // An ad still held from an earlier load is reused: the state is set to LOADED again and
        // onLoaded fires at once, with no request event and no new SDK load.
        if (appMaxAd != null){
            updateOpenAdState(AdState.LOADED);
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR,"AppOpen Ad already loaded in Max");
            openAdCallbacks.onLoaded();
            return;
        }else if (openAdState == AdState.LOADING){
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR,"App Open Ad previous loading call is still in progress ");
            return;
        }try {
            AppsKitSDKLogManager.getInstance().reportAdEvent(
                    AppsKitSDKEventCreator.getInstance().getAdEventBundle(AdType.advertising,"1",
                            ReportAdEventType.request,
                            ReportAdFormat.appopen,
                            null,
                            "max",
                            null,
                            null,null)
            );
        } catch (Exception e) {
            e.printStackTrace();
            AdErrorLogger.logError(e, new StringBuilder("Error in reporting request in MAX AppOpen as : "), AppsKitSDKLogManager.getInstance(), "PTB_LOG_ADS", AppsKitSDKLogType.ERROR);
        }
        // Each fresh load starts at the first ID, so ids must hold at least one entry, since
        // get(0) on an empty list throws; currentIDs is the same list object as ids.
        tryNumber = 0;
        currentIDs = ids;
        createAppOpenAd(currentIDs.get(tryNumber));

    }

    /**
     * Storing the ad here is what lets showAppOpen go past its null check.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {
        updateOpenAdState(AdState.LOADED);
        appMaxAd = ad;
        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO,"APP OPEN Loaded for MAX");
        openAdCallbacks.onLoaded();
    }


    public void showAppOpen(Activity activity, List<String> ids, AppOpenAdCallbacks callbacks){
        this.openAdCallbacks = callbacks;
        this.ids = ids;
        // Nothing is held to show, so the state drops to IDLE, unless a load is still running,
        // and no callback fires.
        if (appMaxAd == null){
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS",AppsKitSDKLogType.ERROR,"Can't show AppOpen reason : Object is null");
            if (openAdState != AdState.LOADING)
                updateOpenAdState(AdState.IDLE);
            return;
        } else if (!AppLovinSdk.getInstance(activity.getApplicationContext()).isInitialized()) {
            return;
        }
        // Shows the last instance built by createAppOpenAd, the one whose load set appMaxAd; the
        // outcome arrives in onAdDisplayed or onAdDisplayFailed.
        appOpenAd.showAd();
    }
    @Override
    public void onAdDisplayed(MaxAd ad) {
        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO,"APP OPEN Displayed for MAX");
        updateOpenAdState(AdState.SHOWING);
        AppsKitSDKAdsManager.INSTANCE.setShowingAd(true);
        openAdCallbacks.onAdShown();

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO,"APP OPEN hidden for MAX");
        // Clearing the held ad makes the next loadAppOpenAd request a fresh one instead of
        // reporting the spent ad as loaded.
        appMaxAd = null;
        updateOpenAdState(AdState.DISMISSED);
        AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
        openAdCallbacks.onDismiss();
        // With the preference on, a new ad is preloaded using the application from the last load
        // and the ids from the last show; its empty callbacks replace openAdCallbacks until a
        // later load or show sets new ones.
        if (PreferencesManager.INSTANCE.getBooleanPreferences("IS_LOAD_AFTER_SHOW_ENABLED",false)) {

            loadAppOpenAd(application, ids, new AppOpenAdCallbacks() {
                @Override
                public void onAdFailToShow() {

                }

                @Override
                public void onAdShown() {

                }

                @Override
                public void onDismiss() {

                }

                @Override
                public void onFailedToLoad() {

                }

                @Override
                public void onLoaded() {

                }
            });
        }
    }

    /**
     * Moves one step through the ID list per failure. Example: with three IDs, failures raise
     * tryNumber to 1 and 2, loading the IDs at those indexes; the third makes it 3, equal to the
     * size, so loading stops with FAILED_TO_LOAD and onFailedToLoad.
     */
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        tryNumber++;
        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "App Open Failed reason : " + error.getMessage() + " Info : " + error.getCode());

        if (tryNumber < currentIDs.size()) {
            createAppOpenAd(currentIDs.get(tryNumber));
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "APP OPEN Try No. " + tryNumber + " With ID -> " + currentIDs.get(tryNumber));
        } else {
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "App Open loading tries STOPPED");
            updateOpenAdState(AdState.FAILED_TO_LOAD);
            appMaxAd = null;
            openAdCallbacks.onFailedToLoad();
        }
    }

    /**
     * A failed show drops the ad and returns to IDLE, so a new load is needed before another show.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        updateOpenAdState(AdState.IDLE);
        appMaxAd = null;
        AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS",AppsKitSDKLogType.ERROR,"Fail to show App Open reason : "+error.getMessage());
        openAdCallbacks.onAdFailToShow();

    }

    @Override
    public void onAdClicked(MaxAd ad) {
        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO,"APP OPEN click for MAX");
        try {
            AppsKitSDKLogManager.getInstance().reportAdEvent(
                    AppsKitSDKEventCreator.getInstance().getAdEventBundle(AdType.advertising,"1",
                            ReportAdEventType.click,
                            ReportAdFormat.appopen,
                            ad.getNetworkName(),
                            "max",
                            appOpenAd.getAdUnitId(),
                            null,null)
            );
        } catch (Exception e) {
            e.printStackTrace();
            AdErrorLogger.logError(e, new StringBuilder("Error in reporting Click in max AppOpen as : "), AppsKitSDKLogManager.getInstance(), "PTB_LOG_ADS", AppsKitSDKLogType.ERROR);
        }
    }

    private void createAppOpenAd(String id){
        appOpenAd = new MaxAppOpenAd(id,application);

        // LOADING is set before loadAd, so a loadAppOpenAd call arriving meanwhile takes the
        // in-progress branch instead of starting a second chain.
        updateOpenAdState(AdState.LOADING);
        appOpenAd.setListener(this);
        appOpenAd.setRevenueListener(this);
        appOpenAd.loadAd();
    }

    /**
     * Every state change passes through here, keeping the local state and the APP_OPEN entry in
     * AppsKitSDKAdsManager equal.
     */
    private void updateOpenAdState(AdState state){
        this.openAdState = state;
        AppsKitSDKAdsManager.INSTANCE.updateAdState(AdFormat.APP_OPEN,state);
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // Ad revenue in USD
        double revenue = ad.getRevenue();
        // The country code is read from the SDK configuration through the stored application,
        // which loadAppOpenAd sets.
        String country = AppLovinSdk.getInstance(application.getApplicationContext()).getConfiguration().getCountryCode();
// Ad source
        String networkName = ad.getNetworkName();
        String placement = ad.getPlacement();
        String adUnitId = ad.getAdUnitId();
        String adFormatLabel = ad.getFormat().getLabel();


        AppsKitSDKLogManager.getInstance().logD0Imp(application.getApplicationContext(), AdFormat.APP_OPEN, AdNetwork.MAX);
        AppsKitSDKLogManager.getInstance().reportAdEvent(
                AppsKitSDKEventCreator.getInstance().getAdEventBundle(
                        AdType.advertising,null,
                        ReportAdEventType.impression,
                        ReportAdFormat.appopen,
                        networkName,
                        "max", placement, country, revenue)
        );

        // The Firebase revenue log runs only with this preference on, and its exceptions are
        // logged rather than thrown.
        if (PreferencesManager.INSTANCE.getBooleanPreferences("IS_IMP_LVL_REV_APPOPEN_ENABLED", false)) {
            try {
                AppsKitSDKLogManager.getInstance().logImpression("appLovin", adUnitId, networkName, adFormatLabel, revenue, "USD", AppsKitSDKRevenueReportingPlatform.FIREBASE);
            } catch (Exception e) {
                ExceptionLogger.logExceptionDetails(e, new StringBuilder("Error in revenue of Max as : "), AppsKitSDKLogManager.getInstance(), AppsKitSDKLogType.ERROR);
            }
        }
    }
}
