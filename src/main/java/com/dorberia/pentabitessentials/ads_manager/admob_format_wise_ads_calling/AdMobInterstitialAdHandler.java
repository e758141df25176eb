/*
 * Manages interstitial ads from a single ordered list of entries, where each entry is either an
 * AdMob ad unit id or the marker "FP" or "CP". loadInterstitial resolves the head of the list. FP
 * and CP entries resolve on the spot from rotating, comma-separated config strings. An AdMob unit
 * id starts an asynchronous load whose failure callback walks on through the rest of the list.
 * showInterstitial later serves, in order, an FP placeholder, a CP placeholder, or the loaded
 * AdMob ad. Every state change is mirrored to AppsKitSDKAdsManager through updateAdState.
 */
package com.dorberia.pentabitessentials.ads_manager.admob_format_wise_ads_calling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dorberia.pentabitessentials.ads_manager.AdNetwork;
import com.dorberia.pentabitessentials.ads_manager.AppsKitSDKAdsManager;
import com.dorberia.pentabitessentials.ads_manager.ExceptionLogger;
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

/**
 * The handler is itself the load callback passed to InterstitialAd.load, so successes and failures
 * come back into this same object and its shared fields.
 */
final class AdMobInterstitialAdHandler extends InterstitialAdLoadCallback {

    /**
     * Holds the loaded AdMob ad. It is set in onAdLoaded and cleared after dismissal, after a show
     * failure or when the waterfall runs out, so a non-null value means an ad is ready to show.
     */
    InterstitialAd mInterstitialAd;
    /**
     * The local copy of the state. It is read by loadInterstitial to avoid starting a second load
     * while one is LOADING.
     */
    AdState adState = AdState.IDLE;
    Context context;
    /**
     * postLoadAdIds is the list given to the last loadInterstitial call and is reused for reloads
     * after a show. currentLoadingAdIds is the list the running waterfall indexes with tryNumber.
     */
    List<String> postLoadAdIds, currentLoadingAdIds;
    /**
     * currentLoadingPlaceholder tags FP/CP results found during the waterfall.
     * lastRequestPlaceHolder is the placeholder reused when reloading after dismissal.
     */
    String currentLoadingPlaceholder, lastRequestPlaceHolder;
    AdsCallback callback;
    /**
     * adSourceName is filled once an ad loads. showRequestPlaceholder tags the click and
     * impression reports with the placeholder passed to showInterstitial.
     */
    String adSourceName, showRequestPlaceholder;
    long startTime;
    /**
     * Position in currentLoadingAdIds of the entry being tried. It is reset to 0 per load and
     * raised once per failure.
     */
    int tryNumber = 0;
    List<String> cpIds = new ArrayList<>();
    List<String> fpIds = new ArrayList<>();
    /**
     * The split fields of the last chosen CP and FP config entries. They are read later when
     * showing.
     */
    String[] cpId = null, fpId = null;
    /**
     * Placeholders that already have a CP or FP result ready. Each placeholder is removed when
     * shown, so one load yields at most one show.
     */
    List<String> cpLoadedPlaceholdersList = new ArrayList<>();
    List<String> fpLoadedPlaceholdersList = new ArrayList<>();
    /**
     * Counts consecutive CP entries rejected for invalid URLs within one loadCpInterstitialAd call
     * chain.
     */
    int cpCheckTry = 0;

