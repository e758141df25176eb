/*
 * Routes interstitial, rewarded and banner ad requests through the ironSource LevelPlay SDK from
 * one shared instance, alongside two in-house sources: feature promotions (FP) and cross
 * promotions (CP), each built from comma-separated campaign strings. loadInterstitial works
 * through an ordered list of source tags such as "FP", "CP" and "Default", dropping the head and
 * recursing whenever a source cannot supply an ad. It records which placeholders hold a ready FP
 * or CP ad so that showInterstitial can serve them later. SDK listeners installed by
 * setInterstitialListeners and setRewardedAdCallbacks push state changes into local fields and
 * AppsKitSDKAdsManager, fire the caller's callbacks, and report request, click, failure and
 * impression events through AppsKitSDKLogManager. initialize must run first: it registers the
 * rewarded listener before SDK init and adds the impression listener once init succeeds.
 */
package com.dorberia.pentabitessentials.ads_manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;
import com.dorberia.pentabitessentials.ads_manager.activities.CPAdActivity;
import com.dorberia.pentabitessentials.ads_manager.ad_utils.AdState;
import com.dorberia.pentabitessentials.ads_manager.ad_utils.AdsUtils;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.AdsCallback;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.OnAdNetworkInitializeListener;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.RewardedAdCallbacks;
import com.dorberia.pentabitessentials.ads_manager.custom_ads.AdFormat;
import com.dorberia.pentabitessentials.ads_manager.custom_ads.AppsKitSDKRevenueReportingPlatform;
import com.dorberia.pentabitessentials.ads_manager.feature_promotion.FeaturePromotionBottomSheet;
import com.dorberia.pentabitessentials.firebase.AppsKitSDK;
import com.dorberia.pentabitessentials.logs_manager.AdType;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventCreator;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogType;
import com.dorberia.pentabitessentials.logs_manager.ReportAdEventType;
import com.dorberia.pentabitessentials.logs_manager.ReportAdFormat;
import com.dorberia.pentabitessentials.pref_manager.PreferencesManager;
import com.dorberia.pentabitessentials.utils.AppsKitSDKUtils;
import com.dorberia.pentabitessentials.views.AppsKitSDKBaseActivity;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance (see getInstance) keeps the latest placeholder, source list and callback of
 * each format in fields between a load call and the SDK callbacks that answer it, so each newer
 * call overwrites them.
 */
class IronSourceMediationManager implements ImpressionDataListener {

    /**
     * Receives SDK interstitial events. It is cleared at the start of every load and set only when
     * a load reaches the ironSource path, so an FP or CP load never leaves an older caller wired
     * to SDK callbacks.
     */
    AdsCallback intCallback;
    /**
     * Local copy of the interstitial state, read by loadInterstitial to skip a second request
     * while one is LOADING; change it only through updateInterstitialAdState so the central
     * manager stays in step.
     */
    AdState interstitialState = AdState.IDLE;
    AdState rewardedState = AdState.IDLE;
    /**
     * Source tags of the latest interstitial load, in fallback order; the SDK failure listener and
     * the reload-after-show paths resume from this list.
     */
    List<String> interstitialIds = new ArrayList<>();
    RewardedAdCallbacks rewardedAdCallbacks;
    String interstitialPlaceHolder, rewardedPlaceholder;
    /**
     * Campaign strings are split on commas when used: CP entries need at least three fields (name,
     * image path, click action) and FP entries at least five.
     */
    List<String> cpIds = new ArrayList<>();
    List<String> fpIds = new ArrayList<>();
    /**
     * Placeholders holding a loaded but not yet shown CP or FP ad. loadInterstitial adds a
     * placeholder only when it is absent, and showInterstitial removes it when serving, so each
     * load backs one show.
     */
    List<String> cpLoadedPlaceholdersList = new ArrayList<>();
    List<String> fpLoadedPlaceholdersList = new ArrayList<>();
    private static IronSourceMediationManager instance;
    /**
     * Fields of the campaign picked by the most recent CP load. They are shared by all
     * placeholders, so showing any CP placeholder uses whichever campaign was picked last.
     */
    String cpId[] = null;
    /**
     * Count of consecutive CP entries rejected for invalid URLs in the current load; reset to 0 on
     * success or when giving up.
     */
    int cpCheckTry = 0;
    String[] fpId = null;


