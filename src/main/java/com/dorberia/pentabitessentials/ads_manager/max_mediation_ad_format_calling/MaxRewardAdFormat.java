/*
 * Loads and shows a MAX rewarded ad, trying a list of ad unit IDs in order until one loads, and
 * mirrors every state change into AppsKitSDKAdsManager. loadRewardedAd starts the chain at index
 * 0, onAdLoadFailed advances tryNumber to the next ID, and onAdLoaded keeps the ad in
 * rewardCurrentAd for showRewarded to display. onUserRewarded only sets a flag, and the reward
 * callback fires later in onAdHidden, after the ad is closed. The caller's callbacks, context and
 * placeholder live in fields that each load or show call overwrites, so events go to the most
 * recent caller.
 */
package com.dorberia.pentabitessentials.ads_manager.max_mediation_ad_format_calling;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.dorberia.pentabitessentials.ads_manager.AdNetwork;
import com.dorberia.pentabitessentials.ads_manager.AppsKitSDKAdsManager;
import com.dorberia.pentabitessentials.ads_manager.ad_utils.AdState;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.RewardedAdCallbacks;
import com.dorberia.pentabitessentials.ads_manager.ExceptionLogger;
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

class MaxRewardAdFormat implements MaxRewardedAdListener, MaxAdRevenueListener {

    /**
     * Non-null only between onAdLoaded and the ad being hidden, failing to show or failing to
     * load; showRewarded and loadRewardedAd use it to tell whether an ad is ready.
     */
    MaxAd rewardCurrentAd;
    /**
     * Start of the latest load attempt, used for the elapsed-seconds logs.
     */
    long startTime;
    /**
     * The list walked by the current load, and the list last passed to loadRewardedAd, which is
     * kept for reloading after a show.
     */
    List<String> rewardCurrentLoadingAdIds, initialRewardAdIds;
    /**
     * Index into rewardCurrentLoadingAdIds of the ID being tried.
     */
    int tryNumber = 0;
    MaxRewardedAd rewardedAd;
    RewardedAdCallbacks rewardedAdCallbacks;
    /**
     * Starts as IDLE; a value of LOADING makes loadRewardedAd refuse a second load.
     */
    AdState rewardedState = AdState.IDLE;
    /**
     * Set when the SDK grants the reward, and cleared once onRewardedCompleted is called in
     * onAdHidden.
     */
    boolean isAdRewarded = false;
    Activity context;
    String placeHolder;

    @Override
    public void onAdClicked(MaxAd ad) {
        try {
            AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(
                    AdType.advertising,
                    placeHolder,
                    ReportAdEventType.click,
                    ReportAdFormat.rewarded,
                    ad.getNetworkName(),
                    "max",
                    ad.getAdUnitId(),
                    null,
                    null
            ));
        } catch (Exception e) {
            ExceptionLogger.logExceptionDetails(e, new StringBuilder("Error in record click event of rewarded in MAX as : "), AppsKitSDKLogManager.getInstance(), AppsKitSDKLogType.ERROR);
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // The loaded ad and the showing flag are cleared first, so the reload below is not
        // short-circuited by the old ad.
        rewardCurrentAd = null;
        updateRewardedAdState(AdState.DISMISSED);
        AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
        try {
            // On close a request event is reported, with no network or ad unit ID.
            AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(
                    AdType.advertising,
                    placeHolder,
                    ReportAdEventType.request,
                    ReportAdFormat.rewarded,
                    null,
                    "max",
                    null,
                    null,
                    null
            ));
        } catch (Exception e) {
            ExceptionLogger.logExceptionDetails(e, new StringBuilder("Error in record click event of Rewarded in Max as : "), AppsKitSDKLogManager.getInstance(), AppsKitSDKLogType.ERROR);
        }

        // The reward is delivered only on close and only if onUserRewarded ran during this show;
        // the flag is reset first so the callback fires once.
        if (isAdRewarded && rewardedAdCallbacks != null) {
            isAdRewarded = false;
            rewardedAdCallbacks.onRewardedCompleted();
        }