    /**
     * Starts the AdMob waterfall at the first entry. The caller has already ruled out "FP" and
     * "CP" for index 0, but later indexes are handled in onAdFailedToLoad.
     */
    private void loadAdMobInterstitialAd(Context context, List<String> postLoadAdIds, String lastRequestPlaceHolder) {
        tryNumber = 0;
        startTime = System.currentTimeMillis();
        currentLoadingAdIds = postLoadAdIds;
        currentLoadingPlaceholder = lastRequestPlaceHolder;
        try {
            // A reporting failure is only logged, so the load below still runs.
            AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(AdType.advertising, lastRequestPlaceHolder, ReportAdEventType.request, ReportAdFormat.interstitial, null, "admob", postLoadAdIds.get(0), null, null));
        } catch (Exception e) {
            e.printStackTrace();
            AdErrorLogger.logError(e, new StringBuilder("Error in reporting request in AdMob interstitial as : "), AppsKitSDKLogManager.getInstance(), "PTB_LOG_ADS", AppsKitSDKLogType.ERROR);
        }
        // LOADING is set before the asynchronous load so a concurrent loadInterstitial sees it and
        // does not start another request.
        updateAdState(AdState.LOADING);
        try {
            // Passes this object as the callback. The outcome arrives in onAdLoaded or
            // onAdFailedToLoad.
            InterstitialAd.load(context, postLoadAdIds.get(0), new AdRequest.Builder().build(), this);
        } catch (Exception e) {
            // If the call itself throws, no callback will ever arrive, so the state is returned to
            // IDLE to allow a later load.
            updateAdState(AdState.IDLE);
            AdErrorLogger.logError(e, new StringBuilder("Interstitial Post load fail with error : "), AppsKitSDKLogManager.getInstance(), "PTB_LOG_ADS", AppsKitSDKLogType.ERROR);
        }
        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Interstitial Try No. " + tryNumber + " With ID -> " + postLoadAdIds.get(0));
    }

    /**
     * Picks the next CP entry in round-robin order and reports a request for it. It returns true
     * only when the entry has at least three fields and fields 1 and 2 pass the URL check.
     */
    private boolean loadCpInterstitialAd(String lastRequestPlaceHolder) {
        if (cpIds != null && !cpIds.isEmpty()) {
            PreferencesManager preferencesManager = PreferencesManager.INSTANCE;
            // The rotation index is stored in preferences, so it carries on across handler
            // instances and app restarts.
            int index = preferencesManager.getIntegerPreferences("LAST_CP_INDEX");
            // The stored index can go out of range if the list shrank. For example, a stored 5
            // with three entries falls back to 0.
            if (index >= cpIds.size())
                index = 0;
            cpId = cpIds.get(index).split(",");
            // The index is advanced and wrapped before validation, so a rejected entry is still
            // skipped next time. With three entries and index 2, entry 2 is used and 0 is stored.
            preferencesManager.addInPreferences("LAST_CP_INDEX", ++index >= cpIds.size() ? 0 : index);
            // Too few fields returns false at once, without the URL retry below.
            if (cpId.length < 3) {
                return false;
            }
            if (!AdsUtils.INSTANCE.isValidUrl(cpId[1]) || !AdsUtils.INSTANCE.isValidUrl(cpId[2])) {
                AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "ADMOB : Failed to load CP in try : " + cpCheckTry);
                // Each invalid entry recurses to the next one. The fourth consecutive rejection
                // makes cpCheckTry 4, which is more than 3, so it resets and gives up after at
                // most four entries.
                if (++cpCheckTry > 3) {
                    cpCheckTry = 0;
                    return false;
                }
                return loadCpInterstitialAd(lastRequestPlaceHolder);
            }
            // A valid entry resets the counter so the next call starts its retry budget fresh.
            cpCheckTry = 0;
            try {
                AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(AdType.cross_promotion, lastRequestPlaceHolder, ReportAdEventType.request, ReportAdFormat.interstitial, null, null, "CP", null, null, cpId[0]));
            } catch (Exception e) {
                e.printStackTrace();
                ExceptionLogger.logExceptionDetails(e, new StringBuilder("Error in reporting CP request in AdMob interstitial as : "), AppsKitSDKLogManager.getInstance(), AppsKitSDKLogType.ERROR);
            }
            return true;
        }
        return false;
    }

    /**
     * Same round-robin selection as the CP path but for FP entries. It needs at least five fields
     * and does no URL check.
     */
    private boolean loadFpInterstitialAd(String lastRequestPlaceHolder) {
        if (fpIds == null || fpIds.isEmpty()) {
            return false;
        }
        PreferencesManager preferencesManager = PreferencesManager.INSTANCE;
        int index = preferencesManager.getIntegerPreferences("LAST_FP_INDEX");
        if (index >= fpIds.size())
            index = 0;
        fpId = fpIds.get(index).split(",");
        preferencesManager.addInPreferences("LAST_FP_INDEX", ++index >= fpIds.size() ? 0 : index);
        // The fifth field is later used to choose between dialog and bottom sheet, so shorter
        // entries are rejected.
        if (fpId.length < 5) {
            return false;
        }
        try {
            AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(AdType.feature_promotion, lastRequestPlaceHolder, ReportAdEventType.request, ReportAdFormat.interstitial, null, null, "FP", null, null, fpId[0]));
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionLogger.logExceptionDetails(e, new StringBuilder("Error in reporting FP request in AdMob interstitial as : "), AppsKitSDKLogManager.getInstance(), AppsKitSDKLogType.ERROR);
        }
        return true;
    }

    /**
     * Records which mediated source served the ad, for the click and impression reports.
     */
    private void setAdSource() {
        try {
            // Any missing link in this call chain throws and is caught below, leaving adSourceName
            // at its previous value.
            adSourceName = mInterstitialAd.getResponseInfo().getLoadedAdapterResponseInfo().getAdSourceName();
        } catch (Exception e) {
            AdErrorLogger.logError(e, new StringBuilder("Error in getting adSource for banner in AdMob as :  "), AppsKitSDKLogManager.getInstance(), "PTB_LOG_ADS", AppsKitSDKLogType.ERROR);
        }
    }

    /**
     * Advances the waterfall. An FP or CP entry is resolved synchronously. An AdMob id starts a
     * new asynchronous load. Past the end of the list, the whole load fails.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Incrementing first makes tryNumber point at the next entry. After the first AdMob
        // failure, index 1 is tried.
        tryNumber++;
        long timeToFail = System.currentTimeMillis();
        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Interstitial Failed in Time " + ((timeToFail - startTime) / 1000) + " reason : " + loadAdError.getMessage() + " Info : " + loadAdError.getResponseInfo());
        // startTime is reset so each try's logged duration covers only that try.
        startTime = timeToFail;
        if (tryNumber < currentLoadingAdIds.size()) {
            // An FP or CP entry found mid-waterfall counts as a load success with state IDLE.
            // mInterstitialAd stays null, and showInterstitial serves it through the placeholder
            // lists instead.
            if (currentLoadingAdIds.get(tryNumber).equals("FP")) {
                if (fpLoadedPlaceholdersList.contains(currentLoadingPlaceholder)) {
                    updateAdState(AdState.IDLE);
                    if (callback != null)
                        callback.onLoaded();
                } else {
                    if (loadFpInterstitialAd(currentLoadingPlaceholder)) {
                        fpLoadedPlaceholdersList.add(currentLoadingPlaceholder);
                        updateAdState(AdState.IDLE);
                        if (callback != null)
                            callback.onLoaded();
                    } else {
                        // A synthetic error recurses into this method, which increments tryNumber
                        // again and moves past the unusable FP entry.
                        onAdFailedToLoad(new LoadAdError(400, "FP not found", "DorberiaApps", null, null));
                    }
                }
            } else if (currentLoadingAdIds.get(tryNumber).equals("CP")) {
                if (cpLoadedPlaceholdersList.contains(currentLoadingPlaceholder)) {
                    updateAdState(AdState.IDLE);
                    if (callback != null)
                        callback.onLoaded();
                } else {
                    if (loadCpInterstitialAd(currentLoadingPlaceholder)) {
                        cpLoadedPlaceholdersList.add(currentLoadingPlaceholder);
                        updateAdState(AdState.IDLE);
                        if (callback != null)
                            callback.onLoaded();
                    } else {
                        // Same recursion for a CP entry that could not be chosen.
                        onAdFailedToLoad(new LoadAdError(400, "CP not found", "DorberiaApps", null, null));
                    }
                }
            } else {
                try {
                    AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(AdType.advertising, currentLoadingPlaceholder, ReportAdEventType.request, ReportAdFormat.interstitial, null, "admob", currentLoadingAdIds.get(tryNumber), null, null));
                } catch (Exception e) {
                    e.printStackTrace();
                    AdErrorLogger.logError(e, new StringBuilder("Error in reporting request in AdMob interstitial as : "), AppsKitSDKLogManager.getInstance(), "PTB_LOG_ADS", AppsKitSDKLogType.ERROR);
                }
                updateAdState(AdState.LOADING);
                // Unlike the first load, this call is not wrapped in a try block, so an exception
                // here propagates to the caller of this callback.
                InterstitialAd.load(context, currentLoadingAdIds.get(tryNumber), new AdRequest.Builder().build(), this);
                AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Interstitial Try No. " + tryNumber + " With ID -> " + currentLoadingAdIds.get(tryNumber));
            }
        } else {
            Log.e("PTB_LOG", "Interstitial STOPPED");
            // The list is exhausted. The state becomes FAILED_TO_LOAD and any stale ad is dropped
            // before the listener is told.
            updateAdState(AdState.FAILED_TO_LOAD);
            mInterstitialAd = null;
            super.onAdFailedToLoad(loadAdError);
            if (callback != null) {
                callback.onFailedToLoad();
            }
        }
    }

    /**
     * Stores the ad, attaches revenue reporting before it can be shown, and notifies the current
     * listener.
     */
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        mInterstitialAd = interstitialAd;
        setAdSource();
        setInterstitialImpReporting(interstitialAd);
        long timeToLoad = System.currentTimeMillis();
        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Interstitial Loaded in time " + ((timeToLoad - startTime) / 1000));
        // tryNumber still indexes the entry that succeeded, so the log names the unit id actually
        // loaded.
        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Interstitial Loaded in try : " + tryNumber + " With ID -> " + currentLoadingAdIds.get(tryNumber));
        updateAdState(AdState.LOADED);
        if (callback != null) {
            callback.onLoaded();
        }
    }

    /**
     * Synchronized so two show requests cannot both take the same placeholder entry or ad. The FP
     * path runs before the REMOVE_ADS check, so FP entries are shown even when that preference is
     * set.
     */
    public synchronized void showInterstitial(Activity activity, String placeHolder) {
        // The placeholder is removed before showing, so a failure while showing still uses up this
        // FP result.
        if (fpLoadedPlaceholdersList.contains(placeHolder)) {
            fpLoadedPlaceholdersList.remove(placeHolder);
            try {
                showFpInterstitialAd(activity, placeHolder);
            } catch (Exception e) {
                AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
                ExceptionLogger.logExceptionDetails(e, new StringBuilder("Error in FP show as : "), AppsKitSDKLogManager.getInstance(), AppsKitSDKLogType.ERROR);
            }
            // The reload passes a null callback, so nobody is notified when that load finishes.
            if (PreferencesManager.INSTANCE.getBooleanPreferences("IS_LOAD_AFTER_SHOW_ENABLED", false)) {
                loadInterstitial(activity, postLoadAdIds, null, placeHolder);
            }
            return;
        }
        if (PreferencesManager.INSTANCE.getBooleanPreferences("REMOVE_ADS")) {
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Remove Ads Purchased don't show Interstitial Ad");
            return;
        }
        // The manager is marked as showing before the CP or AdMob path runs. Each failure path
        // below clears it again.
        AppsKitSDKAdsManager.INSTANCE.setShowingAd(true);
        // Stored for the click and impression reports that arrive later from the ad callbacks.
        showRequestPlaceholder = placeHolder;
        if (cpLoadedPlaceholdersList.contains(placeHolder)) {
            cpLoadedPlaceholdersList.remove(placeHolder);
            showCpInterstitialAd();
            if (PreferencesManager.INSTANCE.getBooleanPreferences("IS_LOAD_AFTER_SHOW_ENABLED", false)) {
                loadInterstitial(activity, postLoadAdIds, null, placeHolder);
            }
            return;
        }
        if (mInterstitialAd == null) {
            // A load still in progress keeps LOADING, so the next load waits for it.
            if (adState != AdState.LOADING) updateAdState(AdState.IDLE);
            AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Can't show Interstitial because mInterstitialAd : null");
            return;
        }
        // Callbacks must be attached before show so the dismiss, failure and impression events are
        // not missed.
        setShowCallbacks();
        mInterstitialAd.show(activity);
    }

    /**
     * Warms the image cache with field 1 of each comma-separated entry. Entries without a second
     * field are skipped.
     */
    private void preloadAdImages(List<String> adsIdsList) {
        for (String entry : adsIdsList) {
            String[] fields = entry.split(",");
            if (fields.length > 1)
                AppsKitSDKUtils.preloadImage(fields[1], AppsKitSDK.getInstance().getContext());
        }
    }

    /**
     * Called on every load because each new ad object needs its own paid-event listener.
     */
    private void setInterstitialImpReporting(InterstitialAd interstitialAd) {
        interstitialAd.setOnPaidEventListener(adValue -> {
            try {
                // The micros value from the SDK is converted by getRequiredPrice before it is
                // logged or reported.
                double revenue = AdsUtils.INSTANCE.getRequiredPrice(adValue.getValueMicros());
                // Impression-level revenue logging is opt-in through preferences and defaults to
                // off. The ad event report below is always sent.
                if (PreferencesManager.INSTANCE.getBooleanPreferences("IS_IMP_LVL_REV_INT_ENABLED", false)) {
                    AppsKitSDKLogManager.getInstance().logImpression("adMob",
                            interstitialAd.getAdUnitId(),
                            adSourceName,
                            ReportAdFormat.interstitial.name(),
                            revenue,
                            adValue.getCurrencyCode(),
                            AppsKitSDKRevenueReportingPlatform.FIREBASE);
                }
                // Uses showRequestPlaceholder, so the impression is credited to the placeholder
                // passed to the latest showInterstitial call.
                AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(AdType.advertising, showRequestPlaceholder, ReportAdEventType.impression, ReportAdFormat.interstitial, adSourceName, "admob", interstitialAd.getAdUnitId(), adValue.getCurrencyCode(), revenue));
            } catch (Exception e) {
                e.printStackTrace();
                AdErrorLogger.logError(e, new StringBuilder("Error in reporting impression in AdMob interstitial as : "), AppsKitSDKLogManager.getInstance(), "PTB_LOG_ADS", AppsKitSDKLogType.ERROR);
            }
        });
    }

    /**
     * Links the full-screen lifecycle to state and to the manager's showing flag. The flag is
     * raised on show and cleared on dismiss or failure.
     */
    private void setShowCallbacks() {
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                try {
                    AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(AdType.advertising, showRequestPlaceholder, ReportAdEventType.click, ReportAdFormat.interstitial, adSourceName, "admob", mInterstitialAd.getAdUnitId(), null, null));
                } catch (Exception e) {
                    e.printStackTrace();
                    AdErrorLogger.logError(e, new StringBuilder("Error in reporting click in AdMob interstitial as : "), AppsKitSDKLogManager.getInstance(), "PTB_LOG_ADS", AppsKitSDKLogType.ERROR);
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // The dismissal time is recorded in the manager.
                AppsKitSDKAdsManager.INSTANCE.updateLastInterstitialShownTime();
                updateAdState(AdState.DISMISSED);
                AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
                mInterstitialAd = null;
                if (PreferencesManager.INSTANCE.getBooleanPreferences("IS_LOAD_AFTER_SHOW_ENABLED", false)) {
                    // The reload uses the context and placeholder stored by the last
                    // loadInterstitial call rather than the activity the ad was shown on.
                    loadInterstitial(context, postLoadAdIds, null, lastRequestPlaceHolder);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // After a failed show the ad is dropped and the state returns to IDLE, and no
                // reload is started from here.
                mInterstitialAd = null;
                updateAdState(AdState.IDLE);
                AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
                AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Interstitial fail to show reason : " + adError.getMessage());
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                AppsKitSDKLogManager.getInstance().logD0Imp(AdFormat.INTERSTITIAL, AdNetwork.ADMOB);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // SHOWING is set only once the SDK confirms display, not when show is called.
                updateAdState(AdState.SHOWING);
                AppsKitSDKAdsManager.INSTANCE.setShowingAd(true);
            }
        });
    }

    /**
     * Launches CPAdActivity with the three fields kept from loadCpInterstitialAd. It uses the
     * context stored by loadInterstitial, not the activity passed to showInterstitial.
     */
    private void showCpInterstitialAd() {
        if (cpId != null && cpId.length >= 3) {
            Intent cpAdIntent = new Intent(context, CPAdActivity.class);
            cpAdIntent.putExtra("CP_NAME", cpId[0])
                    .putExtra("LOAD_AD_IMAGE_PATH", cpId[1])
                    .putExtra("AD_CLICK_ACTION", cpId[2])
                    .putExtra("PLACE_HOLDER", showRequestPlaceholder);
            context.startActivity(cpAdIntent);
        } else {
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, MessageFormat.format("Fail to show CP Interstitial Ad for  cpId : {0}", cpId));
            AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
        }
    }

    /**
     * Field 4 equal to "1" shows a dialog, and any other value shows a bottom sheet. The bottom
     * sheet path needs the activity to be an AppsKitSDKBaseActivity for the cast.
     */
    private synchronized void showFpInterstitialAd(Activity activity, String placeholder) {
        AppsKitSDKAdsManager.INSTANCE.setShowingAd(true);
        if (fpId != null && fpId.length >= 5) {
            if (fpId[4].equals("1")) {
                AdsUtils.INSTANCE.showFpDialog(activity, fpId[0], fpId[1], fpId[2], fpId[3], placeholder);
            } else {
                FeaturePromotionBottomSheet.newInstance(fpId[0], fpId[1], fpId[2], fpId[3], placeholder).show(((AppsKitSDKBaseActivity) activity).getSupportFragmentManager(), "FP_BOTTOM_SHEET");
            }
        } else {
            // With no usable FP entry the state and showing flag are reset, so later requests are
            // not blocked.
            updateAdState(AdState.IDLE);
            AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, MessageFormat.format("Fail to show FP Interstitial Ad for  cpId : {0}", fpId));
        }
    }

    /**
     * Keeps the local state and the manager's view of the interstitial format in step. Every state
     * change in this class goes through here.
     */
    final void updateAdState(AdState adState) {
        this.adState = adState;
        AppsKitSDKAdsManager.INSTANCE.updateAdState(AdFormat.INTERSTITIAL, adState);
    }

    /**
     * Replaces the CP pool and preloads its images. A preload exception is only printed, so the
     * list is still set.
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
     * Same as setCpIds for the FP pool.
     */
    public void setFpIds(List<String> fpIds) {
        this.fpIds = fpIds;
        try {
            preloadAdImages(fpIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the head of postLoadAdIds. An FP or CP head is answered at once, falling back to
     * the rest of the list on failure. Any other head goes through the AdMob path, which reuses a
     * loaded ad, waits on an in-flight load, or starts a new one.
     */
    public void loadInterstitial(Context context, List<String> postLoadAdIds, AdsCallback callback, String placeHolder) {
        this.context = context;
        this.postLoadAdIds = postLoadAdIds;
        this.lastRequestPlaceHolder = placeHolder;
        // The stored callback is cleared first, so the FP and CP branches report only through the
        // parameter. The stored callback is set again only for the AdMob path.
        this.callback = null;
        // FP is handled before the REMOVE_ADS check, so it is loaded even when ads are removed.
        if (postLoadAdIds.get(0).equals("FP")) {
            if (fpLoadedPlaceholdersList.contains(placeHolder)) {
                if (callback != null)
                    callback.onLoaded();
            } else {
                if (loadFpInterstitialAd(placeHolder)) {
                    fpLoadedPlaceholdersList.add(placeHolder);
                    if (callback != null)
                        callback.onLoaded();
                } else {
                    if (postLoadAdIds.size() > 1) {
                        // The head is dropped from a copy, so the caller's list is not modified.
                        // For example, a list of FP, CP and an id retries with CP and the id.
                        List<String> newPostLoadAdIds = new ArrayList<>(postLoadAdIds);
                        newPostLoadAdIds.remove(0);
                        loadInterstitial(context, newPostLoadAdIds, callback, placeHolder);
                    } else {
                        if (callback != null) {
                            callback.onFailedToLoad();
                        }
                    }
                }
            }
            return;
        }
        // Every non-FP head stops here when REMOVE_ADS is set.
        if (PreferencesManager.INSTANCE.getBooleanPreferences("REMOVE_ADS")) {
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Remove Ads Purchased don't Load Interstitial Ad");
            if (callback != null)
                callback.onFailedToLoad();
            return;
        } else {
            // Called for every non-FP head once ads are allowed, before the CP or AdMob result is
            // known.
            if (callback != null)
                callback.isEligibleToShowDialog();
        }
        if (postLoadAdIds.get(0).equals("CP")) {
            if (cpLoadedPlaceholdersList.contains(placeHolder)) {
                if (callback != null)
                    callback.onLoaded();
            } else {
                if (loadCpInterstitialAd(placeHolder)) {
                    cpLoadedPlaceholdersList.add(placeHolder);
                    if (callback != null)
                        callback.onLoaded();
                } else {
                    if (postLoadAdIds.size() > 1) {
                        List<String> newPostLoadAdIds = new ArrayList<>(postLoadAdIds);
                        newPostLoadAdIds.remove(0);
                        loadInterstitial(context, newPostLoadAdIds, callback, placeHolder);
                    } else {
                        if (callback != null)
                            callback.onFailedToLoad();
                    }
                }
            }
            return;
        }
        // Set before the LOADING check, so a load already in flight reports to this newest
        // callback when it finishes.
        this.callback = callback;
        if (mInterstitialAd != null) {
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Interstitial Ad already loaded in AdMob");
            if (callback != null)
                callback.onLoaded();
        } else if (adState == AdState.LOADING) {
            // No new load is started and the callback is not answered here. It will be answered by
            // the in-flight load through the stored field.
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Interstitial previous loading call is still in progress ");
        } else {
            // Starts the waterfall only when no ad is held and nothing is loading, such as on
            // IDLE, FAILED_TO_LOAD or DISMISSED.
            loadAdMobInterstitialAd(context, postLoadAdIds, placeHolder);
        }
    }
}
