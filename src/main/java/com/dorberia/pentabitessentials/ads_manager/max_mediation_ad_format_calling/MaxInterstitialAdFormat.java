/*
 * Loads and shows interstitial ads from an ordered list of entries. Each entry is either a MAX ad
 * unit id or one of the markers "FP" and "CP", which stand for a promotion string picked locally.
 * loadInterstitial acts on the head entry: a marker picks the next promotion string, and a MAX id
 * starts an SDK load whose results come back to this object's listener methods. onAdLoadFailed
 * hands control to retryInterstitialAd, which walks the same list using tryNumber. A successful
 * promotion pick is remembered per placeholder until showInterstitial consumes it, and every state
 * change is mirrored to the shared ads manager.
 */
package com.dorberia.pentabitessentials.ads_manager.max_mediation_ad_format_calling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.dorberia.pentabitessentials.ads_manager.AdNetwork;
import com.dorberia.pentabitessentials.ads_manager.AppsKitSDKAdsManager;
import com.dorberia.pentabitessentials.ads_manager.activities.CPAdActivity;
import com.dorberia.pentabitessentials.ads_manager.ad_utils.AdState;
import com.dorberia.pentabitessentials.ads_manager.ad_utils.AdsUtils;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.AdsCallback;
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

class MaxInterstitialAdFormat implements MaxAdListener, MaxAdRevenueListener {
    Context context = null;
    MaxInterstitialAd interstitialAd;
    /**
     * Holds the ad from onAdLoaded; it is cleared when the ad is hidden, fails to display or the
     * retry list runs out, and while it is set loadInterstitial reports loaded without creating a
     * new load.
     */
    MaxAd maxInterstitialAd;
    AdsCallback intCallback = null;
    /**
     * Index into interstitialCurrentLoadingIds of the entry being tried; loadInterstitial resets
     * it to 0 and each retry advances it by one.
     */
    int tryNumber = 0;
    /**
     * Counts consecutive CP entries rejected for bad URLs; it goes back to 0 on a good entry or
     * after the fourth rejection.
     */
    int cpCheckTry = 0;
    long startTime;
    AdState interstitialState = AdState.IDLE;
    String placeholder;
    List<String> interstitialIds = new ArrayList<>();
    List<String> interstitialCurrentLoadingIds = new ArrayList<>();
    String currentPlaceHolder;
    List<String> fpIds = new ArrayList<>();
    List<String> cpIds = new ArrayList<>();
    /**
     * Comma-split parts of the most recently picked CP entry; showInterstitialCpAd reads it, so
     * every placeholder marked as loaded shows this latest pick.
     */
    String[] cpId = null;
    String[] fpId = null;
    /**
     * Placeholders whose promotion has been picked but not yet shown; showInterstitial removes the
     * placeholder when it shows it.
     */
    List<String> cpLoadedPlaceholdersList = new ArrayList<>();
    List<String> fpLoadedPlaceholdersList = new ArrayList<>();
    /**
     * Picks the next CP entry in rotation and returns true if it can be shown; a valid entry
     * splits by commas into at least a name, an image path and a click action.
     */
    private boolean loadCpInterstitialAd(String placeHolder) {
        if (cpIds == null || cpIds.isEmpty()) return false;

        // The rotation index is saved in preferences, so it carries across instances. Example:
        // with three entries and a stored 2, entry 2 is used and 0 is saved; a stored 5 from a
        // longer earlier list falls back to entry 0, and 1 is saved.
        int lastCpIndex = PreferencesManager.INSTANCE.getIntegerPreferences("LAST_CP_INDEX");
        if (lastCpIndex >= cpIds.size()) lastCpIndex = 0;
        cpId = cpIds.get(lastCpIndex).split(",");

        lastCpIndex++;
        if (lastCpIndex >= cpIds.size()) lastCpIndex = 0;
        PreferencesManager.INSTANCE.addInPreferences("LAST_CP_INDEX", lastCpIndex);

        // An entry with fewer than three parts fails at once without trying another entry,
        // although the index has already advanced.
        if (cpId.length < 3) {
            updateInterstitialAdState(AdState.IDLE);
            return false;
        }
        if (!AdsUtils.INSTANCE.isValidUrl(cpId[1]) || !AdsUtils.INSTANCE.isValidUrl(cpId[2])) {
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "MAX: Failed to load CP in try : " + cpCheckTry);
            // Each rejected entry advances the rotation and tries the next one; the fourth
            // rejection in a row stops the search with false, even if the list holds valid entries
            // that were not reached.
            cpCheckTry++;
            if (cpCheckTry > 3) {
                //Load other ads format
                cpCheckTry=0;
                return false;
            } else {
                return loadCpInterstitialAd(placeHolder);
            }
        } else {
            cpCheckTry = 0;
            try {
                // A reporting failure is only logged, so the entry still counts as loaded.
                AppsKitSDKLogManager.getInstance().reportAdEvent(
                        AppsKitSDKEventCreator.getInstance().getAdEventBundle(
                                AdType.cross_promotion,
                                placeHolder,
                                ReportAdEventType.request,
                                ReportAdFormat.interstitial,
                                null,
                                null,
                                "CP",
                                null, null,
                                cpId[0]
                        ));
            } catch (Exception e) {
                e.printStackTrace();
                AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Error in reporting CP request in MAX interstitial as : " + e.getMessage());
            }

            return true;
        }
    }
    /**
     * Same rotation as the CP picker but over fpIds with its own preference key; an FP entry needs
     * at least five comma parts and is not checked for URLs.
     */
    private boolean loadFpInterstitialAd(String placeHolder) {
        if (fpIds == null || fpIds.isEmpty()) return false;

        int lastFpIndex = PreferencesManager.INSTANCE.getIntegerPreferences("LAST_FP_INDEX");
        if (lastFpIndex >= fpIds.size()) lastFpIndex = 0;
        fpId = fpIds.get(lastFpIndex).split(",");

        lastFpIndex++;
        if (lastFpIndex >= fpIds.size()) lastFpIndex = 0;
        PreferencesManager.INSTANCE.addInPreferences("LAST_FP_INDEX", lastFpIndex);

        if (fpId.length < 5) {
            updateInterstitialAdState(AdState.IDLE);
            return false;
        }
        try {
            AppsKitSDKLogManager.getInstance().reportAdEvent(
                    AppsKitSDKEventCreator.getInstance().getAdEventBundle(
                            AdType.feature_promotion,
                            placeHolder,
                            ReportAdEventType.request,
                            ReportAdFormat.interstitial,
                            null,
                            null,
                            "FP",
                            null, null,
                            fpId[0]
                    ));
        } catch (Exception e) {
            e.printStackTrace();
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Error in reporting FP request in MAX interstitial as : " + e.getMessage());
        }

        return true;

    }
    /**
     * Called after a MAX load fails; it moves to the next entry of interstitialCurrentLoadingIds.
     * Example: with [a, "CP", b], a failure of a tries CP, and if no CP entry can be picked the
     * recursive call loads b.
     */
    private void retryInterstitialAd() {
        tryNumber++;

        // Past the last entry, the whole chain has failed, so the state becomes FAILED_TO_LOAD and
        // the callback hears it once.
        if (tryNumber >= (interstitialCurrentLoadingIds.size())) {
            maxInterstitialAd = null;
            updateInterstitialAdState(AdState.FAILED_TO_LOAD);
            if (intCallback != null)
                intCallback.onFailedToLoad();
        } else {
            // The MAX load has ended: a promotion entry leaves the state IDLE, a MAX id sets
            // LOADING again.
            updateInterstitialAdState(AdState.IDLE);
            if (interstitialCurrentLoadingIds.get(tryNumber).equals("FP")) {
                if (fpLoadedPlaceholdersList.contains(currentPlaceHolder)) {
                    if (intCallback != null)
                        intCallback.onLoaded();
                } else if (loadFpInterstitialAd(currentPlaceHolder)) {
                    fpLoadedPlaceholdersList.add(currentPlaceHolder);
                    if (intCallback != null)
                        intCallback.onLoaded();
                } else {
                    if (interstitialCurrentLoadingIds.size() > 1) {
                        // The recursive call advances tryNumber again, so a failed promotion
                        // marker is skipped in favour of the next entry.
                        retryInterstitialAd();
                    } else {
                        if (intCallback != null)
                            intCallback.onFailedToLoad();
                    }
                }
            } else if (interstitialCurrentLoadingIds.get(tryNumber).equals("CP")) {
                if (cpLoadedPlaceholdersList.contains(currentPlaceHolder)) {
                    if (intCallback != null)
                        intCallback.onLoaded();
                } else if (loadCpInterstitialAd(currentPlaceHolder)) {
                    cpLoadedPlaceholdersList.add(currentPlaceHolder);
                    if (intCallback != null)
                        intCallback.onLoaded();
                } else {
                    if (interstitialCurrentLoadingIds.size() > 1) {
                        retryInterstitialAd();
                    } else {
                        if (intCallback != null)
                            intCallback.onFailedToLoad();
                    }
                }
            } else {
                // The context must be an Activity, otherwise the cast throws; the new ad replaces
                // the previous one and routes its events back to this object.
                interstitialAd = new MaxInterstitialAd(interstitialCurrentLoadingIds.get(tryNumber), (Activity) context);

                // startTime is read in onAdLoaded and onAdLoadFailed to log how many seconds the
                // load took.
                startTime = System.currentTimeMillis();
                interstitialAd.setListener(this);
                interstitialAd.setRevenueListener(this);
                try {
                    AppsKitSDKLogManager.getInstance().reportAdEvent(
                            AppsKitSDKEventCreator.getInstance().getAdEventBundle(
                                    AdType.advertising,
                                    currentPlaceHolder,
                                    ReportAdEventType.request,
                                    ReportAdFormat.interstitial,
                                    null,
                                    "max",
                                    interstitialCurrentLoadingIds.get(tryNumber),
                                    null, null
                            ));
                } catch (Exception e) {
                    e.printStackTrace();
                    AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Error in reporting request in MAX interstitial as : " + e.getMessage());
                }
                updateInterstitialAdState(AdState.LOADING);
                interstitialAd.loadAd();
            }
        }
    }
    /**
     * Stores the callback, context and placeholder before any check, so a MAX load already in
     * progress reports to the newest callback.
     */
    public void loadInterstitial(Context context, List<String> interstitialIds, AdsCallback callback, String placeholder) {
        this.interstitialIds = interstitialIds;
        intCallback = callback;
        this.context = context;
        this.placeholder = placeholder;
        // The FP branch runs before the remove-ads preference is read, so feature promotions load
        // even when that preference is set.
        if (interstitialIds.get(0).equals("FP")) {
            if (fpLoadedPlaceholdersList.contains(placeholder)) {
                if (callback != null)
                    callback.onLoaded();
            } else if (loadFpInterstitialAd(placeholder)) {
                fpLoadedPlaceholdersList.add(placeholder);
                if (callback != null)
                    callback.onLoaded();
            } else {
                if (interstitialIds.size() > 1) {
                    // The head entry is dropped from a copy, leaving the caller's list unchanged.
                    // The recursive call stores the shortened list in interstitialIds, and reloads
                    // after a show reuse it. The fallback load reports to the same callback.
                    List<String> newList = new ArrayList<>(interstitialIds);
                    newList.remove(0);
                    loadInterstitial(context, newList, callback, placeholder);
                } else {
                    if (callback != null)
                        callback.onFailedToLoad();
                }
            }
            return;
        }
        // The remove-ads preference blocks CP and MAX loading and reports failure to the caller.
        boolean isAdRemoved = PreferencesManager.INSTANCE.getBooleanPreferences("REMOVE_ADS");
        if (isAdRemoved) {
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Remove Ads Purchased don't load Interstitial");
            if (callback != null)
                callback.onFailedToLoad();
            return;
        }

        // isEligibleToShowDialog is called only for CP and MAX heads, and only when ads are not
        // removed.
        if (callback != null)
            callback.isEligibleToShowDialog();

        if (interstitialIds.get(0).equals("CP")) {
            if (cpLoadedPlaceholdersList.contains(placeholder)) {
                if (callback != null)
                    callback.onLoaded();
            } else if (loadCpInterstitialAd(placeholder)) {
                cpLoadedPlaceholdersList.add(placeholder);
                if (callback != null)
                    callback.onLoaded();
            } else {
                if (interstitialIds.size() > 1) {
                    List<String> newList = new ArrayList<>(interstitialIds);
                    newList.remove(0);
                    loadInterstitial(context, newList, callback, placeholder);
                } else {
                    if (callback != null)
                        callback.onFailedToLoad();
                }
            }
            return;
        }

        // A MAX ad loaded earlier is reported as loaded again rather than replaced.
        if (maxInterstitialAd != null) {
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Interstitial Ad already loaded in max");
            if (callback != null)
                callback.onLoaded();
            return;
        }
        // While a load is in progress this call returns without notifying the callback; it will
        // hear the result of the running load because intCallback was already replaced.
        if (interstitialState == AdState.LOADING) {
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Interstitial previous loading call is still in progress ");
            return;
        }
        tryNumber = 0;
        // The retry walk uses the same list object that the caller passed in, starting at index 0.
        interstitialCurrentLoadingIds = interstitialIds;
        currentPlaceHolder = placeholder;
        intCallback = callback;

        interstitialAd = new MaxInterstitialAd(interstitialIds.get(0), (Activity) context);

        startTime = System.currentTimeMillis();
        interstitialAd.setListener(this);
        interstitialAd.setRevenueListener(this);
        try {
            AppsKitSDKLogManager.getInstance().reportAdEvent(
                    AppsKitSDKEventCreator.getInstance().getAdEventBundle(
                            AdType.advertising,
                            placeholder,
                            ReportAdEventType.request,
                            ReportAdFormat.interstitial,
                            null,
                            "max",
                            interstitialIds.get(0),
                            null, null
                    ));
        } catch (Exception e) {
            e.printStackTrace();
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Error in reporting request in MAX interstitial as : " + e.getMessage());
        }
        // The state is set to LOADING before loadAd, so a repeated call that arrives during the
        // load stops at the LOADING check.
        updateInterstitialAdState(AdState.LOADING);
        interstitialAd.loadAd();
    }
    @Override
    public void onAdClicked(MaxAd ad) {
        // Clicks are reported under the placeholder stored by the last loadInterstitial call.
        try {
            AppsKitSDKLogManager.getInstance().reportAdEvent(
                    AppsKitSDKEventCreator.getInstance().getAdEventBundle(
                            AdType.advertising,
                            placeholder,
                            ReportAdEventType.click,
                            ReportAdFormat.interstitial,
                            ad.getNetworkName(),
                            "max",
                            ad.getAdUnitId(),
                            null, null
                    ));
        } catch (Exception e) {
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Error in record click event of interstitial in Max as : " + e.getMessage());
        }
    }
    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // Reports each paid impression with its revenue, network, placement and the SDK's country
        // code; the placeholder slot of the event is left null.
        double revenue = ad.getRevenue();
        String countryCode = AppLovinSdk.getInstance(context).getConfiguration().getCountryCode();
        String networkName = ad.getNetworkName();
        String placement = ad.getPlacement();
        String adUnitId = ad.getAdUnitId();
        String format = ad.getFormat().getLabel();

        AppsKitSDKLogManager.getInstance().logD0Imp(context, AdFormat.INTERSTITIAL, AdNetwork.MAX);

        AppsKitSDKLogManager.getInstance().reportAdEvent(
                AppsKitSDKEventCreator.getInstance().getAdEventBundle(
                        AdType.advertising,
                        null,
                        ReportAdEventType.impression,
                        ReportAdFormat.interstitial,
                        networkName,
                        "max",
                        placement,
                        countryCode,
                        revenue
                ));

        // Impression-level revenue is sent to Firebase in USD only when this preference is true;
        // it defaults to false.
        boolean isImpressionLevelRevenueIntEnabled = PreferencesManager.INSTANCE.getBooleanPreferences("IS_IMP_LVL_REV_INT_ENABLED", false);
        if (isImpressionLevelRevenueIntEnabled) {
            try {
                AppsKitSDKLogManager.getInstance().logImpression("appLovin", adUnitId, networkName, format, revenue, "USD", AppsKitSDKRevenueReportingPlatform.FIREBASE);
            } catch (Exception e) {
                AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Error in revenue of Max as : " + e.getMessage());
            }

        }
    }
    /**
     * Synchronized so that two callers cannot consume the same loaded placeholder.
     */
    public synchronized void showInterstitial(Activity activity, String placeHolder) {


        // The FP path does not check the remove-ads preference, matching loadInterstitial; the
        // placeholder is removed before showing, so each pick shows at most once.
        if (fpLoadedPlaceholdersList.contains(placeHolder)) {
            fpLoadedPlaceholdersList.remove(placeHolder);
            try {
                showFpInterstitialAd(activity, placeHolder);
            } catch (Exception e) {
                // If the promotion cannot be shown, the showing flag is cleared so the manager
                // does not stay marked as busy.
                AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
                AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Failed to show FP as : " + e.getMessage());
            }
            boolean isLoadAfterShowEnabled = PreferencesManager.INSTANCE.getBooleanPreferences("IS_LOAD_AFTER_SHOW_ENABLED", false);
            if (isLoadAfterShowEnabled) {
                // The reload reuses the stored interstitialIds, which after a fallback is the
                // shortened list, and passes no callback.
                loadInterstitial(activity, interstitialIds, null, placeHolder);
            }

        } else {
            boolean isAdRemoved = PreferencesManager.INSTANCE.getBooleanPreferences("REMOVE_ADS");
            if (isAdRemoved) {
                AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Remove Ads Purchased don't show Interstitial");
                return;
            }

            // The showing flag is set before the CP or MAX path is chosen, and each failure exit
            // below clears it again.
            AppsKitSDKAdsManager.INSTANCE.setShowingAd(true);
            if (cpLoadedPlaceholdersList.contains(placeHolder)) {
                cpLoadedPlaceholdersList.remove(placeHolder);
                showInterstitialCpAd(activity, placeHolder);
                boolean isLoadAfterShowEnabled = PreferencesManager.INSTANCE.getBooleanPreferences("IS_LOAD_AFTER_SHOW_ENABLED", false);
                if (isLoadAfterShowEnabled) {
                    // The reload gets an empty callback, so its results are ignored.
                    loadInterstitial(activity, interstitialIds, new AdsCallback() {
                        @Override
                        public void onLoaded() {

                        }

                        @Override
                        public void onFailedToLoad() {

                        }
                    }, placeHolder);
                }
            } else {
                // Without a loaded MAX ad nothing is shown and the state returns to IDLE.
                if (maxInterstitialAd == null) {
                    updateInterstitialAdState(AdState.IDLE);
                    AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
                    AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Can't show Interstitial because mInterstitialAd : null");
                    return;
                }
                // The ad is shown on the most recently created MAX instance, which is the one
                // onAdLoaded reported.
                interstitialAd.showAd();
            }
        }
    }
    /**
     * Preloads the second comma part of each entry as an image; entries with fewer than two parts
     * are skipped.
     */
    private void preloadAdImages(List<String> adId) {

        for (String id : adId) {
            String[] idParts = id.split(",");
            if (idParts.length > 1) {
                String previewPath = idParts[1];
                AppsKitSDKUtils.preloadImage(previewPath, AppsKitSDK.getInstance().getContext());
            }
        }
    }
    private void showFpInterstitialAd(Activity activity, String placeHolder) {
        AppsKitSDKAdsManager.INSTANCE.setShowingAd(true);

        // fpId is whichever entry loadFpInterstitialAd picked last; it is null if no pick has been
        // made yet.
        if (fpId == null || fpId.length < 5) {
            updateInterstitialAdState(AdState.IDLE);
            AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, MessageFormat.format("Fail to show FP Interstitial Ad for  cpId : {0}", fpId));
            return;
        }

        // A fifth part equal to "1" selects the dialog; any other value selects the bottom sheet.
        if (fpId[4].equals("1")) {
            AdsUtils.INSTANCE.showFpDialog(activity, fpId[0], fpId[1], fpId[2], fpId[3], placeHolder);
        } else {
            // The bottom sheet needs the activity to be an AppsKitSDKBaseActivity, otherwise the
            // cast throws; showInterstitial catches this and clears the showing flag.
            FeaturePromotionBottomSheet.newInstance(fpId[0], fpId[1], fpId[2], fpId[3]
                    , placeHolder).show(((AppsKitSDKBaseActivity) activity).getSupportFragmentManager(), "FP_BOTTOM_SHEET");//Show Bottom Sheet
        }
    }
    private synchronized void showInterstitialCpAd(Activity activity, String placeHolder) {
        if (cpId == null || cpId.length < 3) {
            AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, MessageFormat.format("Fail to show CP Interstitial Ad for  cpId : {0}", cpId));
            return;
        }

        // Passes the entry's name, image path and click action, plus the placeholder, to the
        // activity that displays the promotion.
        Intent intent = new Intent(activity, CPAdActivity.class);
        intent.putExtra("CP_NAME", cpId[0])
                .putExtra("LOAD_AD_IMAGE_PATH", cpId[1])
                .putExtra("AD_CLICK_ACTION", cpId[2])
                .putExtra("PLACE_HOLDER", placeHolder);
        activity.startActivity(intent);
    }
    /**
     * Keeps the local state and the ads manager's state for the interstitial format in step.
     */
    private void updateInterstitialAdState(AdState adState) {
        interstitialState = adState;
        AppsKitSDKAdsManager.INSTANCE.updateAdState(AdFormat.INTERSTITIAL, adState);
    }
    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        updateInterstitialAdState(AdState.IDLE);
        AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
        // Clearing the ad lets the next loadInterstitial start a fresh load instead of reporting
        // this ad as loaded.
        maxInterstitialAd = null;
        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Interstitial fail to show reason : " + maxError.getMessage());
    }
    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        updateInterstitialAdState(AdState.SHOWING);
        AppsKitSDKAdsManager.INSTANCE.setShowingAd(true);
    }
    @Override
    public void onAdHidden(MaxAd maxAd) {
        // The ad is cleared before the reload below, so the reload is not stopped by the
        // already-loaded check; the DISMISSED state also gets it past the LOADING check.
        maxInterstitialAd = null;
        AppsKitSDKAdsManager.INSTANCE.updateLastInterstitialShownTime();
        updateInterstitialAdState(AdState.DISMISSED);
        AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
        boolean isLoadAfterShowEnabled = PreferencesManager.INSTANCE.getBooleanPreferences("IS_LOAD_AFTER_SHOW_ENABLED", false);
        if (isLoadAfterShowEnabled) {
            loadInterstitial(context, interstitialIds, null, placeholder);
        }
    }
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        long endTime = System.currentTimeMillis();
        // Whole seconds by integer division, e.g. 2500 ms logs 2.
        long time = (endTime - startTime) / 1000;
        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Interstitial Failed in Time " + time + " reason : " + maxError.getMessage());
        // The retry picks the next entry or, past the end, reports failure.
        retryInterstitialAd();
    }
    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // The state is set and the ad stored before the callback runs, so a show requested from
        // onLoaded finds it ready.
        updateInterstitialAdState(AdState.LOADED);
        maxInterstitialAd = maxAd;
        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Max Interstitial Loaded with info : \n" + maxAd.toString());
        long endTime = System.currentTimeMillis();
        long time = (endTime - startTime) / 1000;
        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Interstitial Loaded in time " + time);
        if (intCallback != null)
            intCallback.onLoaded();
    }
    /**
     * The list is assigned before preloading, so a preload exception, including one from a null
     * list, leaves it set; loadCpInterstitialAd treats null or empty as no CP available.
     */
    public void setCpIds(List<String> cpIds) {
        this.cpIds = cpIds;
        try {
            preloadAdImages(cpIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as setCpIds for feature promotion entries, which loadFpInterstitialAd rotates through.
     */
    public void setFpIds(List<String> fpIds) {
        this.fpIds = fpIds;
        try {
            preloadAdImages(fpIds);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