    /**
     * Tries each source tag of adId in order and calls onLoaded or onFailedToLoad on adsCallback,
     * which may be null. For example, with ["FP","CP","Default"] and no usable FP entry, the call
     * repeats with ["CP","Default"]; if the CP entry also fails it repeats with ["Default"] and
     * asks the ironSource SDK. adId must hold at least one element, since its head is read without
     * a size check.
     */
    public void loadInterstitial(final AdsCallback adsCallback, final String placeholder, List<String> adId) {
        interstitialPlaceHolder = placeholder;
        interstitialIds = adId;
        intCallback = null;
        // The FP branch comes before the REMOVE_ADS check below, so feature promotions still load
        // when ads are removed.
        if (adId.get(0).equals("FP")) {
            // A placeholder that already holds an FP ad is reported as loaded again without
            // picking a new campaign.
            if (fpLoadedPlaceholdersList.contains(placeholder)) {
                if (adsCallback != null)
                    adsCallback.onLoaded();
                return;
            }
            if (loadFpInterstitialAd(placeholder)) {
                fpLoadedPlaceholdersList.add(placeholder);
                if (adsCallback != null)
                    adsCallback.onLoaded();
                return;
            } else {
                // Fallback works on a copy without the head, so the caller's list is not changed;
                // the recursive call then stores the shortened list in interstitialIds.
                if (adId.size() > 1) {
                    List<String> newCallCampaignIds = new ArrayList<>(adId);
                    newCallCampaignIds.remove(0);
                    loadInterstitial(adsCallback, placeholder, newCallCampaignIds);
                } else {
                    if (adsCallback != null)
                        adsCallback.onFailedToLoad();
                }
                return;
            }


        }
        if (PreferencesManager.INSTANCE.getBooleanPreferences("REMOVE_ADS")) {
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Remove Ads Purchased don't load Interstitial");
            if (adsCallback != null)
                adsCallback.onFailedToLoad();
            return;
        }

        // Reached only by CP and network loads, after the remove-ads check; FP loads return above
        // without this call.
        if (adsCallback != null) {
            adsCallback.isEligibleToShowDialog();
        }

        if (adId.get(0).equals("CP")) {
            if (cpLoadedPlaceholdersList.contains(placeholder)) {
                if (adsCallback != null)
                    adsCallback.onLoaded();
                return;
            }
            if (loadCpInterstitialAd(placeholder)) {
                cpLoadedPlaceholdersList.add(placeholder);
                if (adsCallback != null)
                    adsCallback.onLoaded();
                return;
            } else {
                if (adId.size() > 1) {
                    List<String> newCallCampaignIds = new ArrayList<>(adId);
                    newCallCampaignIds.remove(0);
                    loadInterstitial(adsCallback, placeholder, newCallCampaignIds);
                } else {
                    if (adsCallback != null)
                        adsCallback.onFailedToLoad();
                }
                return;
            }


        }
        // From here the ironSource SDK supplies the ad, so its listener is reinstalled and bound
        // to this caller's callback before any ready check or load request.
        intCallback = adsCallback;
        setInterstitialListeners();
        // An ad the SDK already holds is reused only when the current head tag is "Default"; any
        // other remaining tag is treated as a failure.
        if (IronSource.isInterstitialReady()) {
            if (adId.get(0).equals("Default")) {
                updateInterstitialAdState(AdState.LOADED);
                AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Iron Source Interstitial Already Loaded ");
                if (adsCallback != null)
                    adsCallback.onLoaded();
            } else {
                AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.INFO, "Default Placement not found IRON SOURCE for Ad Format " + AdFormat.INTERSTITIAL + " , Scene: " + placeholder);
                if (adsCallback != null)
                    adsCallback.onFailedToLoad();
            }
            return;
        }
        // Only one request may be in flight. While LOADING, a second call just logs a warning, and
        // its callback, already stored in intCallback above, receives the pending result.
        if (interstitialState != AdState.LOADING) {
            updateInterstitialAdState(AdState.LOADING);

            // A failure while reporting the request event is logged and does not stop the load
            // itself.
            try {
                AppsKitSDKEventCreator appsKitSDKEventCreator = AppsKitSDKEventCreator.getInstance();
                Bundle adRequestBundle = appsKitSDKEventCreator.getAdEventBundle(AdType.advertising, interstitialPlaceHolder, ReportAdEventType.request, ReportAdFormat.interstitial, null, "ironSource", null, null, null);
                AppsKitSDKLogManager.getInstance().reportAdEvent(adRequestBundle);
            } catch (Exception e) {
                AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Error in record request event of interstitial in IronSource as : " + e.getMessage());
            }

            // A non-Default head returns the state to IDLE and logs; no callback is invoked on
            // this branch.
            if (adId.get(0).equals("Default")) {
                IronSource.loadInterstitial();
            } else {
                updateInterstitialAdState(AdState.IDLE);
                AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.INFO, "Default Placement not found IRON SOURCE for Ad Format " + AdFormat.INTERSTITIAL + " , Scene: " + placeholder);
            }
        } else {
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.WARNING, "In IS Interstitial Already loading");
        }
    }

    /**
     * Picks the next CP campaign in round-robin order and returns true if its image and click URLs
     * are valid, leaving the split fields in cpId for showInterstitialCpAd. It returns false for a
     * null or empty list, for an entry with fewer than three fields, or after four invalid entries
     * in a row.
     */
    private boolean loadCpInterstitialAd(String placeHolder) {
        if (cpIds == null || cpIds.isEmpty()) {
            return false;
        }
        // Rotate through the campaigns, remembering the next index across sessions
        int cpPlacementIndex = PreferencesManager.INSTANCE.getIntegerPreferences("LAST_CP_INDEX");

        // A stored index past the end, as after the list shrank, restarts at 0. Example with three
        // entries: a stored 2 uses entry 2 and stores 0; a stored 5 uses entry 0 and stores 1.
        if (cpPlacementIndex >= cpIds.size()) {
            cpPlacementIndex = 0;
        }

        cpId = cpIds.get(cpPlacementIndex).split(",");
        cpPlacementIndex++;
        // The index advances before the entry is checked, so an entry just picked, whether
        // accepted or rejected, comes up again only when the rotation wraps round.
        PreferencesManager.INSTANCE.addInPreferences("LAST_CP_INDEX", cpPlacementIndex >= cpIds.size() ? 0 : cpPlacementIndex);

        // A short entry ends this load at once without trying the next campaign, unlike the
        // invalid-URL case below.
        if (cpId.length < 3) {
            updateInterstitialAdState(AdState.IDLE);
            return false;
        }
        // Field 0 is the campaign name used in reports; fields 1 and 2 are the image path and
        // click action passed to CPAdActivity.
        if (AdsUtils.INSTANCE.isValidUrl(cpId[1]) && AdsUtils.INSTANCE.isValidUrl(cpId[2])) {
            cpCheckTry = 0;
            try {
                AppsKitSDKEventCreator appsKitSDKEventCreator = AppsKitSDKEventCreator.getInstance();
                Bundle adRequestBundle = appsKitSDKEventCreator.getAdEventBundle(AdType.cross_promotion, placeHolder, ReportAdEventType.request, ReportAdFormat.interstitial, null, null, "CP", null, null, cpId[0]);
                AppsKitSDKLogManager.getInstance().reportAdEvent(adRequestBundle);
            } catch (Exception e) {
                e.printStackTrace();
                AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Error in reporting CP request in AdMob interstitial as : " + (e.getMessage()));
            }
            return true;
        } else {
            // Invalid URLs: try the next campaign, giving up after a few attempts
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "IS : Failed to load CP in try : " + cpCheckTry);
            cpCheckTry++;
            // Traced from cpCheckTry = 0: invalid entries raise it to 1, 2 and 3 with a retry
            // each, and the fourth raises it to 4, which resets it and returns false. At most four
            // entries are therefore examined per load, and with fewer entries the rotation wraps
            // and revisits them.
            if (cpCheckTry > 3) {
                cpCheckTry = 0;
                return false;
            } else
                return loadCpInterstitialAd(placeHolder);
        }
    }

    /**
     * Picks the next FP campaign in the same round-robin way as CP, using LAST_FP_INDEX, and
     * returns true for any entry with at least five fields. Unlike CP, it checks no URLs and does
     * not retry another entry.
     */
    private boolean loadFpInterstitialAd(String placeHolder) {
        if (fpIds == null || fpIds.isEmpty()) {
            return false;
        }
        int fpPlacementIndex = PreferencesManager.INSTANCE.getIntegerPreferences("LAST_FP_INDEX");
        if (fpPlacementIndex >= fpIds.size()) {
            fpPlacementIndex = 0;
        }
        fpId = fpIds.get(fpPlacementIndex).split(",");
        fpPlacementIndex++;
        PreferencesManager.INSTANCE.addInPreferences("LAST_FP_INDEX", fpPlacementIndex >= fpIds.size() ? 0 : fpPlacementIndex);

        if (fpId.length < 5) {
            updateInterstitialAdState(AdState.IDLE);
            return false;
        }
        // The request is reported with field 0 as the campaign name; a reporting failure is logged
        // and the load still succeeds.
        try {
            AppsKitSDKEventCreator appsKitSDKEventCreator = AppsKitSDKEventCreator.getInstance();
            Bundle adRequestBundle = appsKitSDKEventCreator.getAdEventBundle(AdType.feature_promotion, placeHolder, ReportAdEventType.request, ReportAdFormat.interstitial, null, null, "FP", null, null, fpId[0]);
            AppsKitSDKLogManager.getInstance().reportAdEvent(adRequestBundle);
        } catch (Exception e) {
            e.printStackTrace();
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Error in reporting FP request in AdMob interstitial as : " + (e.getMessage()));
        }
        return true;
    }

    /**
     * Stores the callback and placeholder for the shared rewarded listener, then either reports an
     * ad the SDK already holds or starts one load. Results arrive through the listener installed
     * by setRewardedAdCallbacks, so initialize must have run.
     */
    public void loadRewardedAd(String placeHolder, RewardedAdCallbacks adCallback) {
        this.rewardedAdCallbacks = adCallback;
        rewardedPlaceholder = placeHolder;
        if (IronSource.isRewardedVideoAvailable()) {
            updateRewardedAdState(AdState.LOADED);
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Iron Source Rewarded Already Loaded ");
            if (adCallback != null)
                adCallback.onRewardedLoaded();
            return;
        }
        // While a load is in flight a second call only logs; the callback stored above replaces
        // the earlier one and receives the pending result.
        if (rewardedState != AdState.LOADING) {
            updateRewardedAdState(AdState.LOADING);
            try {
                AppsKitSDKEventCreator appsKitSDKEventCreator = AppsKitSDKEventCreator.getInstance();
                Bundle adRequestBundle = appsKitSDKEventCreator.getAdEventBundle(AdType.advertising, rewardedPlaceholder, ReportAdEventType.request, ReportAdFormat.rewarded, null, "ironSource", null, null, null);
                AppsKitSDKLogManager.getInstance().reportAdEvent(adRequestBundle);
            } catch (Exception e) {
                AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Error in record request event of rewarded in IronSource as : " + e.getMessage());
            }
            IronSource.loadRewardedVideo();
        } else {
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "IronSource Rewarded Already in Loading");
        }
    }

    /**
     * Reports each impression with its revenue in USD under the placeholder of the latest load of
     * its format. The ad unit string picks the format: "interstitial" and "rewarded_video" are
     * matched exactly, and every other unit is reported as a banner with no placeholder.
     * Per-format preferences, false by default, also send impression-level revenue to Firebase.
     * Any exception, including one from a null ad unit, is logged and swallowed.
     */
    @Override
    public void onImpressionSuccess(ImpressionData impressionData) {
        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Iron Source Impression as : " + impressionData.toString());
        try {
            if (impressionData.getAdUnit().equals("interstitial")) {
                AppsKitSDKLogManager.getInstance().logD0Imp(AdFormat.INTERSTITIAL, AdNetwork.IRON_SOURCE);

                AppsKitSDKEventCreator appsKitSDKEventCreator = AppsKitSDKEventCreator.getInstance();
                Bundle impressionBundle = appsKitSDKEventCreator.getAdEventBundle(AdType.advertising, interstitialPlaceHolder, ReportAdEventType.impression, ReportAdFormat.interstitial, impressionData.getAdNetwork(), "ironSource", impressionData.getInstanceName(), "USD", impressionData.getRevenue());
                AppsKitSDKLogManager.getInstance().reportAdEvent(impressionBundle);
                if (PreferencesManager.INSTANCE.getBooleanPreferences("IS_IMP_LVL_REV_INT_ENABLED", false)  )
                AppsKitSDKLogManager.getInstance().logImpression("ironSource", impressionData.getInstanceName(), impressionData.getAdNetwork(), impressionData.getAdUnit(), impressionData.getRevenue(),"USD", AppsKitSDKRevenueReportingPlatform.FIREBASE);
            } else if (impressionData.getAdUnit().equals("rewarded_video")) {
                AppsKitSDKLogManager.getInstance().logD0Imp(AdFormat.REWARDED, AdNetwork.IRON_SOURCE);

                AppsKitSDKEventCreator appsKitSDKEventCreator = AppsKitSDKEventCreator.getInstance();
                Bundle impressionBundle = appsKitSDKEventCreator.getAdEventBundle(AdType.advertising, rewardedPlaceholder, ReportAdEventType.impression, ReportAdFormat.rewarded, impressionData.getAdNetwork(), "ironSource", impressionData.getInstanceName(), "USD", impressionData.getRevenue());
                AppsKitSDKLogManager.getInstance().reportAdEvent(impressionBundle);
                if (PreferencesManager.INSTANCE.getBooleanPreferences("IS_IMP_LVL_REV_REW_ENABLED", false)  )
                AppsKitSDKLogManager.getInstance().logImpression("ironSource", impressionData.getInstanceName(), impressionData.getAdNetwork(), impressionData.getAdUnit(), impressionData.getRevenue(),"USD", AppsKitSDKRevenueReportingPlatform.FIREBASE);
            } else {
                AppsKitSDKLogManager.getInstance().logD0Imp(AdFormat.BANNER, AdNetwork.IRON_SOURCE);

                AppsKitSDKEventCreator appsKitSDKEventCreator = AppsKitSDKEventCreator.getInstance();
                Bundle impressionBundle = appsKitSDKEventCreator.getAdEventBundle(AdType.advertising, null, ReportAdEventType.impression, ReportAdFormat.banner, impressionData.getAdNetwork(), "ironSource", impressionData.getInstanceName(), "USD", impressionData.getRevenue());
                AppsKitSDKLogManager.getInstance().reportAdEvent(impressionBundle);
                if (PreferencesManager.INSTANCE.getBooleanPreferences("IS_IMP_LVL_REV_BAN_ENABLED", false)  )
                AppsKitSDKLogManager.getInstance().logImpression("ironSource", impressionData.getInstanceName(), impressionData.getAdNetwork(), impressionData.getAdUnit(), impressionData.getRevenue(),"USD", AppsKitSDKRevenueReportingPlatform.FIREBASE);
            }
        } catch (Exception e) {
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Error in record Impression in IronSource as : " + e.getMessage());
        }
    }

    /**
     * Creates a new banner, puts it in adContainer in place of any earlier view, and starts a
     * load; the container is made visible when the banner loads. Nothing happens when REMOVE_ADS
     * is set. The listener captures this call's placeholder rather than reading a field.
     */
    public void showBanner(final Activity activity, FrameLayout adContainer, final String placeholder) {
        if (PreferencesManager.INSTANCE.getBooleanPreferences("REMOVE_ADS")) {
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Remove Ads Purchased don't show banner");
            return;
        }
        final IronSourceBannerLayout banner = IronSource.createBanner(activity, ISBannerSize.BANNER);
        adContainer.removeAllViews();
        adContainer.addView(banner);

        // The listener is attached before loadBanner so that no load result is missed.
        banner.setLevelPlayBannerListener(new LevelPlayBannerListener() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Iron Source Banner loaded with info as  : \n " + adInfo.toString());
                adContainer.setVisibility(View.VISIBLE);
            }

            // A failed banner is reported and logged but stays in the container, and no retry is
            // made here.
            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                try {
                    AppsKitSDKEventCreator appsKitSDKEventCreator = AppsKitSDKEventCreator.getInstance();
                    Bundle failedToLoadBundle = appsKitSDKEventCreator.getAdEventBundle(AdType.advertising, placeholder, ReportAdEventType.failed_to_load, ReportAdFormat.banner, null, "ironSource", null, null, null);
                    AppsKitSDKLogManager.getInstance().reportAdEvent(failedToLoadBundle);
                } catch (Exception e) {
                    AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Error in record failed_to_load event of banner in IronSource as : " + e.getMessage());
                }
                AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Iron Source Banner Failed to load with error as : \n " + ironSourceError.getErrorMessage());


            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                try {
                    AppsKitSDKEventCreator appsKitSDKEventCreator = AppsKitSDKEventCreator.getInstance();
                    Bundle clickBundle = appsKitSDKEventCreator.getAdEventBundle(AdType.advertising, placeholder, ReportAdEventType.click, ReportAdFormat.banner, adInfo.getAdNetwork(), "ironSource", adInfo.getAdUnit(), null, null);
                    AppsKitSDKLogManager.getInstance().reportAdEvent(clickBundle);
                } catch (Exception e) {
                    AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Error in record click event of banner in IronSource as : " + e.getMessage());
                }
            }

            @Override
            public void onAdScreenPresented(AdInfo adInfo) {

            }

            @Override
            public void onAdScreenDismissed(AdInfo adInfo) {

            }

            @Override
            public void onAdLeftApplication(AdInfo adInfo) {
            }
        });
        // The request event is reported just before the load, under the same placeholder the
        // listener uses for failure and click events.
        try {
            AppsKitSDKEventCreator appsKitSDKEventCreator = AppsKitSDKEventCreator.getInstance();
            Bundle adRequestBundle = appsKitSDKEventCreator.getAdEventBundle(AdType.advertising, placeholder, ReportAdEventType.request, ReportAdFormat.banner, null, "ironSource", null, null, null);
            AppsKitSDKLogManager.getInstance().reportAdEvent(adRequestBundle);
        } catch (Exception e) {
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Error in record request event of banner in IronSource as : " + e.getMessage());
        }
        IronSource.loadBanner(banner);
    }

    /**
     * Private, so that getInstance hands out the single shared instance.
     */
    private IronSourceMediationManager() {

    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static IronSourceMediationManager getInstance() {
        if (instance == null) {
            instance = new IronSourceMediationManager();
        }
        return instance;
    }

    /**
     * Warms the image cache with the second comma-separated field of each entry; entries with a
     * single field are skipped. A null list throws here, which the setters catch.
     */
    private void preloadAdImages(List<String> ads) {
        for (String ad : ads) {
            String[] checkUrlFormatArray = ad.split(",");
            if (checkUrlFormatArray.length > 1) {
                AppsKitSDKUtils.preloadImage(checkUrlFormatArray[1], AppsKitSDK.getInstance().getContext());
            }
        }
    }

    /**
     * Installs a fresh SDK-wide interstitial listener, replacing any earlier one. It reads
     * intCallback, interstitialPlaceHolder and interstitialIds when each event arrives, so it
     * answers for the latest load or show call.
     */
    private void setInterstitialListeners() {
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
            @Override
            public void onAdReady(AdInfo adInfo) {
                updateInterstitialAdState(AdState.LOADED);
                AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Iron Source Interstitial Loaded with info : \n" + adInfo.toString());
                if (intCallback != null)
                    intCallback.onLoaded();

            }

            @Override
            public void onAdLoadFailed(IronSourceError error) {
                try {
                    AppsKitSDKEventCreator appsKitSDKEventCreator = AppsKitSDKEventCreator.getInstance();
                    Bundle failedToLoadBundle = appsKitSDKEventCreator.getAdEventBundle(AdType.advertising, interstitialPlaceHolder, ReportAdEventType.failed_to_load, ReportAdFormat.interstitial, null, "ironSource", null, null, null);
                    AppsKitSDKLogManager.getInstance().reportAdEvent(failedToLoadBundle);
                } catch (Exception e) {
                    AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Error in record fail_to_load event of interstitial in IronSource as : " + e.getMessage());
                }
                updateInterstitialAdState(AdState.FAILED_TO_LOAD);
                AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Iron Source Interstitial failed to oad with error : \n" + error.getErrorMessage());
                // A network failure falls back to the remaining tags of the stored list and passes
                // intCallback on; for example, ["Default","CP"] continues with ["CP"]. With no
                // tags left, the caller is told it failed.
                if (interstitialIds.size() > 1) {
                    List<String> newCallCampaignIds = new ArrayList<>(interstitialIds);
                    newCallCampaignIds.remove(0);
                    loadInterstitial(intCallback, interstitialPlaceHolder, newCallCampaignIds);
                } else {
                    if (intCallback != null)
                        intCallback.onFailedToLoad();
                }
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {

            }

            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {
                updateInterstitialAdState(AdState.SHOWING);
            }

            // A failed show resets the state and the showing flag so later ads are not blocked;
            // the caller receives no callback.
            @Override
            public void onAdShowFailed(IronSourceError adError, AdInfo adInfo) {
                updateInterstitialAdState(AdState.IDLE);
                AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                try {
                    AppsKitSDKEventCreator appsKitSDKEventCreator = AppsKitSDKEventCreator.getInstance();
                    Bundle clickBundle = appsKitSDKEventCreator.getAdEventBundle(AdType.advertising, interstitialPlaceHolder, ReportAdEventType.click, ReportAdFormat.interstitial, adInfo.getAdNetwork(), "ironSource", adInfo.getAdUnit(), null, null);
                    AppsKitSDKLogManager.getInstance().reportAdEvent(clickBundle);
                } catch (Exception e) {
                    AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Error in record click event of interstitial in IronSource as : " + e.getMessage());
                }
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                // Closing records the show time and clears the showing flag before the optional
                // reload, which runs with no callback and the stored source list.
                AppsKitSDKAdsManager.INSTANCE.updateLastInterstitialShownTime();
                AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
                updateInterstitialAdState(AdState.DISMISSED);
                if (PreferencesManager.INSTANCE.getBooleanPreferences("IS_LOAD_AFTER_SHOW_ENABLED", false)) {
                    loadInterstitial(null, interstitialPlaceHolder, interstitialIds);
                }
            }

        });
    }

    /**
     * Installs the single rewarded listener used for every rewarded load and show; it is called
     * once from initialize. Its isAdRewarded flag carries the reward grant from onAdRewarded to
     * onAdClosed, so the caller hears of completion only after the ad is dismissed.
     */
    private void setRewardedAdCallbacks() {
        IronSource.setLevelPlayRewardedVideoManualListener(new LevelPlayRewardedVideoManualListener() {
            boolean isAdRewarded = false;

            @Override
            public void onAdOpened(AdInfo adInfo) {
                updateRewardedAdState(AdState.SHOWING);
            }

            @Override
            public void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
                AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Iron Source Rewarded Ad Fail to show reason : " + error.getErrorMessage());
                AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
                if (rewardedAdCallbacks != null) {
                    rewardedAdCallbacks.onRewardedFailedToShow();

                }
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                updateRewardedAdState(AdState.DISMISSED);
                AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
                // The reward is delivered only if onAdRewarded fired during this showing. The flag
                // and callback are then cleared so the next ad starts fresh and cannot notify this
                // caller.
                if (isAdRewarded && rewardedAdCallbacks != null)
                    rewardedAdCallbacks.onRewardedCompleted();
                isAdRewarded = false;
                rewardedAdCallbacks = null;

                // A request event is reported on every close, whether or not the reload below
                // runs.
                try {
                    AppsKitSDKEventCreator appsKitSDKEventCreator = AppsKitSDKEventCreator.getInstance();
                    Bundle bundle = appsKitSDKEventCreator.getAdEventBundle(AdType.advertising, rewardedPlaceholder, ReportAdEventType.request, ReportAdFormat.rewarded, null, "ironSource", null, null, null);
                    AppsKitSDKLogManager.getInstance().reportAdEvent(bundle);
                } catch (Exception e) {
                    AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Error in record click event of Rewarded in IronSource as : " + e.getMessage());
                }

                // The reload calls the SDK directly, so rewardedState is not set to LOADING here;
                // onAdReady or onAdLoadFailed still update it.
                if (PreferencesManager.INSTANCE.getBooleanPreferences("IS_LOAD_AFTER_SHOW_ENABLED", false)) {
                    IronSource.loadRewardedVideo();
                }
            }


            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                try {
                    AppsKitSDKEventCreator appsKitSDKEventCreator = AppsKitSDKEventCreator.getInstance();
                    Bundle bundle = appsKitSDKEventCreator.getAdEventBundle(AdType.advertising, rewardedPlaceholder, ReportAdEventType.failed_to_load, ReportAdFormat.rewarded, null, "ironSource", null, null, null);
                    AppsKitSDKLogManager.getInstance().reportAdEvent(bundle);
                } catch (Exception e) {
                    AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Error in record fail_to_load event of rewarded in IronSource as : " + e.getMessage());
                }
                updateRewardedAdState(AdState.FAILED_TO_LOAD);
                // A failed rewarded load has no fallback source; the caller is only told of the
                // failure.
                if (rewardedAdCallbacks != null) {
                    rewardedAdCallbacks.onLoadFailure();
                }
            }


            @Override
            public void onAdReady(AdInfo adInfo) {
                updateRewardedAdState(AdState.LOADED);
                AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Iron Source Rewarded Loaded with info : \n" + adInfo.toString());
                if (rewardedAdCallbacks != null)
                    rewardedAdCallbacks.onRewardedLoaded();
            }

            @Override

            public void onAdRewarded(com.ironsource.mediationsdk.model.Placement placement, AdInfo adInfo) {
                // Only recorded here; the reward is delivered in onAdClosed.
                isAdRewarded = true;
            }


            @Override
            public void onAdClicked(com.ironsource.mediationsdk.model.Placement placement, AdInfo adInfo) {
                try {
                    AppsKitSDKEventCreator appsKitSDKEventCreator = AppsKitSDKEventCreator.getInstance();
                    Bundle clickBundle = appsKitSDKEventCreator.getAdEventBundle(AdType.advertising, rewardedPlaceholder, ReportAdEventType.click, ReportAdFormat.rewarded, adInfo.getAdNetwork(), "ironSource", adInfo.getAdUnit(), null, null);
                    AppsKitSDKLogManager.getInstance().reportAdEvent(clickBundle);
                } catch (Exception e) {
                    AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Error in record click event of rewarded in IronSource as : " + e.getMessage());
                }
            }
        });
    }

    /**
     * Shows the FP campaign picked by the last FP load: field 4 chooses the form and fields 0 to 3
     * fill it. The bottom sheet needs the activity to be an AppsKitSDKBaseActivity; otherwise the
     * cast throws, and showInterstitial catches that and clears the showing flag.
     */
    private void showFpInterstitialAd(Activity activity, String placeHolder) {
        AppsKitSDKAdsManager.INSTANCE.setShowingAd(true);
        if (fpId != null && fpId.length >= 5) {
            // The fifth field selects a dialog ("1") or a bottom sheet
            if (fpId[4].equals("1")) {
                AdsUtils.INSTANCE.showFpDialog(activity, fpId[0], fpId[1], fpId[2], fpId[3], placeHolder);
            } else {
                FeaturePromotionBottomSheet.newInstance(fpId[0], fpId[1], fpId[2], fpId[3], placeHolder).show(((AppsKitSDKBaseActivity) activity).getSupportFragmentManager(), "FP_BOTTOM_SHEET");
            }
        } else {
            // An unusable or missing entry undoes the showing flag raised at the start of this
            // method.
            updateInterstitialAdState(AdState.IDLE);
            AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, MessageFormat.format("Fail to show FP Interstitial Ad for  cpId : {0}", this.fpId));
        }
    }

    /**
     * Launches CPAdActivity with the name, image path and click action of the campaign picked by
     * the last CP load. If none is usable, the showing flag is cleared and nothing is launched.
     */
    synchronized private void showInterstitialCpAd(Activity activity, String placeHolder) {
        if (cpId == null || cpId.length < 3) {
            AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, MessageFormat.format("Fail to show CP Interstitial Ad for  cpId : {0}", this.cpId));
            return;
        }
        Intent intent = new Intent(activity, CPAdActivity.class);
        intent.putExtra("CP_NAME", cpId[0]).putExtra("LOAD_AD_IMAGE_PATH", cpId[1]).putExtra("AD_CLICK_ACTION", cpId[2]).putExtra("PLACE_HOLDER", placeHolder);
        activity.startActivity(intent);
    }

    /**
     * Every interstitial state change goes through here so the local LOADING guard and
     * AppsKitSDKAdsManager agree.
     */
    final void updateInterstitialAdState(AdState state) {
        interstitialState = state;
        AppsKitSDKAdsManager.INSTANCE.updateAdState(AdFormat.INTERSTITIAL, state);
    }

    /**
     * Same pairing for the rewarded format; loadRewardedAd's LOADING guard reads rewardedState.
     */
    final void updateRewardedAdState(AdState state) {
        rewardedState = state;
        AppsKitSDKAdsManager.INSTANCE.updateAdState(AdFormat.REWARDED, state);
    }

    /**
     * Must run before any rewarded load or show, because it installs the only rewarded listener.
     * adNetworkInitializeListener must not be null: it is called from the SDK's init callback,
     * where the impression listener is also registered, so impressions are reported only after
     * init completes.
     */
    public void initialize(String appKey, boolean hasUserConsent, boolean isChildDirected,OnAdNetworkInitializeListener adNetworkInitializeListener){
        setRewardedAdCallbacks();
        // Metadata and consent are set before init so they apply from the start. isChildDirected is
        // passed as the string "true" or "false".
        IronSource.setMetaData("is_child_directed", "" + isChildDirected);
        IronSource.setConsent(hasUserConsent);
        // Adapter debug logging follows the SDK's test mode.
        IronSource.setAdaptersDebug(AppsKitSDK.getInstance().isTestMode());
        IronSource.init(AppsKitSDK.getInstance().getContext(), appKey,
                () -> {
                AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Iron Source Initialized Successfully");
                IronSource.addImpressionDataListener(this);
                adNetworkInitializeListener.onInitializeSuccess();
            });
    }

    /**
     * Asks the SDK directly and ignores rewardedState.
     */
    public boolean isRewardedAvailable() {
        return IronSource.isRewardedVideoAvailable();
    }

    /**
     * Replaces the CP list used by loadCpInterstitialAd and preloads its images. A preload
     * failure, including one from a null list, is printed and does not undo the assignment.
     */
    public void setCpIds(List<String> cpList) {
        this.cpIds = cpList;
        try {
            preloadAdImages(cpList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as setCpIds for the FP list read by loadFpInterstitialAd.
     */
    public void setFpIds(List<String> fpList) {
        this.fpIds = fpList;
        try {
            preloadAdImages(fpList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serves an interstitial for placeHolder in this order: a loaded FP ad, then a loaded CP ad
     * unless REMOVE_ADS is set, then the ironSource ad if the SDK has one ready. Each in-house ad
     * is served once and its placeholder entry removed. After serving one, the optional reload
     * runs through loadInterstitial with no callback and the stored tag list.
     */
    public synchronized void showInterstitial(String placeHolder, Activity activity) {
        interstitialPlaceHolder = placeHolder;
        // The FP check comes before the REMOVE_ADS check, matching the order in loadInterstitial.
        if (fpLoadedPlaceholdersList.contains(placeHolder)) {
            fpLoadedPlaceholdersList.remove(placeHolder);
            try {
                this.showFpInterstitialAd(activity, placeHolder);
            } catch (Exception e) {
                AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
                AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Failed to show FP as : " + e.getMessage());
            }
            if (PreferencesManager.INSTANCE.getBooleanPreferences("IS_LOAD_AFTER_SHOW_ENABLED", false)) {
                loadInterstitial(null, placeHolder, interstitialIds);
            }
            return;
        }

        if (PreferencesManager.INSTANCE.getBooleanPreferences("REMOVE_ADS")) {
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Remove Ads Purchased don't show Interstitial");
            return;
        }

        // The showing flag is raised before the CP or network show; on the network path, the
        // listener's close and show-failure events, or the no-ad branch below, lower it again.
        AppsKitSDKAdsManager.INSTANCE.setShowingAd(true);

        if (cpLoadedPlaceholdersList.contains(placeHolder)) {
            cpLoadedPlaceholdersList.remove(placeHolder);
            showInterstitialCpAd(activity, placeHolder);
            if (PreferencesManager.INSTANCE.getBooleanPreferences("IS_LOAD_AFTER_SHOW_ENABLED", false)) {
                loadInterstitial(null, placeHolder, interstitialIds);
            }
            return;
        }
        // The listener is reinstalled so that its events are reported under the placeholder set
        // above.
        setInterstitialListeners();
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        } else {
            AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "IS Interstitial Ad not available");
        }
    }

    /**
     * Shows without checking availability: the showing flag is raised first and lowered by the
     * listener on show failure or close. The placeholder and callback replace those of any earlier
     * load.
     */
    public void showRewarded(String placeHolder, RewardedAdCallbacks adCallback) {
        rewardedAdCallbacks = adCallback;
        rewardedPlaceholder = placeHolder;
        AppsKitSDKAdsManager.INSTANCE.setShowingAd(true);
        IronSource.showRewardedVideo();
    }

}