        // With IS_LOAD_AFTER_SHOW_ENABLED set (default false), a new load starts with the last ID
        // list. The empty callbacks passed here replace the caller's, so that load's results reach
        // no caller.
        if (PreferencesManager.INSTANCE.getBooleanPreferences("IS_LOAD_AFTER_SHOW_ENABLED", false)) {
            if (initialRewardAdIds != null && !initialRewardAdIds.isEmpty()) {
                loadRewardedAd(context, initialRewardAdIds, placeHolder, new RewardedAdCallbacks() {
                    @Override
                    public void onRewardedLoaded() {

                    }

                    @Override
                    public void onLoadFailure() {

                    }

                    @Override
                    public void onRewardedCompleted() {

                    }

                    @Override
                    public void onRewardedFailedToShow() {

                    }
                });
            }
        }
    }

    /**
     * Same impression reporting as for native ads but tagged REWARDED, with Firebase logging gated
     * by IS_IMP_LVL_REV_REW_ENABLED.
     */
    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        double revenue = ad.getRevenue();
        String countryCode = AppLovinSdk.getInstance(context).getConfiguration().getCountryCode();
        String mediatedNetwork = ad.getNetworkName();
        String placement = ad.getPlacement();
        String adUnitId = ad.getAdUnitId();
        String format = ad.getFormat().getLabel();
        AppsKitSDKLogManager.getInstance().logD0Imp(context, AdFormat.REWARDED, AdNetwork.MAX);


        AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(
                AdType.advertising,
                null,
                ReportAdEventType.impression,
                ReportAdFormat.rewarded,
                mediatedNetwork,
                "max",
                placement,
                countryCode,
                revenue
        ));


        if (PreferencesManager.INSTANCE.getBooleanPreferences("IS_IMP_LVL_REV_REW_ENABLED", false)) {

            try {
                AppsKitSDKLogManager.getInstance().logImpression(
                        "appLovin",
                        adUnitId,
                        mediatedNetwork,
                        format,
                        revenue,
                        "USD",
                        AppsKitSDKRevenueReportingPlatform.FIREBASE
                );
            } catch (Exception e) {
                ExceptionLogger.logExceptionDetails(e, new StringBuilder("Error in revenue of Max as : "), AppsKitSDKLogManager.getInstance(), AppsKitSDKLogType.ERROR);
            }
        }
    }

    /**
     * One load attempt. The timer and LOADING state are set before the SDK call, and the rewarded
     * object for this ID gets this instance as both listeners before loadAd.
     */
    private void createRewardAd(String rewardAdId) {

        startTime = System.currentTimeMillis();
        updateRewardedAdState(AdState.LOADING);
        rewardedAd = MaxRewardedAd.getInstance(rewardAdId, context);
        rewardedAd.setListener(this);
        rewardedAd.setRevenueListener(this);
        rewardedAd.loadAd();
    }

    /**
     * Keeps the local state and the manager's per-format state equal; every state change in this
     * class after the initial IDLE goes through here.
     */
    private void updateRewardedAdState(AdState adState) {
        rewardedState = adState;
        AppsKitSDKAdsManager.INSTANCE.updateAdState(AdFormat.REWARDED, adState);
    }

    /**
     * Reports whether a MaxRewardedAd object has been created, not whether an ad is loaded;
     * rewardCurrentAd is not consulted.
     */
    public boolean isRewardedAvailable() {
        return rewardedAd != null;
    }

    /**
     * Callbacks, placeholder, context and IDs are stored before the checks, so while a load is
     * running the new callbacks receive that load's outcome. If an ad is already loaded,
     * onRewardedLoaded is called at once and no request is made. adIds must not be empty when a
     * new load starts.
     */
    public void loadRewardedAd(Activity context, List<String> adIds, String placeHolder, RewardedAdCallbacks rewardedAdCallbacks) {
        this.rewardedAdCallbacks = rewardedAdCallbacks;
        this.placeHolder = placeHolder;
        this.context = context;
        this.initialRewardAdIds = adIds;
        if (rewardCurrentAd != null) {
            updateRewardedAdState(AdState.LOADED);
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Rewarded already loaded in Max ");
            this.rewardedAdCallbacks.onRewardedLoaded();
            return;
        }
        if (rewardedState == AdState.LOADING) {
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Rewarded previous loading call is still in progress ");
            return;
        }
        // tryNumber restarts at 0 so onAdLoadFailed walks the new list from its first ID.
        tryNumber = 0;
        rewardCurrentLoadingAdIds = adIds;
        createRewardAd(rewardCurrentLoadingAdIds.get(0));
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR,"Max Rewarded Ad Fail to show reason : " + error.getMessage());
        updateRewardedAdState(AdState.IDLE);
        rewardCurrentAd = null;
        AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
        if (rewardedAdCallbacks != null)
            rewardedAdCallbacks.onRewardedFailedToShow();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        updateRewardedAdState(AdState.SHOWING);
    }

    /**
     * With IDs [A, B, C], a failure on A makes tryNumber 1 and loads B, and a failure on B loads
     * C. A failure on C makes tryNumber 3, which is not below 3, so the chain stops with
     * FAILED_TO_LOAD and onLoadFailure.
     */
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        long endTime = System.currentTimeMillis();
        // Elapsed time is whole seconds by integer division, so 2500 ms logs as 2.
        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Rewarded Failed in Time " + (endTime - startTime) / 1000L + " reason : " + error.getMessage() + " Info : " + error.getCode());
        tryNumber++;
        if (tryNumber < rewardCurrentLoadingAdIds.size()) {
            createRewardAd(rewardCurrentLoadingAdIds.get(tryNumber));
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Rewarded Try No. " + tryNumber + " With ID -> " + rewardCurrentLoadingAdIds.get(tryNumber));
        } else {
            updateRewardedAdState(AdState.FAILED_TO_LOAD);
            rewardCurrentAd = null;
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Rewarded load try STOPPED");
            // The failure report names the first ID of the chain, not the last one tried.
            AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(
                    AdType.advertising,
                    placeHolder,
                    ReportAdEventType.failed_to_load,
                    ReportAdFormat.rewarded,
                    null,
                    "max",
                    rewardCurrentLoadingAdIds.get(0),
                    null,
                    null
            ));
            rewardedAdCallbacks.onLoadFailure();
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        updateRewardedAdState(AdState.LOADED);
        this.rewardCurrentAd = ad;
        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Max Rewarded Loaded with info : \n" + ad);
        long endTime = System.currentTimeMillis();
        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Rewarded Loaded in Time : " + (endTime - startTime) / 1000L);
        // tryNumber still indexes the ID that loaded, so the log names it.
        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Rewarded Loaded in Try No. " + tryNumber + " With ID -> " + rewardCurrentLoadingAdIds.get(tryNumber));
        if (rewardedAdCallbacks != null) {
            rewardedAdCallbacks.onRewardedLoaded();
        }
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        isAdRewarded = true;
    }

    /**
     * The manager's showing flag is set first and undone if no ad is ready, in which case the
     * method returns without any callback. Otherwise the flag is cleared later by onAdHidden or
     * onAdDisplayFailed.
     */
    public void showRewarded(Activity context, String placeHolder, RewardedAdCallbacks rewardedAdCallbacks) {
        this.rewardedAdCallbacks = rewardedAdCallbacks;
        this.context = context;
        this.placeHolder = placeHolder;
        AppsKitSDKAdsManager.INSTANCE.setShowingAd(true);

        if (rewardCurrentAd == null) {
            updateRewardedAdState(AdState.IDLE);
            AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR,"Can't show rewarded ad because rewardCurrentAd : null");
            return;
        }

        rewardedAd.showAd();
    }

}
