/*
 * Routes ad requests to one of four network managers. Configuration comes from AdsData as two
 * parts: per-network maps from ad format to scene name to ID lists, and a map naming the single
 * network that serves each format. initializeAds loads these and then starts only the networks
 * that map names. Every load, show or availability call first passes getAdNetworkAgainstFormat,
 * which can veto all ads, then looks up the scene's IDs and hands them to the chosen manager.
 * Shared state covers per-format show states that block overlapping full-screen ads, interstitial
 * pacing data (last shown time, click readiness, dismiss times of other formats), an exit
 * timestamp that gates app-open ads, and one loading dialog.
 */
package com.dorberia.pentabitessentials.ads_manager;

import static com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogType.ERROR;
import static com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogType.INFO;
import static com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogType.WARNING;
import static com.dorberia.pentabitessentials.utils.EConstantsKt.DEFAULT_CLKS_TO_START_ADS;
import static com.dorberia.pentabitessentials.utils.EConstantsKt.DEFAULT_INTERSTITIAL_LOAD_TIMEOUT;
import static com.dorberia.pentabitessentials.utils.EConstantsKt.DEFAULT_INTERSTITIAL_REQUEST_LOGIC;
import static com.dorberia.pentabitessentials.utils.EConstantsKt.DEFAULT_MIN_TIME_TO_SHOW_APP_OPEN;
import static com.dorberia.pentabitessentials.utils.EConstantsKt.DEFAULT_REWARDED_LOAD_TIMEOUT;
import static com.dorberia.pentabitessentials.utils.EConstantsKt.DEFAULT_TIME_DIFF_AOPEN_INT;
import static com.dorberia.pentabitessentials.utils.EConstantsKt.DEFAULT_TIME_DIFF_REW_INT;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.gms.ads.AdSize;
import com.dorberia.pentabitessentials.R;
import com.dorberia.pentabitessentials.ads_manager.ad_utils.AdState;
import com.dorberia.pentabitessentials.ads_manager.ad_utils.CollapsibleOrientation;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.AdsCallback;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.AppOpenAdCallbacks;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.RewardedAdCallbacks;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.RewardedLoadAndShowCallback;
import com.dorberia.pentabitessentials.ads_manager.custom_ads.AdFormat;
import com.dorberia.pentabitessentials.ads_manager.custom_ads.AdsData;
import com.dorberia.pentabitessentials.api.RequestState;
import com.dorberia.pentabitessentials.api.ServerConnector;
import com.dorberia.pentabitessentials.firebase.AppsKitSDK;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.pref_manager.PreferencesManager;
import com.dorberia.pentabitessentials.utils.AppsKitSDKThreadHandler;
import com.dorberia.pentabitessentials.utils.AppsKitSDKUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Singleton reached through getInstance. The class is package-private, so only classes in this
 * package call it directly, and several callbacks receive the instance to reach its
 * package-private fields.
 */
final class AdsManager {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static AdsManager instance = null;
    /**
     * When false, getAdNetworkAgainstFormat returns null for every format, which stops every load,
     * show and availability check; it is changed only through setCanShowAds.
     */
    private boolean canShowAds = true;
    private String appSignature;
    /**
     * Init flags read by initHelium, initIronSource and initMax to skip a second initialization,
     * and combined by isNetworksInit; this class only reads them, and each init callback is given
     * this instance.
     */
    boolean isHeliumInit = false;
    boolean isIronSourceInit = false;
    boolean isMaxInit = false;
    /**
     * Keys stored by initializeAds(...) and read by the network init methods; a null or empty key
     * means that network's initializer is never called.
     */
    private String ironSourceAppKey;
    private String appId;
    private String maxSdkKey;
    /**
     * One-shot guard for preLoadAds.
     */
    private boolean isAdPreLoaded = false;
    /**
     * Zero means no pending exit. showAppOpen refuses any app-open ad while it is non-zero, and
     * setAppEntranceTime clears it once enough time has passed.
     */
    private long appExitTime = 0;
    /**
     * Checked and set by checkAppStatus to keep subscription checks from overlapping.
     */
    RequestState apiRequestState = RequestState.IDLE;
    /**
     * Starts true so ads are allowed before checkAppStatus has decided; false blocks all formats
     * through getAdNetworkAgainstFormat.
     */
    boolean isAppSubscribed = true;
    /**
     * The single loading dialog owned by showProgressDialog; dismissAlertDialog always sets it
     * back to null.
     */
    private AlertDialog alertDialog;
    /**
     * Feature names used to drop FP entries; null or empty leaves the FP lists unfiltered.
     */
    private List<String> availableFeatureList;
    /**
     * Privacy flags forwarded to the network initializers; each init method passes a different
     * subset of them.
     */
    private boolean isChildDirected;
    private boolean isSubjectToGDPR;
    private boolean userHasGivenConsent;
    private boolean isCCPAConsent;
    /**
     * ADMOB configuration: ad format, then scene name, then an ordered list of ids. The
     * INTERSTITIAL entry may also hold the scenes CP_AD and FP_AD, which fetchAdHashMap copies
     * into the network manager.
     */
    private Map<AdFormat, Map<String, List<String>>> adsMap;

    /**
     * Same shape as adsMap for HELIUM, IRON_SOURCE and MAX; getIdsAgainstAdFormatAndScene tells
     * these maps apart by comparing its argument against these fields.
     */
    private Map<AdFormat, Map<String, List<String>>> heliumAdsmap;
    private Map<AdFormat, Map<String, List<String>>> ironSourceAdsmap;
    private Map<AdFormat, Map<String, List<String>>> maxSourceAdsmap;
    /**
     * The single network that serves each format; a format with no entry here gets no ads at all.
     */
    private Map<AdFormat, AdNetwork> networkOnFormatMap;
    /**
     * Per-format show state and last dismiss time, filled lazily by getAdState and updateAdState.
     */
    private Map<AdFormat, TrackAdState> adsStateMap = new HashMap<>();
    /**
     * Test-mode replacement ids keyed by the format name from AdFormat.getAdFormat(); replaced
     * wholesale by setDefaultAdIds.
     */
    private Map<String, String> adMobDefaultIds = new HashMap<>();
    private Map<String, String> heliumDefaultIds = new HashMap<>();
    private Map<String, String> ironSourceDefaultIds = new HashMap<>();
    private Map<String, String> maxDefaultIds = new HashMap<>();


    /**
     * Required by the CLICK_BASED and CLICK_AND_TIME_BASED modes; within this class only
     * updateClicks assigns it.
     */
    boolean clicksReadyToShowInterstitial = false;
    /**
     * Epoch milliseconds of the last interstitial shown, 0 meaning none yet; set by
     * updateLastInterstitialShownTime and used for time-based pacing.
     */
    private long lastInterstitialShownTime = 0;

    /**
     * Load timeouts in milliseconds, computed once in the constructor from preferences stored in
     * seconds.
     */
    int interstitialTimeOut;
    int rewardedAdTimeOut;

    /**
     * Epoch milliseconds at which the current rewarded or interstitial load began, recorded just
     * before each load request is made.
     */
    long rewardedLoadingStartTime = 0, interstitialLoadingStartTime = 0;

    /**
     * Reset by loadAndShowRewardedAd; that method's timeout task reports failure if this is still
     * false when it runs.
     */
    boolean isAdCallbackReceived = false;

    /**
     * Order matters: the four ad maps load before the network map, because fetchNetworkOnFormatMap
     * triggers manageNetworksInit. Each fetchAdHashMap call also refilters the FP lists of all
     * networks using whatever maps have loaded so far.
     */
    private void initializeAds() {
        fetchAdHashMap(AdNetwork.ADMOB);
        fetchAdHashMap(AdNetwork.HELIUM);
        fetchAdHashMap(AdNetwork.IRON_SOURCE);
        fetchAdHashMap(AdNetwork.MAX);
        fetchNetworkOnFormatMap();
    }

