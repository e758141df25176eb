/*
 * Loads, shows and reports rewarded fullscreen ads through the Helium mediation SDK, acting as the
 * SDK's load, show and fullscreen listener all at once. loadRewardedAd starts a request on the
 * first ad id and onAdLoaded either caches the ad or retries with the next id until the list runs
 * out. showRewarded plays the cached ad, and onAdShown, onAdRewarded and onAdClosed then move the
 * shared adState (mirrored into AppsKitSDKAdsManager), clear the cached ad and decide whether
 * onRewardedCompleted fires. Clicks and impressions are reported as analytics events built from
 * the ad's impression-level JSON.
 */
package com.dorberia.pentabitessentials.ads_manager.helium_format_wise_ads_calling;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.chartboost.heliumsdk.HeliumSdk;
import com.chartboost.heliumsdk.ad.ChartboostMediationAdLoadRequest;
import com.chartboost.heliumsdk.ad.ChartboostMediationAdShowResult;
import com.chartboost.heliumsdk.ad.ChartboostMediationFullscreenAd;
import com.chartboost.heliumsdk.ad.ChartboostMediationFullscreenAdListener;
import com.chartboost.heliumsdk.ad.ChartboostMediationFullscreenAdLoadListener;
import com.chartboost.heliumsdk.ad.ChartboostMediationFullscreenAdLoadResult;
import com.chartboost.heliumsdk.ad.ChartboostMediationFullscreenAdShowListener;
import com.chartboost.heliumsdk.domain.ChartboostMediationAdException;
import com.chartboost.heliumsdk.domain.Keywords;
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
import com.dorberia.pentabitessentials.utils.AppsKitSDKThreadHandler;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.json.JsonObject;

