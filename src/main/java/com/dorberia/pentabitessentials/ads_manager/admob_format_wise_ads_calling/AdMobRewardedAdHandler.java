/*
 * Loads, shows and reports AdMob rewarded ads, trying a list of ad unit ids in order until one
 * loads. loadRewardedAd requests the first id, and its load callback moves through the remaining
 * ids on each failure. showRewardedAd then presents the cached ad, with this object as both the
 * full-screen listener and the reward listener. The cached ad, adState and the placeholders are
 * shared between these paths, and each state change is mirrored to AppsKitSDKAdsManager. After
 * dismissal the cached ad is cleared and, when a preference allows, a new load starts with the
 * last load's ids and placeholder.
 */
package com.dorberia.pentabitessentials.ads_manager.admob_format_wise_ads_calling;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.dorberia.pentabitessentials.ads_manager.AdNetwork;
import com.dorberia.pentabitessentials.ads_manager.AppsKitSDKAdsManager;
import com.dorberia.pentabitessentials.ads_manager.ExceptionLogger;
import com.dorberia.pentabitessentials.ads_manager.ad_utils.AdState;
import com.dorberia.pentabitessentials.ads_manager.ad_utils.AdsUtils;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.RewardedAdCallbacks;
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

/**
 * A single instance is the full-screen and reward listener for every ad it shows, so the fields
 * below carry state from load through show to dismiss.
 */
