/*
 * Serves interstitial requests from an ordered list whose head is either the token "FP" (feature
 * promotion), the token "CP" (cross promotion) or a mediation placement id loaded through
 * HeliumSdk. FP and CP heads are resolved locally from the comma-separated entries given to
 * setFpIds and setCpIds, and they mark the request placeholder as loaded. Any other head starts an
 * SDK load. A failed SDK load drops the head and moves to the next id through retryInterstitialAd.
 * The same object receives the SDK load, show and fullscreen callbacks, which update the shared
 * ad, the state mirrored to the ads manager and the showing flag. showInterstitial then picks FP,
 * CP or the loaded SDK ad for a placeholder, so a load for that placeholder has to come first.
 */
package com.dorberia.pentabitessentials.ads_manager.helium_format_wise_ads_calling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.dorberia.pentabitessentials.ads_manager.activities.CPAdActivity;
import com.dorberia.pentabitessentials.ads_manager.ad_utils.AdState;
import com.dorberia.pentabitessentials.ads_manager.ad_utils.AdsUtils;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.AdsCallback;
import com.dorberia.pentabitessentials.ads_manager.ExceptionLogger;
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
import com.dorberia.pentabitessentials.utils.AppsKitSDKThreadHandler;
import com.dorberia.pentabitessentials.utils.AppsKitSDKUtils;
import com.dorberia.pentabitessentials.views.AppsKitSDKBaseActivity;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.json.JsonObject;

/**
 * A single instance acts as all three SDK listeners, so every load, show, click, impression and
 * close callback writes to the same fields below.
 */