final class HeliumRewardedAdHandler implements ChartboostMediationFullscreenAdListener,
        ChartboostMediationFullscreenAdLoadListener,
        ChartboostMediationFullscreenAdShowListener {
    /**
     * Cached ad from the last successful load; non-null means an ad is ready, and it is cleared on
     * close, expiry, show failure and final load failure.
     */
    ChartboostMediationFullscreenAd rewardedAd;
    Context context;
    /**
     * Full id list kept for reloads after a close; currentLoadingAdIds is the working copy that
     * shrinks as ids fail.
     */
    List<String> postLoadAdIds;
    List<String> currentLoadingAdIds;
    /**
     * Placeholder of the latest show call, used in click and impression reports and passed as the
     * placeholder for the reload after a close.
     */
    String showRequestPlaceholder;
    /**
     * Receiver of load and show outcomes; each load or show call overwrites it, so only the latest
     * caller is notified.
     */
    RewardedAdCallbacks callback;
    String lastRequestPlaceHolder;
    long startTime;
    /**
     * Reset on each show and set by onAdRewarded; onAdClosed reads it to decide whether the reward
     * completed.
     */
    boolean isRewardEarned = false;
    /**
     * Local copy of the rewarded state, written only through updateAdState so the ads manager sees
     * the same value.
     */
    AdState adState = AdState.IDLE;

    @Override
    public void onAdClicked(ChartboostMediationFullscreenAd chartboostMediationFullscreenAd) {


        // Impression-level JSON of the shown ad; a missing key makes get(...) return null and
        // toString() throw, which the catch below turns into a log entry.
        JsonObject heliumAdInfoObject = chartboostMediationFullscreenAd.getCachedAd().getIlrdJson();
        try {


            AppsKitSDKLogManager.getInstance().reportAdEvent(
                    AppsKitSDKEventCreator.getInstance().
                            getAdEventBundle(
                                    AdType.advertising,
                                    showRequestPlaceholder,
                                    ReportAdEventType.click,
                                    ReportAdFormat.rewarded,
                                    heliumAdInfoObject.get("network_name").toString(),
                                    "helium",
                                    heliumAdInfoObject.get("placement_name").toString(),
                                    heliumAdInfoObject.get("currency_type").toString(),
                                    null
                            )

            );
        } catch (Exception exception) {
            ExceptionLogger.logExceptionDetails(
                    exception,
                    new StringBuilder("Error in record click event of interstitial in helium as : "),
                    AppsKitSDKLogManager.getInstance(), AppsKitSDKLogType.ERROR
            );
        }
        AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.WARNING, "Rewarded CLICK data : " + chartboostMediationFullscreenAd.getWinningBidInfo());

    }

    @Override
    public void onAdImpressionRecorded(ChartboostMediationFullscreenAd chartboostMediationFullscreenAd) {
        // Called outside the try so the impression is counted even when the JSON fields below
        // cannot be read.
        AppsKitSDKLogManager.getInstance().logD0Imp(context, AdFormat.REWARDED, AdNetwork.HELIUM);
        try {

            JsonObject heliumAdInfoObject = chartboostMediationFullscreenAd.getCachedAd().getIlrdJson();
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.WARNING, "Rewarded IMP data : " + heliumAdInfoObject);


            AppsKitSDKLogManager.getInstance().reportAdEvent(
                    AppsKitSDKEventCreator.getInstance().
                            getAdEventBundle(
                                    AdType.advertising,
                                    showRequestPlaceholder,
                                    ReportAdEventType.impression,
                                    ReportAdFormat.rewarded,
                                    heliumAdInfoObject.get("network_name").toString(),
                                    "helium",
                                    heliumAdInfoObject.get("placement_name").toString(),
                                    heliumAdInfoObject.get("currency_type").toString(),
                                    heliumAdInfoObject.get("ad_revenue").toString()
                            )
            );
            // Revenue logging is opt-in and off by default; the impression event above has already
            // been reported either way.
            if (!PreferencesManager.INSTANCE.getBooleanPreferences("IS_IMP_LVL_REV_REW_ENABLED", false))
                return;


            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.INFO, "CacheAdInfo  IlrdJson : " + heliumAdInfoObject);
            AppsKitSDKLogManager.getInstance().logImpression(
                    context,
                    heliumAdInfoObject.get("placement_name").toString(),
                    heliumAdInfoObject.get("network_name").toString(),
                    heliumAdInfoObject.get("placement_type").toString(),
                    heliumAdInfoObject.get("ad_revenue").toString(),
                    heliumAdInfoObject.get("currency_type").toString(),
                    AppsKitSDKRevenueReportingPlatform.FIREBASE

            );

        } catch (Exception e) {
            ExceptionLogger.logExceptionDetails(e, new StringBuilder("CacheAdInfo error : "), AppsKitSDKLogManager.getInstance(), AppsKitSDKLogType.ERROR);

        }
    }

    @Override
    public void onAdLoaded(ChartboostMediationFullscreenAdLoadResult chartboostMediationFullscreenAdLoadResult) {
        // A null ad in the result means this attempt failed, and the else branch moves on to the
        // next id.
        if (chartboostMediationFullscreenAdLoadResult.getAd() != null) {
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.WARNING, "Rewarded LOADED");

            // Cache the ad in preparation for showing it later.
            rewardedAd = chartboostMediationFullscreenAdLoadResult.getAd();
            updateAdState(AdState.LOADED);
            // The load callback goes through the UI-thread helper rather than being called
            // directly from the SDK listener.
            AppsKitSDKThreadHandler.getInstance().runOnUIThread(()-> callback.onRewardedLoaded());

        } else {

            long newTime = System.currentTimeMillis();
            // Seconds since the attempt began, truncated by integer division, e.g. 2500 ms logs 2;
            // startTime is then reset so the next fallback attempt is timed on its own.
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Rewarded Failed in Time " + ((newTime - startTime) / 1000) + " Reason : " + chartboostMediationFullscreenAdLoadResult.getError());
            startTime = newTime;
            try {
                // The head of currentLoadingAdIds is still the id that just failed, since it is
                // removed only afterwards.
                AppsKitSDKLogManager.getInstance().reportAdEvent(
                        AppsKitSDKEventCreator.getInstance().
                                getAdEventBundle(
                                        AdType.advertising,
                                        lastRequestPlaceHolder,
                                        ReportAdEventType.failed_to_load,
                                        ReportAdFormat.rewarded,
                                        null,
                                        "helium",
                                        currentLoadingAdIds.get(0),
                                        null,
                                        null
                                )

                );
            } catch (Exception exception) {
                ExceptionLogger.logExceptionDetails(
                        exception,
                        new StringBuilder("Error in reporting failed to load  interstitial in helium as : "),
                        AppsKitSDKLogManager.getInstance(), AppsKitSDKLogType.ERROR
                );
            }
            // With ids [A, B, C], a failure on A leaves [B, C] and requests B, a failure on B
            // leaves [C], and a failure on C empties the list and stops.
            if (!currentLoadingAdIds.isEmpty()) {
                currentLoadingAdIds.remove(0);
            }
            // Fall back to the next ad id, if any is left.
            if (!currentLoadingAdIds.isEmpty()) {
                HeliumSdk.loadFullscreenAdFromJava(context, new ChartboostMediationAdLoadRequest(currentLoadingAdIds.get(0), new Keywords()), this, this);

            } else {
                onRewardedStoppedTryingForAd();
            }


        }
    }
    /**
     * Final failure after every id was tried: marks FAILED_TO_LOAD, notifies the callback if one
     * is set and drops any cached ad.
     */
    private void onRewardedStoppedTryingForAd() {
        Log.e("PTB_LOG", "Rewarded STOPPED");
        updateAdState(AdState.FAILED_TO_LOAD);
        if(callback!=null){
            callback.onLoadFailure();
        }
        this.rewardedAd = null;
    }
    /**
     * Keeps the handler's state and the global ads manager in step; every state change in this
     * class goes through here.
     */
    private void updateAdState(AdState adState) {
        this.adState = adState;
        AppsKitSDKAdsManager.INSTANCE.updateAdState(AdFormat.REWARDED, adState);
    }

    /**
     * Only checks the cached reference; an expired ad has already been nulled by onAdExpired.
     */
    public boolean isRewardedAvailable() {
        return rewardedAd != null;
    }
    /**
     * Starts a load unless an ad is cached or a load is running; postLoadAdIds must be non-empty,
     * because its first id is used directly. Later ids are tried in order on failure.
     */
    public void loadRewardedAd(Context context, List<String> postLoadAdIds, String lastRequestPlaceHolder, RewardedAdCallbacks callback) {
        this.context = context;
        this.callback = callback;
        this.lastRequestPlaceHolder = lastRequestPlaceHolder;
        this.postLoadAdIds = postLoadAdIds;
        // A cached ad is reported as loaded at once, synchronously on the caller's thread, without
        // a new request.
        if (rewardedAd != null) {
            updateAdState(AdState.LOADED);
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Rewarded already loaded in Helium ");
            this.callback.onRewardedLoaded();
            return;
        }
        // Drops a second request while one is in flight; the new callback has already replaced the
        // old one and is notified when that load ends.
        if (adState == AdState.LOADING) {
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Rewarded previous loading call is still in progress ");
            return;
        }
        updateAdState(AdState.LOADING);
        // A copy, since each failure drops its head id and postLoadAdIds is the reload list.
        currentLoadingAdIds = new ArrayList<>(postLoadAdIds);

        // Create an ad request.
        ChartboostMediationAdLoadRequest rewardedAdLoadRequest = new ChartboostMediationAdLoadRequest(
                postLoadAdIds.get(0),
                new Keywords() // An empty Keywords object.
        );
        AppsKitSDKLogManager.getInstance().reportAdEvent(
                AppsKitSDKEventCreator.getInstance().
                        getAdEventBundle(
                                AdType.advertising,
                                lastRequestPlaceHolder,
                                ReportAdEventType.request,
                                ReportAdFormat.rewarded,
                                null,
                                "helium",
                                postLoadAdIds.get(0),
                                null,
                                null
                        )

        );
        AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.WARNING, "Rewarded Requested for id : " + postLoadAdIds.get(0));
        startTime = System.currentTimeMillis();
        // This object is passed as both the load listener and the fullscreen listener, so
        // onAdLoaded and the later show, click and close events all land here.
        HeliumSdk.loadFullscreenAdFromJava(context, rewardedAdLoadRequest, this, this);
    }

    @Override
    public void onAdClosed(ChartboostMediationFullscreenAd chartboostMediationFullscreenAd, ChartboostMediationAdException e) {
        AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.WARNING, "Rewarded CLOSE");
        // The cached ad is cleared before any reload so loadRewardedAd does not take its
        // already-loaded branch, and DISMISSED is not LOADING, so the reload is not blocked.
        updateAdState(AdState.DISMISSED);
        AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
        rewardedAd = null;
        // Closing without onAdRewarded having fired sends no callback at all.
        if(isRewardEarned){
            callback.onRewardedCompleted();
        }
        // Optional preload for the next show, off by default. It installs empty callbacks, which
        // replace the caller's callback until the next show or load call sets a real one.
        if (PreferencesManager.INSTANCE.getBooleanPreferences("IS_LOAD_AFTER_SHOW_ENABLED", false))
            loadRewardedAd(
                    context,
                    postLoadAdIds,
                    showRequestPlaceholder,
                    new RewardedAdCallbacks() {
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
                    }

            );


    }

    @Override
    public void onAdExpired(ChartboostMediationFullscreenAd chartboostMediationFullscreenAd) {
        AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.WARNING, "Rewarded EXPIRE");
        // Back to IDLE with no cached ad, so the next loadRewardedAd issues a fresh request.
        updateAdState(AdState.IDLE);
        rewardedAd = null;
    }

    @Override
    public void onAdRewarded(ChartboostMediationFullscreenAd chartboostMediationFullscreenAd) {
        AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.WARNING, "Rewarded ON REWARDED data : " + chartboostMediationFullscreenAd.getWinningBidInfo());
  // Only records the reward; the caller hears of it in onAdClosed, once the ad is dismissed.
  isRewardEarned = true;
    }

    @Override
    public void onAdShown(ChartboostMediationAdShowResult chartboostMediationAdShowResult) {
       // A show error clears the ad and the showing flag so the same ad is not offered again, and
       // the caller is told through the UI-thread helper.
       if(chartboostMediationAdShowResult.getError()!=null){
           updateAdState(AdState.IDLE);
           AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
           rewardedAd = null;
           AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.WARNING, "Rewarded Fail to SHOW error: " + chartboostMediationAdShowResult.getError().getMessage());
           AppsKitSDKThreadHandler.getInstance().runOnUIThread(()-> callback.onRewardedFailedToShow());
       }else {
           // Successful show: marks SHOWING and sets the global showing flag, which onAdClosed
           // clears.
           updateAdState(AdState.SHOWING);
           AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.WARNING, "Rewarded SHOWN");
           AppsKitSDKAdsManager.INSTANCE.setShowingAd(true);
       }


    }

    public void showRewarded(Activity activity, String showRequestPlaceholder, RewardedAdCallbacks callback) {
        // Reset before showing so a reward from an earlier show cannot complete this one.
        isRewardEarned = false;
        this.showRequestPlaceholder = showRequestPlaceholder;
        this.callback = callback;
        if (rewardedAd != null) {
            // The outcome arrives through onAdShown, since this object is the show listener.
            rewardedAd.showFullscreenAdFromJava(activity, this);
        } else {
            // With no cached ad the failure is reported synchronously and no request is started.
            callback.onRewardedFailedToShow();
        }

    }
}