final class AdMobRewardedAdHandler extends FullScreenContentCallback implements OnUserEarnedRewardListener {
    /**
     * Cached ad, where non-null means ready to show; it is set only by a successful load and
     * cleared on dismiss or show failure.
     */
    RewardedAd rewardedAd;
    AdState adState = AdState.IDLE;
    /**
     * Set by onUserEarnedReward during a show and read on dismiss to decide whether
     * onRewardedCompleted fires.
     */
    boolean isRewardEarned = false;
    RewardedAdCallbacks callback = null;
    /**
     * Start of the current load try; it is reset after each failed try, so every logged duration
     * covers one ad unit id.
     */
    long startTime;
    List<String> currentLoadingAdIds;
    String currentLoadingPlaceholder;
    /**
     * Placeholder of the latest show request, attached to click and impression events.
     */
    String showRequestPlaceholder;
    /**
     * Together with lastRequestPlaceHolder, this keeps the last load call's ids for the automatic
     * reload after dismissal.
     */
    List<String> postLoadAdIds;
    String adSourceName;
    String lastRequestPlaceHolder;
    private Activity activity;
    /**
     * Reads the name of the source that filled the ad; on any exception the error is logged and
     * adSourceName keeps its previous value.
     */
    void setAdSource() {
        try {
            adSourceName = rewardedAd.getResponseInfo().getLoadedAdapterResponseInfo().getAdSourceName();
        } catch (Exception e) {
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Error in getting adSource for banner in AdMob as :  " + e.getMessage());
        }
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        try {
            // Click events carry the show placeholder and the source name captured when the ad
            // loaded.
            AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(
                    AdType.advertising, showRequestPlaceholder, ReportAdEventType.click,
                    ReportAdFormat.rewarded, adSourceName,
                    "admob", rewardedAd.getAdUnitId(), null, null));
        } catch (Exception e) {
            e.printStackTrace();
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Error in reporting click in AdMob interstitial as : " + e.getMessage());
        }
    }

    void setRewardedImpReporting(RewardedAd rewardedAd) {
        // The paid-event listener runs per paid impression; revenue is derived by AdsUtils from
        // the micros value.
        rewardedAd.setOnPaidEventListener(adValue -> {

            try {
                double revenue = AdsUtils.INSTANCE.getRequiredPrice(adValue.getValueMicros());
                // The Firebase impression log is opt-in through a preference that defaults to
                // false, while the ad event below is reported either way.
                if (PreferencesManager.INSTANCE.getBooleanPreferences("IS_IMP_LVL_REV_REW_ENABLED", false)) {
                    AppsKitSDKLogManager.getInstance().logImpression(
                            "adMob", rewardedAd.getAdUnitId(),
                            adSourceName, ReportAdFormat.rewarded.name(), revenue,
                            adValue.getCurrencyCode(), AppsKitSDKRevenueReportingPlatform.FIREBASE);
                }
                AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(
                        AdType.advertising, showRequestPlaceholder, ReportAdEventType.impression,
                        ReportAdFormat.rewarded, adSourceName,
                        "admob", rewardedAd.getAdUnitId(), adValue.getCurrencyCode(), revenue));
            } catch (Exception e) {
                e.printStackTrace();
                ExceptionLogger.logExceptionDetails(e, new StringBuilder("Error in reporting impression in AdMob rewarded as : "), AppsKitSDKLogManager.getInstance(), AppsKitSDKLogType.ERROR);
            }


        });

    }

    /**
     * Keeps the local state and the manager's REWARDED state in step; every state change after
     * construction passes through here.
     */
    void updateAdState(AdState adState) {
        this.adState = adState;
        AppsKitSDKAdsManager.INSTANCE.updateAdState(AdFormat.REWARDED, adState);

    }

    /**
     * Checks only the cached reference, not adState.
     */
    public boolean isRewardedAvailable() {
        if (rewardedAd != null) {
            return true;
        } else {
            return false;
        }

    }

    public void loadRewardedAd(Activity activity, List<String> adIds, RewardedAdCallbacks callback, String loadRequestPlaceHolder) {
        // Callback, placeholder and ids are stored before any check, so even a call that starts no
        // request replaces them.
        this.activity = activity;
        this.callback = callback;
        this.lastRequestPlaceHolder = loadRequestPlaceHolder;
        this.postLoadAdIds = adIds;
        // An ad already cached is reported as loaded at once, without a new request.
        if (rewardedAd != null) {
            updateAdState(AdState.LOADED);
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Rewarded already loaded in AdMob ");
            this.callback.onRewardedLoaded();
        } else {
            // A second call during a load only logs; no callback is notified for it.
            if (adState == AdState.LOADING) {
                AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Rewarded previous loading call is still in progress ");
            } else {
                updateAdState(AdState.LOADING);
                // adIds must be non-empty, since index 0 is read directly.
                currentLoadingAdIds = adIds;
                currentLoadingPlaceholder = loadRequestPlaceHolder;
                AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(
                        AdType.advertising, loadRequestPlaceHolder, ReportAdEventType.request,
                        ReportAdFormat.rewarded, null,
                        "admob", adIds.get(0), null, null));
                AdRequest adRequest = new AdRequest.Builder().build();
                startTime = System.currentTimeMillis();
                // The same anonymous callback is passed again on each retry, so tryNumber persists
                // across tries; inside it, callback and activity refer to this call's parameters,
                // not the fields.
                RewardedAd.load(activity, adIds.get(0), adRequest, new RewardedAdLoadCallback() {

                    int tryNumber = 0;

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        super.onAdLoaded(ad);
                        long endTime = System.currentTimeMillis();
                        rewardedAd = ad;
                        setAdSource();
                        setRewardedImpReporting(rewardedAd);
                        updateAdState(AdState.LOADED);
                        // Whole seconds by integer division, e.g. 2500 ms logs 2.
                        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Rewarded Loaded in Time : " + ((endTime - startTime) / 1000));
                        // tryNumber still indexes the id that just succeeded, since it only
                        // advances on failure.
                        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Rewarded Loaded in Try No. " + tryNumber + " With ID -> " + currentLoadingAdIds.get(tryNumber));
                        callback.onRewardedLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        long endTime = System.currentTimeMillis();

                        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Rewarded Failed in Time " + ((endTime - startTime) / 1000) + " reason : " + loadAdError.getMessage() + " Info : " + loadAdError.getResponseInfo());
                        startTime = endTime;
                        // Example with ids [A, B, C]: A fails, tryNumber becomes 1 and B loads; B
                        // fails, 2 loads C; C fails, 3 equals the size and the load is abandoned.
                        tryNumber = tryNumber + 1;
                        // Fall back to the next ad unit id until the list is exhausted
                        if (tryNumber < currentLoadingAdIds.size()) {
                            RewardedAd.load(activity, currentLoadingAdIds.get(tryNumber), adRequest, this);
                            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Rewarded Try No. " + tryNumber + " With ID -> " + currentLoadingAdIds.get(tryNumber));

                        } else {
                            updateAdState(AdState.FAILED_TO_LOAD);
                            rewardedAd = null;
                            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Rewarded load try STOPPED");
                            // The failure event names the list's first id, whichever id failed
                            // last.
                            AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(
                                    AdType.advertising, currentLoadingPlaceholder, ReportAdEventType.failed_to_load,
                                    ReportAdFormat.rewarded, null,
                                    "admob", adIds.get(0), null, null));
                            super.onAdFailedToLoad(loadAdError);
                            callback.onLoadFailure();
                        }

                    }

                });
                // Logged after the load call returns; the result arrives later through the
                // callback.
                AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Rewarded Try No. 0 With ID -> " + adIds.get(0));
            }

        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        updateAdState(AdState.DISMISSED);
        AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
        // The ad must be cleared before the reload below, or loadRewardedAd would take the
        // already-loaded path and report the used ad as ready.
        rewardedAd = null;
        if (callback != null) {
            // Completion is reported only if the reward listener fired before dismissal; the flag
            // is then reset for the next show.
            if (isRewardEarned) {
                callback.onRewardedCompleted();
            }
        }
        isRewardEarned = false;
        // Preload the next rewarded ad silently when enabled
        if (PreferencesManager.INSTANCE.getBooleanPreferences("IS_LOAD_AFTER_SHOW_ENABLED", false)) {
            if (postLoadAdIds != null && !postLoadAdIds.isEmpty()) {
                // The reload passes no-op callbacks, which loadRewardedAd stores in the callback
                // field, so the caller's callback is replaced until the next show sets one.
                loadRewardedAd(activity, postLoadAdIds, new RewardedAdCallbacks() {
                    @Override
                    public void onLoadFailure() {

                    }

                    @Override
                    public void onRewardedLoaded() {

                    }

                    @Override
                    public void onRewardedCompleted() {

                    }

                    @Override
                    public void onRewardedFailedToShow() {

                    }
                }, lastRequestPlaceHolder);
            }
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // Dropping the ad and returning to IDLE lets the next load request a fresh ad.
        rewardedAd = null;
        updateAdState(AdState.IDLE);
        AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
        if (callback != null) {
            callback.onRewardedFailedToShow();
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        // Uses the activity stored by the last load call, not the one passed to show.
        AppsKitSDKLogManager.getInstance().logD0Imp(activity, AdFormat.REWARDED, AdNetwork.ADMOB);

    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();

        updateAdState(AdState.SHOWING);
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        isRewardEarned = true;
    }

    public void showRewardedAd(Activity activity, String requestPlaceHolder, RewardedAdCallbacks callback) {
        this.showRequestPlaceholder = requestPlaceHolder;
        this.callback = callback;
        if (rewardedAd == null) {
            // A load still in progress keeps LOADING, so the next load waits for it.
            if (adState != AdState.LOADING) updateAdState(AdState.IDLE);
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Rewarded Ad not Loaded");
            this.callback.onRewardedFailedToShow();
        } else {
            // Reset before showing so that a reward from an earlier show cannot complete this one.
            isRewardEarned = false;
            AppsKitSDKAdsManager.INSTANCE.setShowingAd(true);
            // Routing full-screen events to this handler drives the state, showing flag and reward
            // reporting above; show also registers this object as the reward listener.
            rewardedAd.setFullScreenContentCallback(this);
            rewardedAd.show(activity, this);
        }


    }

}