    /**
     * Gates an interstitial request and then hands it to showInterstitialWithRequiredAdLogic.
     * Checks run in order: cooldown after an app-open dismissal, cooldown after a rewarded
     * dismissal, scene availability, then the pacing mode stored in INTERSTITIAL_REQUEST_LOGIC. A
     * failed gate only logs and returns, because the caller passes no callback.
     */
    public void loadAndShowInterstitialAd(Activity activity, String scene, boolean isProgressBarRequired) {
        // getLastTimeAdDismissed returns -1 for a format never tracked, so the difference becomes
        // now + 1, far above any cooldown, and the check never blocks.
        long appOpenDismissDiff = System.currentTimeMillis() - getLastTimeAdDismissed(AdFormat.APP_OPEN);
        long rewardDismissDiff = System.currentTimeMillis() - getLastTimeAdDismissed(AdFormat.REWARDED);
        // Cooldowns are stored in seconds; a stored 10, for example, becomes 10000 ms.
        int timeToFallApOpenPost = PreferencesManager.INSTANCE.getIntegerPreferences("TIME_DIFF_AOPEN_INT", DEFAULT_TIME_DIFF_AOPEN_INT) * 1000;
        int timeToFallRewardPost = PreferencesManager.INSTANCE.getIntegerPreferences("TIME_DIFF_REW_INT", DEFAULT_TIME_DIFF_REW_INT) * 1000;
        // A negative difference, with the dismiss time ahead of the clock, skips this check.
        // Example: an app-open ad dismissed 4000 ms ago with a 10000 ms cooldown gives 4000 <
        // 10000, so no interstitial is requested.
        if (appOpenDismissDiff >= 0 && appOpenDismissDiff < timeToFallApOpenPost) {
            AppsKitSDKLogManager.getInstance().log(ERROR, "Do not request interstitial the time difference between interstitial and " +
                    "App open shown is less than millsec: " + timeToFallApOpenPost);
            return;
        }
        if (rewardDismissDiff >= 0 && rewardDismissDiff < timeToFallRewardPost) {
            AppsKitSDKLogManager.getInstance().log(ERROR, "Do not request interstitial the time difference between interstitial and " +
                    "Rewarded shown is less than millsec: " + timeToFallRewardPost);
            return;
        }
        // Also fails when getAdNetworkAgainstFormat vetoes the format, so the load steps after
        // this point can rely on a network being available.
        if (!checkIsAdsAvailableOnScene(AdFormat.INTERSTITIAL, scene)) {
            AppsKitSDKLogManager.getInstance().log(INFO,
                    AdLogHelper.buildSceneMessage(AdFormat.INTERSTITIAL, new StringBuilder("No Scene found for  Ad Format "), " , Scene: ", scene));
            return;
        }
        PreferencesManager preferencesManager = PreferencesManager.INSTANCE;

        // The stored integer is mapped to a pacing mode; the switch handles four modes, and a mode
        // it does not list does nothing.
        AdsMechanism adsMechanism = AdsMechanism.getEnumAt(preferencesManager.getIntegerPreferences("INTERSTITIAL_REQUEST_LOGIC", DEFAULT_INTERSTITIAL_REQUEST_LOGIC));

        switch (adsMechanism) {
            case SCENE_BASED:
                AppsKitSDKLogManager.getInstance().log(INFO, "Interstitial detected as SCENE_BASED");
                showInterstitialWithRequiredAdLogic(activity, scene, isProgressBarRequired, null);
                break;
            case TIME_BASED:
                AppsKitSDKLogManager.getInstance().log(INFO, "Interstitial detected as TIME_BASED");
                long currentTime = System.currentTimeMillis();
                // A last-shown time of zero means no interstitial yet, so the first request always
                // passes. Otherwise the gap must strictly exceed UPDATE_TIME_TO_ADS seconds,
                // default 30. Shown at t and asked at t + 30000 ms gives 30000 > 30000, which is
                // false, so no ad; at t + 30001 it passes.
                if (lastInterstitialShownTime == 0 || currentTime - lastInterstitialShownTime > preferencesManager.getIntegerPreferences("UPDATE_TIME_TO_ADS", 30) * 1000L) {
                    AppsKitSDKLogManager.getInstance().log(INFO, "Show Ad Last stored time was " + AppsKitSDKUtils.convertTimeToStandardFormat(lastInterstitialShownTime) + " Time Now is " + AppsKitSDKUtils.convertTimeToStandardFormat(currentTime));
                    showInterstitialWithRequiredAdLogic(activity, scene, isProgressBarRequired, null);
                } else {
                    AppsKitSDKLogManager.getInstance().log(INFO, "Don't Show Ad Last stored time was " + AppsKitSDKUtils.convertTimeToStandardFormat(lastInterstitialShownTime) + " Time Now is " + AppsKitSDKUtils.convertTimeToStandardFormat(currentTime));
                }
                break;
            case CLICK_BASED:
                AppsKitSDKLogManager.getInstance().log(INFO, "Interstitial detected as CLICK_BASED");
                // This branch reads the flag but does not clear it.
                if (clicksReadyToShowInterstitial) {
                    showInterstitialWithRequiredAdLogic(activity, scene, isProgressBarRequired, null);
                } else {
                    AppsKitSDKLogManager.getInstance().log(INFO, "Don't show Interstitial the ClickBase Logic Condition don't meet ");
                }
                break;
            case CLICK_AND_TIME_BASED:
                AppsKitSDKLogManager.getInstance().log(INFO, "Interstitial detected as CLICK_AND_TIME_BASED");
                long currentTime1 = System.currentTimeMillis();
                // Both the time gap and the click flag must pass; the time check runs first, so
                // the click flag is read only once the gap has elapsed.
                if (lastInterstitialShownTime == 0 || currentTime1 - lastInterstitialShownTime > preferencesManager.getIntegerPreferences("UPDATE_TIME_TO_ADS", 30) * 1000L) {
                    if (clicksReadyToShowInterstitial) {
                        AppsKitSDKLogManager.getInstance().log(INFO, "Show Ad Last stored time was " + AppsKitSDKUtils.convertTimeToStandardFormat(lastInterstitialShownTime) + " Time Now is " + AppsKitSDKUtils.convertTimeToStandardFormat(currentTime1) + " No. of clicks are :" + preferencesManager.getIntegerPreferences("NO_OF_CLICKS"));
                        showInterstitialWithRequiredAdLogic(activity, scene, isProgressBarRequired, null);
                    } else {
                        AppsKitSDKLogManager.getInstance().log(INFO, "Don't Show Ad Last stored time was " + AppsKitSDKUtils.convertTimeToStandardFormat(lastInterstitialShownTime) + " Time Now is " + AppsKitSDKUtils.convertTimeToStandardFormat(currentTime1) + " No. of clicks are :" + preferencesManager.getIntegerPreferences("NO_OF_CLICKS"));
                    }
                } else {
                    AppsKitSDKLogManager.getInstance().log(INFO, "Don't Show Ad Last stored time was " + AppsKitSDKUtils.convertTimeToStandardFormat(lastInterstitialShownTime) + " Time Now is " + AppsKitSDKUtils.convertTimeToStandardFormat(currentTime1) + " No. of clicks are :" + preferencesManager.getIntegerPreferences("NO_OF_CLICKS"));
                }
                break;

        }
    }