final class HeliumInterstitialAdHandler implements ChartboostMediationFullscreenAdListener, ChartboostMediationFullscreenAdLoadListener,
        ChartboostMediationFullscreenAdShowListener {
    /**
     * A non-null value lets showInterstitial show it, and lets loadInterstitial report loaded at
     * once for any requested id. It is cleared on close, expiry, show error and when every id has
     * failed.
     */
    ChartboostMediationFullscreenAd mInterstitialAd = null;
    private AdsCallback callback = null;
    /**
     * Each CP entry is comma-separated: field 0 is a name, and fields 1 and 2 must pass the URL
     * check (they become the image path and click action extras). Each FP entry needs five fields,
     * and field 4 picks the display style.
     */
    List<String> cpIds = new ArrayList<>();
    List<String> fpIds = new ArrayList<>();
    /**
     * Set by every loadInterstitial call, so after an FP or CP retry it holds the shortened list.
     * It is reused for reload-after-show and reload-after-close.
     */
    List<String> postLoadAdIds;
    /**
     * Queue for the SDK path, whose head is the id being loaded. It stays null until the first SDK
     * request, and onAdLoaded's failure branch reads its head.
     */
    List<String> currentLoadingAdIds;
    String lastRequestPlaceHolder;
    /**
     * Placeholder of the latest show, used when reporting clicks and impressions.
     * lastRequestPlaceHolder is used when reporting loads and when reloading after close.
     */
    String showRequestPlaceholder;
    /**
     * Local copy of the state that updateAdState also pushes to the ads manager. LOADING stops
     * loadInterstitial from sending a second SDK request.
     */
    AdState adState = AdState.IDLE;
    /**
     * A placeholder is added when its CP or FP load succeeds and removed by the next show for it.
     * The show then uses whichever entry the latest load chose, because cpId and fpId are shared
     * by all placeholders.
     */
    List<String> cpLoadedPlaceholdersList = new ArrayList<>();
    List<String> fpLoadedPlaceholdersList = new ArrayList<>();
    String[] cpId = null;
    /**
     * Counts consecutive CP entries that fail the URL check. It resets to 0 on a valid entry or
     * when giving up.
     */
    int cpCheckTry = 0;
    String[] fpId = null;
    /**
     * Start time of the current SDK request chain, used only to log how long a failure took.
     */
    Long startTime;
    Context context;

    /**
     * Picks the next CP entry in rotation and succeeds only if it has at least three fields with
     * valid URLs. Nothing is fetched, so success only means an entry is ready to show. Example
     * with three entries: a stored index of 2 uses entry 2 and stores 0. A stored index of 5 (the
     * list has shrunk) uses entry 0 and stores 1.
     */
    private boolean loadCpInterstitialAd(String requestPlaceholder) {
        if (cpIds == null || cpIds.isEmpty()) return false;
        // Rotates through the CP entries, storing the next index in preferences
        PreferencesManager preferencesManager = PreferencesManager.INSTANCE;
        int lastIndex = preferencesManager.getIntegerPreferences("LAST_CP_INDEX");
        lastIndex = lastIndex >= cpIds.size() ? 0 : lastIndex;
        cpId = cpIds.get(lastIndex).split(",");
        lastIndex = lastIndex + 1 >= cpIds.size() ? 0 : lastIndex + 1;
        preferencesManager.addInPreferences("LAST_CP_INDEX", lastIndex);
        // The index is already advanced, so a short entry is skipped next time. Short entries fail
        // at once without adding to cpCheckTry.
        if (cpId.length < 3) return false;
        if (!(AdsUtils.INSTANCE.isValidUrl(cpId[1]) && AdsUtils.INSTANCE.isValidUrl(cpId[2]))) {
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Helium : Failed to load CP in try : " + cpCheckTry);
            cpCheckTry++;
            // Trace: invalid entries raise the count to 1, 2 and 3 and recurse each time. The
            // fourth invalid entry raises it to 4, which resets it and returns false. So at most
            // four entries are checked per call.
            if (cpCheckTry > 3) {
                cpCheckTry = 0;
                return false;
            }
            // The recursion reads the index saved above, so it tries the next entry rather than
            // the same one.
            return loadCpInterstitialAd(requestPlaceholder);
        } else cpCheckTry = 0;
        // A failure to report is only logged, and the entry is still treated as loaded.
        try {
            AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(AdType.cross_promotion, requestPlaceholder, ReportAdEventType.request, ReportAdFormat.interstitial, null, null, "CP", null, null, cpId[0]));
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionLogger.logExceptionDetails(e, new StringBuilder("Error in reporting CP request in AdMob interstitial as : "), AppsKitSDKLogManager.getInstance(), AppsKitSDKLogType.ERROR);
        }
        return true;
    }

    /**
     * Same rotation as CP under its own preference key, but it only checks that the entry has at
     * least five fields. There is no URL check and no retry across entries.
     */
    private boolean loadFpInterstitialAd(String requestPlaceholder) {
        if (fpIds == null || fpIds.isEmpty()) return false;
        PreferencesManager preferencesManager = PreferencesManager.INSTANCE;
        int lastIndex = preferencesManager.getIntegerPreferences("LAST_FP_INDEX");
        lastIndex = lastIndex >= fpIds.size() ? 0 : lastIndex;
        fpId = fpIds.get(lastIndex).split(",");
        lastIndex = lastIndex + 1 >= fpIds.size() ? 0 : lastIndex + 1;
        preferencesManager.addInPreferences("LAST_FP_INDEX", lastIndex);
        if (fpId.length < 5) return false;
        try {
            AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(AdType.feature_promotion, requestPlaceholder, ReportAdEventType.request, ReportAdFormat.interstitial, null, null, "FP", null, null, fpId[0]));
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionLogger.logExceptionDetails(e, new StringBuilder("Error in reporting FP request in AdMob interstitial as : "), AppsKitSDKLogManager.getInstance(), AppsKitSDKLogType.ERROR);
        }
        return true;
    }


    @Override
    public void onAdLoaded(ChartboostMediationFullscreenAdLoadResult result) {
        // A result without an ad is a load failure and starts the fallback to the next id.
        if (result.getAd() != null) {
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.WARNING, "Interstitial LOADED");
            mInterstitialAd = result.getAd();
            updateAdState(AdState.LOADED);
            // The state is updated before the callback is posted to the UI thread, so the callback
            // sees LOADED.
            AppsKitSDKThreadHandler.getInstance().runOnUIThread(() -> {
                if (callback != null) callback.onLoaded();
            });
        } else {
            Long endTime = System.currentTimeMillis();
            // The elapsed time is whole seconds by long division. Example: a start of 10000 ms and
            // an end of 13500 ms logs 3.
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Interstitial Failed in Time " + ((endTime - startTime) / 1000) + " Reason : " + result.getError());
            // Moves the base forward, so the next failure in the same retry chain is timed from
            // this one, not from the first request.
            startTime = endTime;
            try {
                // The head is still the id that failed, because retryInterstitialAd drops it only
                // afterwards.
                AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(AdType.advertising, lastRequestPlaceHolder, ReportAdEventType.failed_to_load, ReportAdFormat.interstitial, null, "helium", currentLoadingAdIds.get(0), null, null));
            } catch (Exception e) {
                ExceptionLogger.logExceptionDetails(e, new StringBuilder("Error in reporting failed to load  interstitial in helium as : "), AppsKitSDKLogManager.getInstance(), AppsKitSDKLogType.ERROR);
            }
            retryInterstitialAd();
        }
    }

    /**
     * The order matters. FP is checked before the REMOVE_ADS purchase, so feature promotions still
     * show with ads removed. CP and the SDK ad come only after that check.
     */
    public synchronized void showInterstitial(Activity activity, String requestPlaceholder) {
        showRequestPlaceholder = requestPlaceholder;
        // The FP mark is used up even if showing throws, and the catch below clears the showing
        // flag that showFpInterstitialAd set.
        if (fpLoadedPlaceholdersList.contains(showRequestPlaceholder)) {
            fpLoadedPlaceholdersList.remove(showRequestPlaceholder);
            try {
                showFpInterstitialAd(activity, showRequestPlaceholder);
            } catch (Exception e) {
                AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
                ExceptionLogger.logExceptionDetails(e, new StringBuilder("Error in showing FP interstitial as : "), AppsKitSDKLogManager.getInstance(), AppsKitSDKLogType.ERROR);
            }
            // Reloads the last list with no callback, under the placeholder just shown. This
            // replaces the stored callback with null.
            if (PreferencesManager.INSTANCE.getBooleanPreferences("IS_LOAD_AFTER_SHOW_ENABLED", false))
                loadInterstitial(activity, postLoadAdIds, null, showRequestPlaceholder);
            return;
        }
        PreferencesManager preferencesManager = PreferencesManager.INSTANCE;
        if (preferencesManager.getBooleanPreferences("REMOVE_ADS")) {
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Remove Ads purchased don't show interstitial");
            return;
        }
        // Set before the CP and SDK paths. The SDK path clears it again in onAdShown on error or
        // in onAdClosed, and the no-ad branch below clears it at once.
        AppsKitSDKAdsManager.INSTANCE.setShowingAd(true);
        if (cpLoadedPlaceholdersList.contains(showRequestPlaceholder)) {
            cpLoadedPlaceholdersList.remove(showRequestPlaceholder);
            showCpInterstitialAd(activity, showRequestPlaceholder);
            if (preferencesManager.getBooleanPreferences("IS_LOAD_AFTER_SHOW_ENABLED", false))
                loadInterstitial(activity, postLoadAdIds, null, showRequestPlaceholder);
            return;
        }
        if (mInterstitialAd != null) {
            // The outcome arrives through onAdShown and onAdClosed on this object.
            mInterstitialAd.showFullscreenAdFromJava(activity, this);
        } else {
            AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Helium Interstitial Ad not available");
        }
    }

    /**
     * Resolves a CP head for a placeholder. If the placeholder is already marked, it reports
     * loaded without rotating to a new entry. On failure it runs the fallback only when ids holds
     * another entry after the head. The fallback is either a reload with a copy that lacks the
     * head, from loadInterstitial, or retryInterstitialAd, from the SDK retry chain.
     */
    private void loadCpInterstitial(String lastRequestPlaceHolder, List<String> ids, Runnable retryInterstitialAd) {
        if (cpLoadedPlaceholdersList.contains(lastRequestPlaceHolder)) {
            if (callback != null) callback.onLoaded();
            return;
        }
        if (loadCpInterstitialAd(lastRequestPlaceHolder)) {
            cpLoadedPlaceholdersList.add(lastRequestPlaceHolder);
            if (callback != null) callback.onLoaded();
        } else {
            if (ids.size() > 1) retryInterstitialAd.run();
            else {
                updateAdState(AdState.FAILED_TO_LOAD);
                if (callback != null) callback.onFailedToLoad();
            }
        }
    }

    /**
     * Same flow as loadCpInterstitial, using the FP list and FP marks. A lone failing "FP" head
     * ends in FAILED_TO_LOAD because no id follows it.
     */
    private void loadFpInterstitial(String lastRequestPlaceHolder, List<String> ids, Runnable retryInterstitialAd) {
        if (fpLoadedPlaceholdersList.contains(lastRequestPlaceHolder)) {
            if (callback != null) callback.onLoaded();
            return;
        }
        if (loadFpInterstitialAd(lastRequestPlaceHolder)) {
            fpLoadedPlaceholdersList.add(lastRequestPlaceHolder);
            if (callback != null) callback.onLoaded();
        } else {
            if (ids.size() > 1) retryInterstitialAd.run();
            else {
                updateAdState(AdState.FAILED_TO_LOAD);
                if (callback != null) callback.onFailedToLoad();
            }
        }
    }

    /**
     * Reached when the SDK retry queue is empty. The callback hears the failure and the ad is
     * cleared, so the next load starts fresh.
     */
    private void onInterstitialStoppedTryingForAd() {
        Log.e("PTB_LOG", "Helium Interstitial stopped loading reason : All ids failed");
        updateAdState(AdState.FAILED_TO_LOAD);
        if (callback != null) callback.onFailedToLoad();
        mInterstitialAd = null;
    }

    /**
     * Warms the image cache from field 1 of each entry that has at least two fields. A null list
     * throws, which the setters catch.
     */
    private void preloadAdImages(List<String> adIds) {
        for (String element : adIds) {
            String[] splitId = element.split(",");
            if (splitId.length > 1) {
                AppsKitSDKUtils.preloadImage(splitId[1], AppsKitSDK.getInstance().getContext());
            }
        }
    }

    /**
     * Drops the failed head and dispatches on the new head: FP and CP tokens resolve locally, and
     * any other id is requested from the SDK. Example: for ["a","CP","b"], a fails and leaves
     * ["CP","b"]. If CP fails, its size is 2, which is above 1, so it retries and leaves ["b"]. If
     * b fails, the list is [] and loading stops.
     */
    private void retryInterstitialAd() {
        if (!currentLoadingAdIds.isEmpty()) {
            currentLoadingAdIds.remove(0);
            updateAdState(AdState.IDLE);
        }
        if (!currentLoadingAdIds.isEmpty()) {
            if (currentLoadingAdIds.get(0).equals("FP")) {
                loadFpInterstitial(lastRequestPlaceHolder, currentLoadingAdIds, this::retryInterstitialAd);
            } else if (currentLoadingAdIds.get(0).equals("CP")) {
                loadCpInterstitial(lastRequestPlaceHolder, currentLoadingAdIds, this::retryInterstitialAd);
            } else {
                updateAdState(AdState.LOADING);
                // Passing this again routes the result back to onAdLoaded, which continues the
                // chain on failure.
                HeliumSdk.loadFullscreenAdFromJava(context, new ChartboostMediationAdLoadRequest(currentLoadingAdIds.get(0), new Keywords()), this, this);
            }
        } else {
            onInterstitialStoppedTryingForAd();
        }
    }

    /**
     * Launches CPAdActivity with the fields of the entry chosen by the latest CP load. On success
     * the showing flag stays set.
     */
    private synchronized void showCpInterstitialAd(Activity activity, String requestPlaceholder) {
        if (cpId != null && cpId.length >= 3) {
            Intent intent = new Intent(activity, CPAdActivity.class);
            intent.putExtra("CP_NAME", cpId[0]).putExtra("LOAD_AD_IMAGE_PATH", cpId[1]).putExtra("AD_CLICK_ACTION", cpId[2]).putExtra("PLACE_HOLDER", requestPlaceholder);
            activity.startActivity(intent);
        } else {
            AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, MessageFormat.format("Fail to show CP Interstitial Ad for  cpId : {0}", cpId));
        }
    }

    /**
     * When field 4 is "1" a dialog is shown, and otherwise a bottom sheet. The bottom sheet needs
     * an AppsKitSDKBaseActivity, and the cast exception from any other activity is caught in
     * showInterstitial.
     */
    private synchronized void showFpInterstitialAd(Activity activity, String requestPlaceholder) {
        AppsKitSDKAdsManager.INSTANCE.setShowingAd(true);
        if (fpId != null && fpId.length >= 5) {
            if (fpId[4].equals("1"))
                AdsUtils.INSTANCE.showFpDialog(activity, fpId[0], fpId[1], fpId[2], fpId[3], requestPlaceholder);
            else
                FeaturePromotionBottomSheet.newInstance(fpId[0], fpId[1], fpId[2], fpId[3], requestPlaceholder).show(((AppsKitSDKBaseActivity) activity).getSupportFragmentManager(), "FP_BOTTOM_SHEET");
        } else {
            // A short or missing entry resets the state and the showing flag, so later requests
            // are not blocked.
            updateAdState(AdState.IDLE);
            AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, MessageFormat.format("Fail to show CP Interstitial Ad for  cpId : {0}", fpId));
        }
    }

    /**
     * Every state change goes through here so that the local field and the ads manager's copy stay
     * equal.
     */
    private void updateAdState(AdState adState) {
        this.adState = adState;
        AppsKitSDKAdsManager.INSTANCE.updateAdState(AdFormat.INTERSTITIAL, adState);
    }

    /**
     * The first id must exist, since the head is read without a size check. FP heads are handled
     * before the REMOVE_ADS check, and CP and SDK heads after it. Example: for ["FP","CP","x"], a
     * failed FP reloads with ["CP","x"], a failed CP reloads with ["x"], and x is requested from
     * the SDK.
     */
    public void loadInterstitial(Context context, List<String> adIds, AdsCallback callback, String requestPlaceholder) {
        this.context = context;
        this.postLoadAdIds = adIds;
        this.lastRequestPlaceHolder = requestPlaceholder;
        // Stored first, so the FP and CP paths and their retries report to this caller too.
        this.callback = callback;
        if (adIds.get(0).equals("FP")) {
            // The lambda captures the list as passed and copies it without its head, so each level
            // of fallback removes one entry.
            loadFpInterstitial(lastRequestPlaceHolder, adIds, () -> {
                List<String> retryFpIds = new ArrayList<>(adIds);
                retryFpIds.remove(0);
                loadInterstitial(context, retryFpIds, this.callback, requestPlaceholder);
            });
            return;
        }
        if (PreferencesManager.INSTANCE.getBooleanPreferences("REMOVE_ADS")) {
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR, "Remove Ads Purchased don't load Interstitial");
            if (callback != null) callback.onFailedToLoad();
            return;
        }
        // Only callers that are not on an FP head and have no REMOVE_ADS purchase get this notice.
        if (callback != null) callback.isEligibleToShowDialog();
        if (adIds.get(0).equals("CP")) {
            loadCpInterstitial(lastRequestPlaceHolder, adIds, () -> {
                List<String> retryCpId = new ArrayList<>(adIds);
                retryCpId.remove(0);
                loadInterstitial(context, retryCpId, this.callback, requestPlaceholder);
            });
            return;
        }
        // Any ad already held is reused, whatever id is at the head now.
        if (mInterstitialAd != null) {
            if (callback != null) callback.onLoaded();
            updateAdState(AdState.LOADED);
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.INFO, "Interstitial Ad already loaded in Helium");
        } else if (adState != AdState.LOADING) {
            updateAdState(AdState.LOADING);
            // A copy, since retries drop its head ids and adIds is also the reload-after-show list.
            currentLoadingAdIds = new ArrayList<>(adIds);
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.WARNING, "Interstitial Requested for id : " + adIds.get(0));
            AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(AdType.advertising, lastRequestPlaceHolder, ReportAdEventType.request, ReportAdFormat.interstitial, null, "helium", adIds.get(0), null, null));
            startTime = System.currentTimeMillis();
            // This object is both load listener and show listener, so results reach onAdLoaded and
            // the fullscreen callbacks.
            HeliumSdk.loadFullscreenAdFromJava(context, new ChartboostMediationAdLoadRequest(adIds.get(0), new Keywords()), this, this);
        }
    }

    @Override
    public void onAdShown(ChartboostMediationAdShowResult result) {
        // A show error drops the ad, so the next loadInterstitial asks the SDK for a new one.
        if (result.getError() != null) {
            updateAdState(AdState.IDLE);
            AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
            mInterstitialAd = null;
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.WARNING, "Helium Interstitial Fail to show error: " + result.getError().getMessage());
        } else {
            updateAdState(AdState.SHOWING);
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.WARNING, "Interstitial Shown from Helium");
            AppsKitSDKAdsManager.INSTANCE.setShowingAd(true);
        }
    }

    @Override
    public void onAdRewarded(ChartboostMediationFullscreenAd chartboostMediationFullscreenAd) {
        AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.WARNING, "Interstitial ON REWARDED");
    }

    /**
     * Reads the ad's impression-level JSON. A missing key gives null, and the toString call then
     * throws, which is caught and logged, so the click goes unreported.
     */
    @Override
    public void onAdClicked(ChartboostMediationFullscreenAd chartboostMediationFullscreenAd) {
        JsonObject adInfo = chartboostMediationFullscreenAd.getCachedAd().getIlrdJson();
        try {
            AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(AdType.advertising, showRequestPlaceholder, ReportAdEventType.click, ReportAdFormat.interstitial, adInfo.get("network_name").toString(), "helium", adInfo.get("placement_name").toString(), adInfo.get("currency_type").toString(), null));
        } catch (Exception e) {
            ExceptionLogger.logExceptionDetails(e, new StringBuilder("Error in record click event of interstitial in helium as : "), AppsKitSDKLogManager.getInstance(), AppsKitSDKLogType.ERROR);
        }
        AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.WARNING, "Interstitial CLICK : " + chartboostMediationFullscreenAd.getWinningBidInfo());
    }

    @Override
    public void onAdImpressionRecorded(ChartboostMediationFullscreenAd chartboostMediationFullscreenAd) {
        // Counted before the try block, so it is logged even when reading the ILRD JSON fails.
        AppsKitSDKLogManager.getInstance().logD0Imp(context, AdFormat.INTERSTITIAL, AdNetwork.HELIUM);
        try {
            JsonObject adInfo = chartboostMediationFullscreenAd.getCachedAd().getIlrdJson();
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.WARNING, "Interstitial IMP : " + adInfo);
            AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(AdType.advertising, showRequestPlaceholder, ReportAdEventType.impression, ReportAdFormat.interstitial, adInfo.get("network_name").toString(), "helium", adInfo.get("placement_name").toString(), adInfo.get("currency_type").toString(), adInfo.get("ad_revenue").toString()));
            // Revenue is also sent to Firebase only when that preference is on. Any missing key
            // aborts both reports.
            if (PreferencesManager.INSTANCE.getBooleanPreferences("IS_IMP_LVL_REV_INT_ENABLED", false)) {
                AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.INFO, "CacheAdInfo  IlrdJson : " + adInfo);
                AppsKitSDKLogManager.getInstance().logImpression(context, adInfo.get("placement_name").toString(), adInfo.get("network_name").toString(), adInfo.get("placement_type").toString(), adInfo.get("ad_revenue").toString(), adInfo.get("currency_type").toString(), AppsKitSDKRevenueReportingPlatform.FIREBASE);
            }
        } catch (Exception e) {
            ExceptionLogger.logExceptionDetails(e, new StringBuilder("CacheAdInfo error : "), AppsKitSDKLogManager.getInstance(), AppsKitSDKLogType.ERROR);
        }
    }

    /**
     * The close ends the show: it clears the showing flag and the ad, and records the shown time.
     * Reloading, when enabled, passes a null callback, so the earlier caller is no longer
     * notified.
     */
    @Override
    public void onAdClosed(ChartboostMediationFullscreenAd chartboostMediationFullscreenAd, ChartboostMediationAdException chartboostMediationAdException) {
        AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.WARNING, "Interstitial CLOSE");
        updateAdState(AdState.DISMISSED);
        AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
        mInterstitialAd = null;
        AppsKitSDKAdsManager.INSTANCE.updateLastInterstitialShownTime();
        if (PreferencesManager.INSTANCE.getBooleanPreferences("IS_LOAD_AFTER_SHOW_ENABLED", false))
            loadInterstitial(context, postLoadAdIds, null, lastRequestPlaceHolder);

    }

    /**
     * An expired ad is dropped and the state goes back to IDLE, with no reload here. The next
     * loadInterstitial sends a new request.
     */
    @Override
    public void onAdExpired(ChartboostMediationFullscreenAd chartboostMediationFullscreenAd) {
        updateAdState(AdState.IDLE);
        AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.WARNING, "Interstitial EXPIRE");
        mInterstitialAd = null;
    }

    /**
     * The list is stored before preloading, so it stays in use even if preloading throws. Those
     * errors are only printed.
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
     * Same as setCpIds for FP entries. Field 1 of each entry is preloaded as an image.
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
