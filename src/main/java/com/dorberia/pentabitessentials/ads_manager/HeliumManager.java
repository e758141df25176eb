/*
 * Wraps the Helium SDK behind one lazily created instance. Initialization starts the SDK and, on
 * success, applies test mode and the privacy flags before telling the listener. The rewarded
 * availability check, interstitial and rewarded loading and showing, and both ID setters are
 * passed straight to HeliumFormatSourcing. Banners are built here instead. Each attempt creates a
 * banner view for the first ID, and a failed load calls showBanner again with the remaining IDs.
 * Along the way, request, load-failure, click and impression events are reported and each step is
 * logged.
 */
package com.dorberia.pentabitessentials.ads_manager;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chartboost.heliumsdk.HeliumInitializationOptions;
import com.chartboost.heliumsdk.HeliumSdk;
import com.chartboost.heliumsdk.ad.HeliumBannerAd;
import com.chartboost.heliumsdk.ad.HeliumBannerAdListener;
import com.chartboost.heliumsdk.domain.ChartboostMediationAdException;
import com.ethanhua.skeleton.SkeletonScreen;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.AdsCallback;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.OnAdNetworkInitializeListener;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.RewardedAdCallbacks;
import com.dorberia.pentabitessentials.ads_manager.custom_ads.AdFormat;
import com.dorberia.pentabitessentials.ads_manager.helium_format_wise_ads_calling.HeliumFormatSourcing;
import com.dorberia.pentabitessentials.firebase.AppsKitSDK;
import com.dorberia.pentabitessentials.logs_manager.AdType;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventCreator;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogType;
import com.dorberia.pentabitessentials.logs_manager.ReportAdEventType;
import com.dorberia.pentabitessentials.logs_manager.ReportAdFormat;
import com.dorberia.pentabitessentials.pref_manager.PreferencesManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class HeliumManager {
    private static HeliumManager instance;
    private HeliumManager() {}

    /**
     * Creates the instance on the first call and returns that same one afterwards. The constructor
     * is private, so this is the only way to obtain it.
     */
    public static HeliumManager getInstance() {
        if (instance == null) {
            instance = new HeliumManager();
        }
        return instance;
    }


    /**
     * Starts the SDK with default initialization options. A non-null error counts as failure: its
     * message is logged and passed to the listener, and neither test mode nor any privacy flag is
     * set in that case.
     */
    public void initializeAds(Context context,
                              String heliumAppIdentifier, String heliumAppSignature,
                              boolean isAgeRestrictedUser, boolean isSubjectToGDPR,
                              boolean hasUserConsent,boolean isCCPAConsent,
                              OnAdNetworkInitializeListener onAdNetworkInitializeListener) {
        HeliumSdk.start(context, heliumAppIdentifier, heliumAppSignature, new HeliumInitializationOptions(), error -> {
            if (error != null) {
                AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR,"Helium SDK failed to initialize. Reason: " + error.getMessage());
                onAdNetworkInitializeListener.onInitializeFailure(error.getMessage());
            } else {
                AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.INFO,"Helium SDK initialized successfully");
                // Test mode follows the app-wide AppsKitSDK setting as read when initialization
                // completes, not when it was requested.
                HeliumSdk.setTestMode(AppsKitSDK.getInstance().isTestMode());
                // The age-restricted flag is what is passed as the COPPA flag.
                HeliumSdk.setSubjectToCoppa(isAgeRestrictedUser);
                HeliumSdk.setSubjectToGDPR(isSubjectToGDPR);
                HeliumSdk.setUserHasGivenConsent(hasUserConsent);
                HeliumSdk.setCCPAConsent(isCCPAConsent);
                // The listener is told about success only after test mode and the privacy flags
                // above are applied, so the ads it starts loading carry them.
                onAdNetworkInitializeListener.onInitializeSuccess();
            }
        });
    }

    public boolean isRewardedAvailable(){
        return HeliumFormatSourcing.INSTANCE.isRewardedAvailable();
    }

    public void loadInterstitial(Context context, List<String> adIds, AdsCallback adsCallback, String placeHolder) {
        HeliumFormatSourcing.INSTANCE.loadInterstitial(context,adIds,adsCallback,placeHolder);
    }
    public void loadRewardedAd(Context context, List<String> adIds, String placeHolder, RewardedAdCallbacks rewardedAdCallbacks) {
        HeliumFormatSourcing.INSTANCE.loadRewardedAd(context,adIds,placeHolder,rewardedAdCallbacks);
    }
    public void setCpIds(List<String> ids) {
        HeliumFormatSourcing.INSTANCE.setCpIds(ids);
    }

    public void setFpIds(List<String> ids) {
        HeliumFormatSourcing.INSTANCE.setFpIds(ids);
    }
    /**
     * Shows a standard-size banner for the first ID in bannerContainer. If the REMOVE_ADS
     * preference is true, nothing is requested and only the skeleton is hidden. adIds must not be
     * empty, because its first element is read before any request.
     */
    public void showBanner(Activity activity, List<String> adIds, FrameLayout bannerContainer, SkeletonScreen skeletonScreen, String placeHolder) {
        if (!PreferencesManager.INSTANCE.getBooleanPreferences("REMOVE_ADS")) {
            HeliumBannerAd.HeliumBannerSize adSize = HeliumBannerAd.HeliumBannerSize.STANDARD;
            // Reported on every attempt, retries included, since each retry re-enters this method.
            AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(AdType.advertising,placeHolder, ReportAdEventType.request, ReportAdFormat.banner,null , "helium",adIds.get(0),null,null));

            HeliumBannerAd bannerAd = new HeliumBannerAd(activity, adIds.get(0), adSize, new HeliumBannerAdListener() {
                // Each attempt builds its own listener, so tryNumber starts at 0 and ids is a
                // private copy of the list this attempt received.
                int tryNumber = 0;
                List<String> ids = new ArrayList<>(adIds);
                String currentPlaceHolder = placeHolder;
                // Cache extras from the last load, later read for partner_id and price. It stays
                // null until onAdCached runs.
                Map<String, String> bidInfo;

                @Override
                public void onAdCached(String placementName, String heliumPlacement,
                                       Map<String, String> cacheExtras, ChartboostMediationAdException error) {
                    AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.WARNING,"Banner cached data : " + cacheExtras);
                    this.bidInfo=cacheExtras;
                    // A non-null error means this ID failed to load. A failure in reporting the
                    // event is only logged, so the retry below still happens.
                    if (error!=null){
                        try {
                            AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(AdType.advertising,currentPlaceHolder, ReportAdEventType.failed_to_load, ReportAdFormat.banner,null , "helium",ids.get(0),null,null));
                        } catch (Exception e) {
                            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR,"Error in reporting banner load fail in Helium as "+ e.getMessage());
                        }
                        AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR,"Banner Try No. " + tryNumber + " Failed" + " With ID -> " + ids.get(0) + " with reason : " + error.getMessage());
                        // Retry trace with [A, B, C]: A fails, tryNumber becomes 1, and 1 < 3, so
                        // ids becomes [B, C] and showBanner runs with a new listener. After B
                        // fails it retries with [C]. When C fails, 1 < 1 is false, so no further
                        // request is made and the skeleton stays shown.
                        tryNumber++;
                        if (tryNumber < ids.size()) {
                            ids.remove(0);
                            showBanner(activity, ids, bannerContainer, skeletonScreen, placeHolder);
                            // Logged after the retry call has shortened the list, so ids.get(0)
                            // here is the ID now being tried.
                            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR,"Banner Try No. " + tryNumber + " With ID -> " + ids.get(0) + " with reason : " + error.getMessage());
                        }

                    }else {
                        // The skeleton is hidden on a successful load and again on impression,
                        // whichever comes first.
                        if (skeletonScreen != null)skeletonScreen.hide();
                        AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR,"Banner LOADED " + " Try No. " + tryNumber + " With ID -> " + ids.get(0));
                    }
                }

                @Override
                public void onAdClicked(String heliumPlacement) {
                    try {
                        // If bidInfo is still null or lacks partner_id, the lookup throws
                        // NullPointerException and the catch turns it into a log entry. The
                        // currency is always reported as USD.
                        AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(AdType.advertising,currentPlaceHolder, ReportAdEventType.click, ReportAdFormat.banner,bidInfo.get("partner_id").toString(), "helium",heliumPlacement,"USD",null));
                    } catch (Exception e) {
                        AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR,"Error in reporting banner clickl in Helium as "+ e.getMessage());
                    }
                    AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.WARNING,"Banner Clicked : " + heliumPlacement);

                }

                @Override
                public void onAdImpressionRecorded(String heliumPlacement) {
                    // The first-day impression is logged before the skeleton is hidden and before
                    // the revenue event, so it is recorded even if the bid lookup below throws.
                    AppsKitSDKLogManager.getInstance().logD0Imp(activity, AdFormat.BANNER, AdNetwork.HELIUM);

                    if (skeletonScreen != null)skeletonScreen.hide();

                    try {
                        // Price and partner come from the extras stored in onAdCached. Without
                        // them the report is skipped by the catch.
                        AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(AdType.advertising,currentPlaceHolder, ReportAdEventType.impression, ReportAdFormat.banner,bidInfo.get("partner_id").toString(), "helium",heliumPlacement,"USD",bidInfo.get("price").toString()));
                    } catch (Exception e) {
                        AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.ERROR,"Error in reporting banner imp in Helium as "+ e.getMessage());
                    }
                }
            });

            // Full width and wrap-content height, so the container decides the banner's width.
            bannerAd.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            bannerAd.load();
            // addView throws if the view already has a parent, so the banner is detached first.
            if (bannerAd.getParent() != null) {
                ((ViewGroup) bannerAd.getParent()).removeView(bannerAd);
            }
            // Clearing the container means a retry replaces the failed banner instead of stacking
            // a second view beside it.
            bannerContainer.removeAllViews();
            bannerContainer.addView(bannerAd);
        }else {
            if (skeletonScreen != null)skeletonScreen.hide();
        }
    }

    /**
     * Synchronized on the single instance, so concurrent show requests enter the delegate one at a
     * time.
     */
    synchronized public void showInterstitial(Activity activity, String placeHolder) {
        HeliumFormatSourcing.INSTANCE.showInterstitial(activity,placeHolder);

    }
    public void showRewarded(Activity activity, String placeHolder, RewardedAdCallbacks rewardedAdCallbacks) {
        HeliumFormatSourcing.INSTANCE.showRewarded(activity,placeHolder,rewardedAdCallbacks);

    }
}