    /**
     * Resolves the interstitial network and that network's ids for the scene, then delegates the
     * load. When the scene has no ids, a non-null callback gets onFailedToLoad; when no network is
     * allowed, it returns without calling the callback.
     */
    public void loadInterstitial(Activity activity, String scene, AdsCallback adsCallback) {
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.INTERSTITIAL);
        if (adNetwork == null) return;
        switch (adNetwork) {
            case ADMOB:
                // getIdsAgainstAdFormatAndScene returns an empty list for a missing map, format or
                // scene and for any exception, so the isEmpty test covers all of those cases.
                List<String> adsList = getIdsAgainstAdFormatAndScene(adsMap, AdFormat.INTERSTITIAL, scene);
                if (adsList==null || adsList.isEmpty()){
                    AppsKitSDKLogManager.getInstance().log(INFO, AdLogHelper.buildSceneMessage(AdFormat.INTERSTITIAL, new StringBuilder("No Scene found in ADMOB for Ad Format "), " , Scene: ", scene));
                    if (adsCallback!=null)
                        adsCallback.onFailedToLoad();
                    return;
                }
                AppsKitSDKLogManager.getInstance().log(INFO, AdLogHelper.buildSceneMessage(AdFormat.INTERSTITIAL, new StringBuilder("Scene found in ADMOB for Ad Format "), " , Scene: ", scene));
                AdMobManager.getInstance().loadInterstitial(activity, adsList, adsCallback, scene);
                break;
            case IRON_SOURCE:
                List<String> ironSourceAdsList = getIdsAgainstAdFormatAndScene(ironSourceAdsmap, AdFormat.INTERSTITIAL, scene);
                if (ironSourceAdsList==null || ironSourceAdsList.isEmpty()){
                    AppsKitSDKLogManager.getInstance().log(INFO, AdLogHelper.buildSceneMessage(AdFormat.INTERSTITIAL, new StringBuilder("No Scene found in IRON SOURCE for Ad Format "), " , Scene: ", scene));

                    if (adsCallback!=null)
                        adsCallback.onFailedToLoad();
                    return;
                }
                AppsKitSDKLogManager.getInstance().log(INFO, AdLogHelper.buildSceneMessage(AdFormat.INTERSTITIAL, new StringBuilder("Scene found in IRON SOURCE for Ad Format "), " , Scene: ", scene));
                // Unlike the other managers, IRON_SOURCE receives no Activity and takes the scene
                // before the id list.
                IronSourceMediationManager.getInstance().loadInterstitial(adsCallback, scene, ironSourceAdsList);
                break;
            case HELIUM:
                List<String> heliumAdsList = getIdsAgainstAdFormatAndScene(heliumAdsmap, AdFormat.INTERSTITIAL, scene);
                if (heliumAdsList==null || heliumAdsList.isEmpty()){
                    AppsKitSDKLogManager.getInstance().log(INFO, AdLogHelper.buildSceneMessage(AdFormat.INTERSTITIAL, new StringBuilder("No Scene found in HELIUM for Ad Format "), " , Scene: ", scene));
                    if (adsCallback!=null)
                        adsCallback.onFailedToLoad();
                    return;
                }
                AppsKitSDKLogManager.getInstance().log(INFO, AdLogHelper.buildSceneMessage(AdFormat.INTERSTITIAL, new StringBuilder("Scene found in HELIUM for Ad Format "), " , Scene: ", scene));
                HeliumManager.getInstance().loadInterstitial(activity, heliumAdsList, adsCallback, scene);
                break;
            case MAX:
                List<String> maxAdsList = getIdsAgainstAdFormatAndScene(maxSourceAdsmap, AdFormat.INTERSTITIAL, scene);
                if (maxAdsList==null || maxAdsList.isEmpty()){
                    AppsKitSDKLogManager.getInstance().log(INFO, AdLogHelper.buildSceneMessage(AdFormat.INTERSTITIAL, new StringBuilder("No Scene found in Max for Ad Format "), " , Scene: ", scene));
                    if (adsCallback!=null)
                        adsCallback.onFailedToLoad();
                    return;
                }
                AppsKitSDKLogManager.getInstance().log(INFO, AdLogHelper.buildSceneMessage(AdFormat.INTERSTITIAL, new StringBuilder("Scene found in Max for Ad Format "), " , Scene: ", scene));
                MaxMediationManager.getInstance().loadInterstitial(activity, maxAdsList, adsCallback, scene);
                break;
        }
    }

    /**
     * Same routing as loadInterstitial for rewarded ads, except that a missing scene only logs.
     * callbacks gets no failure call on that path, or when no network is allowed.
     */
    public void loadRewarded(Activity activity, RewardedAdCallbacks callbacks, String scene) {
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.REWARDED);
        if (adNetwork == null) return;
        switch (adNetwork) {
            case ADMOB:
                List<String> adsList = getIdsAgainstAdFormatAndScene(adsMap, AdFormat.REWARDED, scene);
                if (adsList==null || adsList.isEmpty()){
                    AppsKitSDKLogManager.getInstance().log(INFO, "No Scene found in ADMOB for Ad Format " + AdFormat.REWARDED.getAdFormat() + " , Scene: " + scene);
                    return;
                }
                AppsKitSDKLogManager.getInstance().log(INFO, AdLogHelper.buildSceneMessage(AdFormat.REWARDED, new StringBuilder("Scene found in ADMOB for Ad Format "), " , Scene: ", scene));
                AdMobManager.getInstance().loadRewardedAd(activity, adsList, callbacks, scene);
                break;
            case IRON_SOURCE:
                List<String> ironSourceAdsList = getIdsAgainstAdFormatAndScene(ironSourceAdsmap, AdFormat.REWARDED, scene);
                if (ironSourceAdsList==null || ironSourceAdsList.isEmpty()){
                    AppsKitSDKLogManager.getInstance().log(INFO, "No Scene found in IRON SOURCE for Ad Format " + AdFormat.REWARDED.getAdFormat() + " , Scene: " + scene);
                    return;
                }

                // For IRON_SOURCE only the first id is checked: it must be the literal Default,
                // and the load is then made by scene alone, without the id list.
                if (ironSourceAdsList.get(0).equals("Default")){

                    AppsKitSDKLogManager.getInstance().log(INFO, AdLogHelper.buildSceneMessage(AdFormat.REWARDED, new StringBuilder("Scene found in IRON SOURCE for Ad Format "), " , Scene: ", scene));

                    IronSourceMediationManager.getInstance().loadRewardedAd(scene, callbacks);
                }
                else{
                    AppsKitSDKLogManager.getInstance().log(INFO, "Default Placement not found IRON SOURCE for Ad Format " + AdFormat.BANNER.getAdFormat() + " , Scene: " + scene);
                }
                break;
            case HELIUM:
                List<String> heliumAdsList = getIdsAgainstAdFormatAndScene(heliumAdsmap, AdFormat.REWARDED, scene);
                if (heliumAdsList==null || heliumAdsList.isEmpty()){
                    AppsKitSDKLogManager.getInstance().log(INFO, "No Scene found in HELIUM for Ad Format " + AdFormat.REWARDED.getAdFormat() + " , Scene: " + scene);
                    return;
                }
                AppsKitSDKLogManager.getInstance().log(INFO, AdLogHelper.buildSceneMessage(AdFormat.REWARDED, new StringBuilder("Scene found in HELIUM for Ad Format "), " , Scene: ", scene));
                HeliumManager.getInstance().loadRewardedAd(activity, heliumAdsList, scene, callbacks);
                break;
            case MAX:
                List<String> maxAdsList = getIdsAgainstAdFormatAndScene(maxSourceAdsmap, AdFormat.REWARDED, scene);
                if (maxAdsList==null || maxAdsList.isEmpty()){
                    AppsKitSDKLogManager.getInstance().log(INFO, "No Scene found in MAX for Ad Format " + AdFormat.REWARDED.getAdFormat() + " , Scene: " + scene);

                    return;
                }
                AppsKitSDKLogManager.getInstance().log(INFO, AdLogHelper.buildSceneMessage(AdFormat.REWARDED, new StringBuilder("Scene found in MAX for Ad Format "), " , Scene: ", scene));
                MaxMediationManager.getInstance().loadRewardedAd(activity, maxAdsList, scene, callbacks);
                break;
        }
    }


    /**
     * Deprecated native preload; only the ADMOB network is handled here, and any other network
     * does nothing.
     */
    @Deprecated
    public void preLoadNative(Activity activity, String scene, boolean showLoader,
                              Integer nativeTemplate) {
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.NATIVE);
        if (adNetwork == null) return;
        switch (adNetwork) {
            case ADMOB:
                List<String> adsList = getIdsAgainstAdFormatAndScene(adsMap, AdFormat.NATIVE, scene);
                if (adsList==null || adsList.isEmpty()){
                    AppsKitSDKLogManager.getInstance().log(INFO, AdLogHelper.buildSceneMessage(AdFormat.NATIVE, new StringBuilder("No Scene found in ADMOB for Ad Format "), " , Scene: ", scene));

                    return;
                }
                AppsKitSDKLogManager.getInstance().log(INFO, AdLogHelper.buildSceneMessage(AdFormat.NATIVE, new StringBuilder("Scene found in ADMOB for Ad Format "), " , Scene: ", scene));

                AdMobManager.getInstance().preLoadNative(activity, adsList, scene);
                break;

        }
    }

    /**
     * REMOVE_ADS is checked before any network gate, so it hides the container even when ads are
     * otherwise blocked. As in loadRewarded, IRON_SOURCE needs its first id to be Default, and it
     * does not receive the skeleton screen.
     */
    public void showBanner(Activity activity, FrameLayout adViewContainer, SkeletonScreen skeletonScreen,
                           String scene, boolean isCollapsible, CollapsibleOrientation collapsibleOrientation, AdSize adSize) {
        if (PreferencesManager.INSTANCE.getBooleanPreferences("REMOVE_ADS", false)) {
            adViewContainer.setVisibility(View.GONE);
            return;
        }
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.BANNER);
        // When no network is allowed, the container and skeleton are left as they are.
        if (adNetwork == null) return;
        switch (adNetwork) {
            case ADMOB:
                List<String> adsList = getIdsAgainstAdFormatAndScene(adsMap, AdFormat.BANNER, scene);
                if (adsList==null || adsList.isEmpty()){
                    AppsKitSDKLogManager.getInstance().log(INFO, AdLogHelper.buildSceneMessage(AdFormat.BANNER, new StringBuilder("No Scene found in ADMOB for Ad Format "), " , Scene: ", scene));
                    return;
                }
                AppsKitSDKLogManager.getInstance().log(INFO, AdLogHelper.buildSceneMessage(AdFormat.BANNER, new StringBuilder("Scene found in ADMOB for Ad Format "), " , Scene: ", scene));
                AdMobManager.getInstance().showBanner(activity, adsList, adViewContainer, skeletonScreen, scene, isCollapsible,
                        collapsibleOrientation, adSize);
                break;
            case IRON_SOURCE:
                List<String> ironSourceAdsList = getIdsAgainstAdFormatAndScene(ironSourceAdsmap, AdFormat.BANNER, scene);
                if (ironSourceAdsList==null || ironSourceAdsList.isEmpty()){
                    AppsKitSDKLogManager.getInstance().log(INFO, AdLogHelper.buildSceneMessage(AdFormat.BANNER, new StringBuilder("No Scene found in IRON SOURCE for Ad Format "), " , Scene: ", scene));
                    return;
                }
                if (ironSourceAdsList.get(0).equals("Default")){

                    AppsKitSDKLogManager.getInstance().log(INFO, AdLogHelper.buildSceneMessage(AdFormat.BANNER, new StringBuilder("Scene found in IRON SOURCE for Ad Format "), " , Scene: ", scene));

                    IronSourceMediationManager.getInstance().showBanner(activity, adViewContainer, scene);
                }
                else{
                    AppsKitSDKLogManager.getInstance().log(INFO, AdLogHelper.buildSceneMessage(AdFormat.BANNER, new StringBuilder("Default Placement not found IRON SOURCE for Ad Format "), " , Scene: ", scene));
                }

                break;
            case HELIUM:
                List<String> heliumAdsList = getIdsAgainstAdFormatAndScene(heliumAdsmap, AdFormat.BANNER, scene);
                if (heliumAdsList==null || heliumAdsList.isEmpty()){
                    AppsKitSDKLogManager.getInstance().log(INFO, AdLogHelper.buildSceneMessage(AdFormat.BANNER, new StringBuilder("No Scene found in HELIUM for Ad Format "), " , Scene: ", scene));
                    return;
                }
                AppsKitSDKLogManager.getInstance().log(INFO, AdLogHelper.buildSceneMessage(AdFormat.BANNER, new StringBuilder("Scene found in HELIUM for Ad Format "), " , Scene: ", scene));
                HeliumManager.getInstance().showBanner(activity, heliumAdsList, adViewContainer, skeletonScreen, scene);
                break;
            case MAX:
                List<String> maxAdsList = getIdsAgainstAdFormatAndScene(maxSourceAdsmap, AdFormat.BANNER, scene);
                if (maxAdsList==null || maxAdsList.isEmpty()){
                    AppsKitSDKLogManager.getInstance().log(INFO, AdLogHelper.buildSceneMessage(AdFormat.BANNER, new StringBuilder("No Scene found in Max for Ad Format "), " , Scene: ", scene));
                    return;
                }
                AppsKitSDKLogManager.getInstance().log(INFO, AdLogHelper.buildSceneMessage(AdFormat.BANNER, new StringBuilder("Scene found in Max for Ad Format "), " , Scene: ", scene));

                MaxMediationManager.getInstance().showBanner(activity, maxAdsList, adViewContainer, skeletonScreen, scene);
                break;
        }
    }

    /**
     * Natives are loaded only through ADMOB. REMOVE_ADS, missing ids and any network that falls to
     * the default branch collapse the layout, so no empty slot stays on screen.
     */
    public void showNative(Activity activity, FrameLayout nativeAdLayout, SkeletonScreen skeletonScreen,
                           boolean isPreLoadAd, String scene, Integer nativeTemplate) {
        if (PreferencesManager.INSTANCE.getBooleanPreferences("REMOVE_ADS", false)) {
            nativeAdLayout.setVisibility(View.GONE);
            return;
        }
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.NATIVE);
        if (adNetwork == null) return;
        switch (adNetwork) {
            case ADMOB:
                List<String> adsList = getIdsAgainstAdFormatAndScene(adsMap, AdFormat.NATIVE, scene);
                if (adsList==null || adsList.isEmpty()){
                    // skeletonScreen is optional, so it is hidden only when one was supplied.
                    if (skeletonScreen!=null)
                        skeletonScreen.hide();
                    nativeAdLayout.setVisibility(View.GONE);
                    AppsKitSDKLogManager.getInstance().log(INFO, AdLogHelper.buildSceneMessage(AdFormat.NATIVE, new StringBuilder("No Scene found in ADMOB for Ad Format "), " , Scene: ", scene));
                    return;
                }
                AppsKitSDKLogManager.getInstance().log(INFO, AdLogHelper.buildSceneMessage(AdFormat.NATIVE, new StringBuilder("Scene found in ADMOB for Ad Format "), " , Scene: ", scene));

                AdMobManager.getInstance().showNative(activity, adsList, nativeAdLayout, skeletonScreen,
                        isPreLoadAd, nativeTemplate, scene);

                break;

            case MAX:

                break;
            default:
                if (skeletonScreen!=null)
                    skeletonScreen.hide();
                nativeAdLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Stores keys and privacy flags before calling initializeAds(), because that call reaches
     * initHelium, initIronSource and initMax through manageNetworksInit, and those methods read
     * these fields.
     */
    public void initializeAds(String ironSourceAppKey, String maxSdkKey, String appId, String appSignature,
                              boolean isChildDirected, boolean isSubjectToGDPR, boolean userHasGivenConsent,
                              boolean isCCPAConsent) {
        this.ironSourceAppKey = ironSourceAppKey;
        this.appId = appId;
        this.maxSdkKey = maxSdkKey;
        this.appSignature = appSignature;
        this.isCCPAConsent = isCCPAConsent;
        this.isChildDirected = isChildDirected;
        this.isSubjectToGDPR = isSubjectToGDPR;
        this.userHasGivenConsent = userHasGivenConsent;
        initializeAds();
    }

    /**
     * Timeouts are read once here and converted from seconds to milliseconds; a stored 8, for
     * example, gives 8000. Changing these preferences later does not affect this instance.
     */
    private AdsManager(){
        PreferencesManager preferencesManager = PreferencesManager.INSTANCE;
        interstitialTimeOut = preferencesManager.getIntegerPreferences("INTERSTITIAL_LOAD_TIMEOUT", DEFAULT_INTERSTITIAL_LOAD_TIMEOUT) * 1000;
        rewardedAdTimeOut = preferencesManager.getIntegerPreferences("REWARDED_LOAD_TIMEOUT", DEFAULT_REWARDED_LOAD_TIMEOUT) * 1000;
    }

    /**
     * Pushes each network's FP_AD list, filtered against availableFeatureList, into that network's
     * manager. A null map, a missing INTERSTITIAL entry or a missing FP_AD scene passes a fresh
     * empty list instead of null.
     */
    private void adjustFpListForAvailableFeatures() {
        HeliumManager.getInstance().setFpIds(filterFpListAgainstFeaturesAlreadyAvailable(availableFeatureList,
                heliumAdsmap != null && heliumAdsmap.get(AdFormat.INTERSTITIAL) != null && heliumAdsmap.get(AdFormat.INTERSTITIAL).get("FP_AD") != null ?
                        heliumAdsmap.get(AdFormat.INTERSTITIAL).get("FP_AD") : new ArrayList<>()));

        AdMobManager.getInstance().setFpIds(filterFpListAgainstFeaturesAlreadyAvailable(availableFeatureList,
                adsMap != null && adsMap.get(AdFormat.INTERSTITIAL) != null && adsMap.get(AdFormat.INTERSTITIAL).get("FP_AD") != null ?
                        adsMap.get(AdFormat.INTERSTITIAL).get("FP_AD") : new ArrayList<>()));

        IronSourceMediationManager.getInstance().setFpIds(filterFpListAgainstFeaturesAlreadyAvailable(availableFeatureList,
                ironSourceAdsmap != null && ironSourceAdsmap.get(AdFormat.INTERSTITIAL) != null && ironSourceAdsmap.get(AdFormat.INTERSTITIAL).get("FP_AD") != null ?
                        ironSourceAdsmap.get(AdFormat.INTERSTITIAL).get("FP_AD") : new ArrayList<>()));
        MaxMediationManager.getInstance().setFpIds(filterFpListAgainstFeaturesAlreadyAvailable(availableFeatureList,
                maxSourceAdsmap != null && maxSourceAdsmap.get(AdFormat.INTERSTITIAL) != null && maxSourceAdsmap.get(AdFormat.INTERSTITIAL).get("FP_AD") != null ?
                        maxSourceAdsmap.get(AdFormat.INTERSTITIAL).get("FP_AD") : new ArrayList<>()));
    }


    /**
     * Any exception from dismiss is logged, and the field is cleared either way, so the next
     * showProgressDialog starts with no dialog held.
     */
    final void dismissAlertDialog() {
        try {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        } catch (Exception exception) {
            AppsKitSDKLogManager.getInstance().log(ERROR, "Error in dismiss of Alert Dialog as : " + exception.getMessage());
            exception.printStackTrace();
        }
        alertDialog = null;
    }


    /**
     * Each FP entry is a comma-separated string whose third field, trimmed, is compared with the
     * feature list. Entries whose field matches an available feature are dropped. Example: with
     * features [pro], 'x,y, pro' gives 'pro' and is removed, while 'x,y,lite' stays. An entry with
     * fewer than three fields throws, the exception is caught, and the entry is left out.
     */
    private List<String> filterFpListAgainstFeaturesAlreadyAvailable(List<String> availableFeatureList,
                                                                     List<String> fpFullScreenAdsList) {
        // If either list is null or empty, the input list itself is returned and LAST_FP_INDEX is
        // not touched.
        if (availableFeatureList != null && fpFullScreenAdsList != null &&
                !availableFeatureList.isEmpty() && !fpFullScreenAdsList.isEmpty()) {
            List<String> filteredFpList = new ArrayList<>();
            for (String element : fpFullScreenAdsList) {
                try {
                    if (!availableFeatureList.contains(element.split(",")[2].trim())) {
                        filteredFpList.add(element);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reset to 0 every time filtering runs, even when no entry was removed.
            PreferencesManager.INSTANCE.addInPreferences("LAST_FP_INDEX", 0);
            return filteredFpList;
        }
        return fpFullScreenAdsList;
    }


    /**
     * Gate used by every routed call. The checks run in order: canShowAds, subscription status,
     * presence of the network map, then the format's entry. The first failure logs and returns
     * null, and callers treat null as "do nothing".
     */
    private AdNetwork getAdNetworkAgainstFormat(AdFormat adFormat) {
        if (!canShowAds) {
            AppsKitSDKLogManager.getInstance().log(ERROR, "Can't show Ad for format " + adFormat.getAdFormat() + " because (Issue in UMP status setting)");
            return null;
        }
        if (!isAppSubscribed) {
            AppsKitSDKLogManager.getInstance().log(ERROR, "Can't show Ad for format " + adFormat.getAdFormat() + " because package for app is expired");
            return null;
        }
        if (networkOnFormatMap == null) {
            AppsKitSDKLogManager.getInstance().log(ERROR, "Network to Ad Format Map not found");
            return null;
        }
        if (networkOnFormatMap.get(adFormat) == null) {
            AppsKitSDKLogManager.getInstance().log(ERROR, "Network not available for ad format " + adFormat.getAdFormat());
            return null;
        }
        return networkOnFormatMap.get(adFormat);
    }

    /**
     * Side effect: a missing format gets a fresh IDLE entry stored, so reading the state also
     * starts tracking that format.
     */
    private AdState getAdState(AdFormat adFormat) {
        TrackAdState trackAdState = adsStateMap.get(adFormat);
        if (trackAdState == null) {
            trackAdState = new TrackAdState(AdState.IDLE);
        }
        adsStateMap.put(adFormat, trackAdState);
        return trackAdState.getAdState();
    }


    /**
     * Returns the scene's ids with empty strings removed, or an empty list for a null map, a
     * missing format, a missing scene or any exception. In test mode the ids first pass through
     * getListOfDebugIds. The network is found by comparing adMap with each network field using
     * Map.equals, which compares contents, so maps with equal contents match the earlier branch.
     */
    private List<String> getIdsAgainstAdFormatAndScene(Map<AdFormat, Map<String, List<String>>> adMap, AdFormat adFormat, String scene) {
        List<String> adsList;
        try {
            if (adMap == null)
                return Collections.emptyList();
            if (adMap.get(adFormat) == null) {
                return Collections.emptyList();
            }
            if (adMap.get(adFormat).get(scene) == null) {
                return Collections.emptyList();
            }
            // In test mode only ADMOB ids are rewritten; the other networks get their configured
            // list back as is.
            if (AppsKitSDK.getInstance().isTestMode()) {
                if (adMap.equals(heliumAdsmap)) {
                    adsList = getListOfDebugIds(adMap.get(adFormat).get(scene),
                            adFormat, AdNetwork.HELIUM);
                } else if (adMap.equals(adsMap)) {
                    adsList = getListOfDebugIds(adMap.get(adFormat).get(scene),
                            adFormat, AdNetwork.ADMOB);
                } else if (adMap.equals(ironSourceAdsmap)) {
                    adsList = getListOfDebugIds(adMap.get(adFormat).get(scene),
                            adFormat, AdNetwork.IRON_SOURCE);
                } else if (adMap.equals(maxSourceAdsmap)) {
                    adsList = getListOfDebugIds(adMap.get(adFormat).get(scene),
                            adFormat, AdNetwork.MAX);
                } else {
                    AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", ERROR, "No AdNetwork found for provided Map");
                    return Collections.emptyList();
                }
                return removeEmptyStrings(adsList);
            } else {
                adsList = adMap.get(adFormat).get(scene);
                return removeEmptyStrings(adsList);
            }
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    /**
     * The constructor reads timeout preferences, so PreferencesManager must be usable before the
     * first call.
     */
    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }


    /**
     * Returns -1 for a format never tracked, which loadAndShowInterstitialAd turns into a large,
     * non-blocking difference.
     */
    private long getLastTimeAdDismissed(AdFormat adFormat) {
        TrackAdState trackAdState = adsStateMap.get(adFormat);
        if (trackAdState == null) return -1;

        return trackAdState.getLastDismissTime();
    }

    /**
     * For ADMOB, builds a new list in which CP/FP placeholders stay and every other id becomes the
     * test id for the format. With no test id for the format, the loop adds nothing and the result
     * is empty, which callers treat as no scene. Example: [CP_AD, abc] with test id T gives
     * [CP_AD, T]; with no test id it gives []. Other networks get their input list back unchanged.
     */
    private List<String> getListOfDebugIds(List<String> sceneAdIds, AdFormat adFormat, AdNetwork adNetwork) {
        List<String> adsList = new ArrayList<>();
        if (sceneAdIds == null) {
            sceneAdIds = new ArrayList<>();
        }
        String currentFormat;
        switch (adNetwork) {
            case ADMOB:
                for (int i = 0; i < sceneAdIds.size(); i++) {
                    currentFormat = adFormat.getAdFormat();
                    // The format key is the same on every pass, so this test holds either for all
                    // ids or for none.
                    if (adMobDefaultIds.get(currentFormat) != null) {
                        String adId = sceneAdIds.get(i);
                        // CP/FP placeholders are kept, every other id is swapped for the default test id
                        boolean isCustomScene = adId != null;
                        if (isCustomScene) {
                            isCustomScene = adId.equals("CP") ||
                                    adId.equals("FP") ||
                                    adId.equals("CP_AD") ||
                                    adId.equals("FP_AD");
                        }
                        if (!isCustomScene) {
                            adId = adMobDefaultIds.get(currentFormat);
                        }
                        adsList.add(adId);
                    }
                }
                return adsList;
            case HELIUM:

                return sceneAdIds;
            case IRON_SOURCE:

                return sceneAdIds;
            case MAX:
                return sceneAdIds;
        }

        return adsList;
    }

    /**
     * Needs both appId and appSignature to be non-empty; otherwise the call is skipped without a
     * log, and isHeliumInit keeps its value.
     */
    private void initHelium() {
        if (!isHeliumInit) {
            if (appId != null && !appId.isEmpty() && appSignature != null && !appSignature.isEmpty()) {
                HeliumManager.getInstance().initializeAds(AppsKitSDK.getInstance().getContext(), appId, appSignature, isChildDirected, isSubjectToGDPR, userHasGivenConsent, isCCPAConsent, new HeliumInitCallback(this));
            }

        }

    }

    /**
     * Requires a non-empty ironSourceAppKey and passes only the consent and child-directed flags
     * along with the callback.
     */
    private void initIronSource() {
        if (!isIronSourceInit) {
            if (ironSourceAppKey != null && !ironSourceAppKey.isEmpty()) {
                IronSourceMediationManager.getInstance().initialize(ironSourceAppKey, userHasGivenConsent, isChildDirected, new IronSourceInitCallback(this));
            }
        }
    }

    /**
     * Requires a non-empty maxSdkKey and uses the SDK context from AppsKitSDK.
     */
    private void initMax() {
        if (!isMaxInit) {
            if (maxSdkKey != null && !maxSdkKey.isEmpty()) {
                MaxMediationManager.getInstance().initialize(AppsKitSDK.getInstance().getContext(), maxSdkKey, isChildDirected, userHasGivenConsent, isCCPAConsent, new MaxInitCallback(this));
            }
        }
    }

    /**
     * True if any full-screen format (interstitial, app open or rewarded) is in the SHOWING state.
     * Each getAdState call also creates an IDLE entry for an untracked format.
     */
    private boolean isShowingAd() {
        AdState adState;
        adState = getAdState(AdFormat.INTERSTITIAL);
        if (adState == AdState.SHOWING) return true;
        adState = getAdState(AdFormat.APP_OPEN);
        if (adState == AdState.SHOWING) return true;
        adState = getAdState(AdFormat.REWARDED);
        return adState == AdState.SHOWING;
    }

    /**
     * Returns a new list without empty strings and leaves the input untouched; a null or empty
     * input is returned as is. A null element throws on isEmpty, and getIdsAgainstAdFormatAndScene
     * turns that into an empty result.
     */
    private List<String> removeEmptyStrings(List<String> inputList) {
        if (inputList == null || inputList.isEmpty()) {
            return inputList;
        }
        List<String> outputList = new ArrayList<>(inputList);
        // List.removeIf is a Java 8 default method that Android offers from API 24; older devices
        // use the iterator loop, which has the same effect.
        if (Build.VERSION.SDK_INT >= 24) {
            outputList.removeIf(String::isEmpty);
        } else {
            Iterator<String> iterator = outputList.iterator();
            while (iterator.hasNext()) {
                String str = iterator.next();
                if (str.isEmpty()) {
                    iterator.remove();
                }
            }
        }
        return outputList;
    }


    /**
     * Linear scan over the format-to-network values. Expects networkOnFormatMap to be set; a null
     * map throws NullPointerException here, which is why setNetworkOnFormatMap must not receive
     * null.
     */
    private boolean searchIsNetworkRequired(AdNetwork adNetwork) {
        for (Map.Entry<AdFormat, AdNetwork> entry : networkOnFormatMap.entrySet()) {
            if (entry.getValue() == adNetwork) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the interstitial load start, then loads with an InterstitialLoadCallback that receives
     * this instance, the activity, the scene and the dialog flag. Every caller in this class
     * passes null for threadLogs.
     */
    private void showInterstitialWithRequiredAdLogic(Activity activity, String scene, boolean isProgressBarRequired,
                                                     String threadLogs) {
        interstitialLoadingStartTime = System.currentTimeMillis();
        loadInterstitial(activity, scene, new InterstitialLoadCallback(this,activity,scene,isProgressBarRequired,threadLogs));
    }

    /**
     * Shows a non-cancelable loading dialog and schedules task to run after delay milliseconds on
     * the ads thread. If isProgressBarRequired is false, nothing happens and task is never
     * scheduled. If building or showing the dialog throws, the error is logged and task is not
     * scheduled either.
     */
    final void showProgressDialog(Activity activity, boolean isProgressBarRequired, Runnable task,
                                  String message, int delay) {
        if (!isProgressBarRequired) return;
        // Keeps a single dialog: any earlier one is dismissed before the field is reused.
        dismissAlertDialog();
        try {
            alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setCancelable(false);
            alertDialog.show();
            View view = activity.getLayoutInflater().inflate(R.layout.interstitial_loading_view, null);
            ImageView gifImageView = view.findViewById(R.id.loading_image);
            Glide.with(activity.getApplicationContext()).
                    load(R.raw.ad_loading_animation).
                    into(gifImageView);
            // A null message keeps whatever text the layout already has.
            if (message != null) {
                TextView messageView = view.findViewById(R.id.tag1);
                messageView.setText(message);
            }

            // The custom view is set on the window after show(), replacing the default dialog
            // layout; the transparent background leaves only the view's own content visible.
            alertDialog.getWindow().setContentView(view);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // Scheduled last, so the task runs only when the dialog was built without an
            // exception.
            AppsKitSDKThreadHandler.getInstance().runOnAdsThreadWithDelay(task, delay);
        } catch (Exception e) {
            AppsKitSDKLogManager.getInstance().log(ERROR, "Error in showing Progress Dialog for Ad");
        }
    }

    /**
     * The IN_PROGRESS guard keeps checks from overlapping. Nothing in this method sets the state
     * back, so later calls return at the guard until another holder of the field changes it.
     */
    public void checkAppStatus () {
        if (apiRequestState == RequestState.IN_PROGRESS) return;
        apiRequestState = RequestState.IN_PROGRESS;
        // EXPIRY_DATE is parsed with an ISO-8601 UTC pattern; only once that date has passed is
        // the subscription checked again.
        if (AppsKitSDKUtils.isDatePassed(PreferencesManager.INSTANCE.getStringPreferences("EXPIRY_DATE"), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")) {
            // The server request is skipped only when the stored subscription id is not 1 and
            // LAST_REQUEST_VERSION is at least VERSION; in that case ads are blocked straight
            // away.
            if (PreferencesManager.INSTANCE.getIntegerPreferences("STORED_APP_SUBSCRIPTION_ID", 0) != 1
                    && PreferencesManager.INSTANCE.getIntegerPreferences("LAST_REQUEST_VERSION") >= PreferencesManager.INSTANCE.getIntegerPreferences("VERSION"))
            {
                AppsKitSDKLogManager.getInstance().log(ERROR, "App is not Subscribed");
                isAppSubscribed = false;
                return;
            }
            // The result arrives through SubscriptionCallback, which receives this instance.
            ServerConnector.INSTANCE.checkAppSubscriptionStatus(new SubscriptionCallback(this));
        }
        else {
            AppsKitSDKLogManager.getInstance().log(INFO, "App Status is Subscribed");
            isAppSubscribed = true;
        }

    }

    /**
     * Resolves the network for the format, picks that network's map and reports whether the scene
     * has at least one non-empty id. A vetoed format and a missing scene both give false.
     */
    public boolean checkIsAdsAvailableOnScene(AdFormat adFormat, String scene) {
        AdNetwork adNetwork = getAdNetworkAgainstFormat(adFormat);
        if (adNetwork == null) return false;
        Map<AdFormat, Map<String, List<String>>> adMap = null;
        switch (adNetwork) {
            case ADMOB:
                adMap = adsMap;
                break;
            case HELIUM:
                adMap = heliumAdsmap;
                break;
            case IRON_SOURCE:
                adMap = ironSourceAdsmap;
                break;
            case MAX:
                adMap = maxSourceAdsmap;
                break;
        }
        List<String> adsList = getIdsAgainstAdFormatAndScene(adMap, adFormat, scene);
        return adsList != null && !adsList.isEmpty();
    }

    /**
     * Reloads one network's map from AdsData, hands its INTERSTITIAL CP_AD and FP_AD lists to that
     * network's manager, then refilters the FP lists of all four networks. Because
     * adjustFpListForAvailableFeatures runs last, the filtered list replaces the FP list set in
     * the branch. An exception while setting the lists is printed and does not stop the refilter.
     */
    public void fetchAdHashMap(AdNetwork adNetwork) {
        if (adNetwork == AdNetwork.HELIUM) {
            heliumAdsmap = AdsData.INSTANCE.getAdsInfo(adNetwork);
            AppsKitSDKLogManager.getInstance().log(WARNING, "Helium Map fetch as : " + heliumAdsmap);
            try {
                HeliumManager.getInstance().setCpIds(heliumAdsmap != null && heliumAdsmap.get(AdFormat.INTERSTITIAL) != null
                        && heliumAdsmap.get(AdFormat.INTERSTITIAL).get("CP_AD") != null ?
                        heliumAdsmap.get(AdFormat.INTERSTITIAL).get("CP_AD") : new ArrayList<>());
                HeliumManager.getInstance().setFpIds(heliumAdsmap != null && heliumAdsmap.get(AdFormat.INTERSTITIAL) != null
                        && heliumAdsmap.get(AdFormat.INTERSTITIAL).get("FP_AD") != null ?
                        heliumAdsmap.get(AdFormat.INTERSTITIAL).get("FP_AD") : new ArrayList<>());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (adNetwork == AdNetwork.ADMOB) {
            adsMap = AdsData.INSTANCE.getAdsInfo(adNetwork);
            AppsKitSDKLogManager.getInstance().log(WARNING, "AdMob Map fetch as : " + adsMap);
            try {
                AdMobManager.getInstance().setCpIds(adsMap != null && adsMap.get(AdFormat.INTERSTITIAL) != null
                        && adsMap.get(AdFormat.INTERSTITIAL).get("CP_AD") != null ?
                        adsMap.get(AdFormat.INTERSTITIAL).get("CP_AD") : new ArrayList<>());
                AdMobManager.getInstance().setFpIds(adsMap != null && adsMap.get(AdFormat.INTERSTITIAL) != null
                        && adsMap.get(AdFormat.INTERSTITIAL).get("FP_AD") != null ?
                        adsMap.get(AdFormat.INTERSTITIAL).get("FP_AD") : new ArrayList<>());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (adNetwork == AdNetwork.IRON_SOURCE) {
            ironSourceAdsmap = AdsData.INSTANCE.getAdsInfo(adNetwork);
            AppsKitSDKLogManager.getInstance().log(WARNING, "Iron Source Map fetch as : " + ironSourceAdsmap);
            try {
                IronSourceMediationManager.getInstance().setCpIds(ironSourceAdsmap != null && ironSourceAdsmap.get(AdFormat.INTERSTITIAL) != null
                        && ironSourceAdsmap.get(AdFormat.INTERSTITIAL).get("CP_AD") != null ?
                        ironSourceAdsmap.get(AdFormat.INTERSTITIAL).get("CP_AD") : new ArrayList<>());
                IronSourceMediationManager.getInstance().setFpIds(ironSourceAdsmap != null && ironSourceAdsmap.get(AdFormat.INTERSTITIAL) != null
                        && ironSourceAdsmap.get(AdFormat.INTERSTITIAL).get("FP_AD") != null ?
                        ironSourceAdsmap.get(AdFormat.INTERSTITIAL).get("FP_AD") : new ArrayList<>());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (adNetwork == AdNetwork.MAX) {
            maxSourceAdsmap = AdsData.INSTANCE.getAdsInfo(adNetwork);
            AppsKitSDKLogManager.getInstance().log(WARNING, "Max Source Map fetch as : " + maxSourceAdsmap);
            try {
                MaxMediationManager.getInstance().setCpIds(maxSourceAdsmap != null && maxSourceAdsmap.get(AdFormat.INTERSTITIAL) != null
                        && maxSourceAdsmap.get(AdFormat.INTERSTITIAL).get("CP_AD") != null ?
                        maxSourceAdsmap.get(AdFormat.INTERSTITIAL).get("CP_AD") : new ArrayList<>());
                MaxMediationManager.getInstance().setFpIds(maxSourceAdsmap != null && maxSourceAdsmap.get(AdFormat.INTERSTITIAL) != null
                        && maxSourceAdsmap.get(AdFormat.INTERSTITIAL).get("FP_AD") != null ?
                        maxSourceAdsmap.get(AdFormat.INTERSTITIAL).get("FP_AD") : new ArrayList<>());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        adjustFpListForAvailableFeatures();
    }

    /**
     * Loads the format-to-network map, then starts any network it names; initializeAds() calls
     * this only after the four ad maps have loaded.
     */
    public void fetchNetworkOnFormatMap() {
        networkOnFormatMap = AdsData.INSTANCE.getNetworkOnAdFormatMap();
        AppsKitSDKLogManager.getInstance().log(INFO, "NetworkOnFormatMap fetch as  : " + networkOnFormatMap);
        manageNetworksInit();
    }

    /**
     * True only for ADMOB, IRON_SOURCE and HELIUM; any other network, MAX included, gives false,
     * as does a vetoed format.
     */
    public boolean isInterstitialEnabled() {
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.INTERSTITIAL);
        if (adNetwork == null) return false;
        switch (adNetwork) {
            case ADMOB:
            case IRON_SOURCE:
            case HELIUM:
                return true;
            default:
                return false;
        }
    }

    /**
     * Natives count as enabled only when ADMOB serves them.
     */
    public boolean isNativeEnabled() {
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.NATIVE);
        if (adNetwork == null) return false;
        if (adNetwork == AdNetwork.ADMOB) {
            return true;
        }
        return false;
    }

    /**
     * Requires all three flags to be true; ADMOB is not part of this check.
     */
    public boolean isNetworksInit() {
        return isHeliumInit && isIronSourceInit && isMaxInit;
    }

    /**
     * Delegates to the manager of whichever network serves rewarded ads; false when the format is
     * vetoed.
     */
    public boolean isRewardedAvailable() {
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.REWARDED);
        if (adNetwork == null) return false;
        switch (adNetwork) {
            case ADMOB:
                return AdMobManager.getInstance().isRewardedAvailable();
            case IRON_SOURCE:
                return IronSourceMediationManager.getInstance().isRewardedAvailable();
            case HELIUM:
                return HeliumManager.getInstance().isRewardedAvailable();
            case MAX:
                return MaxMediationManager.getInstance().isRewardedAvailable();
            default:
                return false;
        }

    }

    /**
     * Loads and shows a rewarded ad behind a loading dialog. The dialog's task runs after
     * rewardedAdTimeOut + 1000 ms, for example 9000 ms for an 8000 ms timeout. It closes the
     * dialog and calls onAdFailed unless isAdCallbackReceived has become true by then.
     */
    public void loadAndShowRewardedAd(Activity activity, RewardedLoadAndShowCallback showCallback, String scene) {
        // Reset before the request, so a flag left over from an earlier request cannot suppress
        // this request's timeout failure.
        isAdCallbackReceived = false;
        showProgressDialog(activity, true, () -> {
            dismissAlertDialog();
            if (!isAdCallbackReceived) {
                showCallback.onAdFailed();
            }
        }, AppsKitSDK.getInstance().getContext().getString(R.string.wait_while_sponsored_content_is_loading), rewardedAdTimeOut + 1000);
        // Recorded after the dialog is shown and before loading starts.
        rewardedLoadingStartTime = System.currentTimeMillis();
        loadRewarded(activity, new RewardedLoadCallback(this, showCallback,activity,scene),scene);

    }

    /**
     * Only ADMOB and MAX serve app-open ads here. Missing ids call onFailedToLoad, while a vetoed
     * format or another network returns without a callback.
     */
    public void loadAppOpen(Application application, String scene, AppOpenAdCallbacks appOpenAdCallbacks) {
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.APP_OPEN);
        if (adNetwork == null) return;
        switch (adNetwork) {
            case ADMOB:
                List<String> adsList = getIdsAgainstAdFormatAndScene(adsMap, AdFormat.APP_OPEN, scene);
                if (adsList==null || adsList.isEmpty()){
                    appOpenAdCallbacks.onFailedToLoad();
                    return;
                }
                AdMobManager.getInstance().loadAppOpenAd(application, adsList, appOpenAdCallbacks);
                break;
            case MAX:
                List<String> maxAdsList = getIdsAgainstAdFormatAndScene(maxSourceAdsmap, AdFormat.APP_OPEN, scene);
                if (maxAdsList==null || maxAdsList.isEmpty()){
                    appOpenAdCallbacks.onFailedToLoad();
                    return;
                }
                MaxMediationManager.getInstance().loadAppOpenAd(application, maxAdsList, appOpenAdCallbacks);
                break;
            default:
                break;
        }
    }

    /**
     * Starts only the networks named in networkOnFormatMap; ADMOB has no init step here. Each init
     * method also checks its own flag and keys.
     */
    public void manageNetworksInit() {
        if (searchIsNetworkRequired(AdNetwork.HELIUM)) {
            initHelium();
        }
        if (searchIsNetworkRequired(AdNetwork.IRON_SOURCE)) {
            initIronSource();
        }
        if (searchIsNetworkRequired(AdNetwork.MAX)) {
            initMax();
        }
    }

    /**
     * Runs at most once per instance. The flag is set before the preference is read, so if
     * IS_ONE_TIME_PRE_LOAD_ENABLED is false on the first call, later calls do not preload even
     * after it changes.
     */
    public void preLoadAds(Activity activity) {
        if (this.isAdPreLoaded) return;
        this.isAdPreLoaded = true;
        if (PreferencesManager.INSTANCE.getBooleanPreferences("IS_ONE_TIME_PRE_LOAD_ENABLED", false)) {
            // Both loads use the scene ONE_TIME_PRE_LOAD, so that scene must exist in the serving
            // network's map for anything to load.
            loadInterstitial(activity, "ONE_TIME_PRE_LOAD", new PreLoadInterstitialCallback(this));
            loadRewarded(activity, new PreLoadRewardedCallback(this), "ONE_TIME_PRE_LOAD");
        }
    }

    /**
     * Clears appExitTime when the gap since the recorded exit exceeds MIN_TIME_TO_SHOW_APP_OPEN,
     * compared without unit conversion. Example with a threshold of 5000: an exit at 100000 and an
     * entry at 106000 give 6000 > 5000, so app-open is allowed again; an entry at 104000 keeps it
     * blocked. With appExitTime already 0, it simply stays 0.
     */
    public void setAppEntranceTime(long currentEntranceTime) {
        long timeDifference = currentEntranceTime - appExitTime;
        if (timeDifference > PreferencesManager.INSTANCE.getIntegerPreferences("MIN_TIME_TO_SHOW_APP_OPEN", DEFAULT_MIN_TIME_TO_SHOW_APP_OPEN))
            appExitTime = 0;
    }

    /**
     * Any non-zero value blocks showAppOpen until setAppEntranceTime clears it.
     */
    public void setAppExitTime(long currentExitTime) {
        this.appExitTime = currentExitTime;
    }

    public void setCanShowAds(boolean canShow) {
        this.canShowAds = canShow;
    }

    /**
     * Reads the four test-id maps from preferences with unchecked casts to Map<String, String>;
     * the Type objects come from helper classes that are given this instance.
     */
    public void setDefaultAdIds() {
        PreferencesManager preferencesManager = PreferencesManager.INSTANCE;
        adMobDefaultIds = (Map<String, String>) preferencesManager.getCustomPreference("AdMOB_DEFAULT_IDS", new AdMobDefaultIdsType(this).getType());
        heliumDefaultIds = (Map<String, String>) preferencesManager.getCustomPreference("HELIUM_DEFAULT_IDS", new HeliumDefaultIdsType(this).getType());
        ironSourceDefaultIds = (Map<String, String>) preferencesManager.getCustomPreference("IRON_SOURCE_DEFAULT_IDS", new IronSourceDefaultIdsType(this).getType());
        maxDefaultIds = (Map<String, String>) preferencesManager.getCustomPreference("MAX_DEFAULT_IDS", new MaxDefaultIdsType(this).getType());
    }

    /**
     * Stores the list and refilters all FP lists at once, so it can be called before or after the
     * ad maps load.
     */
    public void setFeaturesAvailable(List<String> featuresList) {
        this.availableFeatureList = featuresList;
        adjustFpListForAvailableFeatures();
    }

    /**
     * Replaces the format-to-network map without going through AdsData and starts any network it
     * names; the argument must not be null, because manageNetworksInit iterates over it.
     */
    public void setNetworkOnFormatMap(Map<AdFormat, AdNetwork> networkOnFormatMap) {
        this.networkOnFormatMap = networkOnFormatMap;
        AppsKitSDKLogManager.getInstance().log(INFO, "NetworkOnFormatMap fetch as  : " + this.networkOnFormatMap);
        manageNetworksInit();
    }

    /**
     * App-open gates run in order: no other full-screen ad showing, no pending exit time, an
     * allowed network, and ids for the scene. Each of these failures calls onFailedToLoad.
     */
    public void showAppOpen(Activity activity, String scene, AppOpenAdCallbacks appOpenAdCallbacks) {
        if (isShowingAd()) {
            AppsKitSDKLogManager.getInstance().log(ERROR, "Can't show App Open Ad because already showing ad");
            appOpenAdCallbacks.onFailedToLoad();
            return;
        }
        //Manages time difference post other app open
        if (this.appExitTime != 0) {
            AppsKitSDKLogManager.getInstance().log(ERROR, "Can't show App Open Ad because Time Difference is " +
                    "Less then allowed Time Difference");
            appOpenAdCallbacks.onFailedToLoad();
            return;
        }
        AppsKitSDKLogManager.getInstance().log(ERROR, "In Request to show App Open Ad");
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.APP_OPEN);
        if (adNetwork == null) {
            appOpenAdCallbacks.onFailedToLoad();
            return;
        }
        switch (adNetwork) {
            case ADMOB:
                List<String> adsList = getIdsAgainstAdFormatAndScene(adsMap, AdFormat.APP_OPEN, scene);
                if (adsList==null || adsList.isEmpty()){
                    appOpenAdCallbacks.onFailedToLoad();
                    return;
                }
                AdMobManager.getInstance().showAppOpen(activity, adsList, appOpenAdCallbacks);
                break;
            case MAX:
                List<String> maxAdsList = getIdsAgainstAdFormatAndScene(maxSourceAdsmap, AdFormat.APP_OPEN, scene);
                if (maxAdsList==null || maxAdsList.isEmpty()){
                    appOpenAdCallbacks.onFailedToLoad();
                    return;
                }
                MaxMediationManager.getInstance().showAppOpen(activity, maxAdsList, appOpenAdCallbacks);
                break;
            default:
                break;
        }
    }

    /**
     * synchronized serializes callers of this method on the instance. No ids are resolved here;
     * the network manager shows the ad by scene.
     */
    public synchronized void showInterstitial(Activity activity, String scene) {
        if (isShowingAd()) {
            AppsKitSDKLogManager.getInstance().log(ERROR, "Can't show Interstitial Ad because already showing ad");
            return;
        }
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.INTERSTITIAL);
        if (adNetwork == null) return;
        switch (adNetwork) {
            case ADMOB:
                AdMobManager.getInstance().showInterstitial(activity, scene);
                break;
            case IRON_SOURCE:
                IronSourceMediationManager.getInstance().showInterstitial(scene, activity);
                break;
            case HELIUM:
                HeliumManager.getInstance().showInterstitial(activity, scene);
                break;
            case MAX:
                MaxMediationManager.getInstance().showInterstitial(activity, scene);
                break;
        }
    }

    /**
     * A busy state reports onRewardedFailedToShow, while a vetoed format returns without a
     * callback.
     */
    public void showRewarded(Activity activity, String scene,
                             RewardedAdCallbacks adsCallback) {
        if (isShowingAd()) {
            AppsKitSDKLogManager.getInstance().log(ERROR, "Can't show Rewarded Ad because already showing ad");
            adsCallback.onRewardedFailedToShow();
            return;
        }
        AdNetwork adNetwork = getAdNetworkAgainstFormat(AdFormat.REWARDED);
        if (adNetwork == null) return;
        switch (adNetwork) {
            case ADMOB:
                AdMobManager.getInstance().showRewardedAd(activity, scene, adsCallback);
                break;
            case IRON_SOURCE:
                IronSourceMediationManager.getInstance().showRewarded(scene, adsCallback);
                break;
            case HELIUM:
                HeliumManager.getInstance().showRewarded(activity, scene, adsCallback);
                break;
            case MAX:
                MaxMediationManager.getInstance().showRewarded(activity, scene, adsCallback);
                break;
        }
    }

    /**
     * On first use, creates the entry with the given state; otherwise updates the existing
     * TrackAdState in place. isShowingAd reads these states.
     */
    public void updateAdState(AdFormat adFormat, AdState status) {
        TrackAdState trackAdState = adsStateMap.get(adFormat);
        if (trackAdState == null) {
            trackAdState = new TrackAdState(status);
        } else {
            trackAdState.setAdState(status);
        }
        adsStateMap.put(adFormat, trackAdState);
    }

    /**
     * Increments NO_OF_CLICKS and, past the first CLKS_TO_START_ADS clicks, sets the interstitial
     * flag on every UPDATE_CLICKS_TO_ADS-th click. Example with CLKS_TO_START_ADS at 5 and the
     * default 3: clicks up to 5 return early, and at 6 and 7 the remainders 1 and 2 do nothing. At
     * 8, (8 - 5) % 3 == 0 sets the flag, and it matches again at 11.
     */
    public void updateClicks() {
        PreferencesManager preferencesManager = PreferencesManager.INSTANCE;
        preferencesManager.addInPreferences("NO_OF_CLICKS", preferencesManager.getIntegerPreferences("NO_OF_CLICKS") + 1);
        AppsKitSDKLogManager.getInstance().log(INFO, "Clicks updated the new clicks are : " + preferencesManager.getIntegerPreferences("NO_OF_CLICKS"));
        if (preferencesManager.getIntegerPreferences("NO_OF_CLICKS") <= preferencesManager.getIntegerPreferences("CLKS_TO_START_ADS", DEFAULT_CLKS_TO_START_ADS))
            return;

        // A stored 0 is rewritten as 1 because the modulo below would otherwise throw
        // ArithmeticException; with 1, every click past the threshold matches.
        if (preferencesManager.getIntegerPreferences("UPDATE_CLICKS_TO_ADS", 3) == 0) {
            preferencesManager.addInPreferences("UPDATE_CLICKS_TO_ADS", 1);
        }

        if ((preferencesManager.getIntegerPreferences("NO_OF_CLICKS") - preferencesManager.getIntegerPreferences("CLKS_TO_START_ADS", DEFAULT_CLKS_TO_START_ADS)) %
                preferencesManager.getIntegerPreferences("UPDATE_CLICKS_TO_ADS", 3) == 0) {
            AppsKitSDKLogManager.getInstance().log(INFO, "The Clicks Condition Matched at total Clicks " + preferencesManager.getIntegerPreferences("NO_OF_CLICKS") + " where " +
                    preferencesManager.getIntegerPreferences("CLKS_TO_START_ADS", DEFAULT_CLKS_TO_START_ADS) + " Clicks are not included");
            clicksReadyToShowInterstitial = true;
        }
    }

    /**
     * Time-based and click-and-time-based pacing measure their gap from this value.
     */
    public void updateLastInterstitialShownTime() {
        this.lastInterstitialShownTime = System.currentTimeMillis();
        AppsKitSDKLogManager.getInstance().log(INFO, "Time saved as : " + AppsKitSDKUtils.convertTimeToStandardFormat(lastInterstitialShownTime));
    }

}
