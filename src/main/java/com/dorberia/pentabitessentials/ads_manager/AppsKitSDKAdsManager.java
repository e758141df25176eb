/*
 * Each method is on one eagerly created singleton and fetches AdsManager.getInstance() at call
 * time before forwarding its arguments, so nothing here caches that manager. The only state kept
 * here is isShowingAd. The AdMob app-open handler raises it just before a show and clears it on
 * dismissal or show failure, and AdsUtils.onPromotionClosed clears it when an in-house promotion
 * closes. updateAdState and updateLastInterstitialShownTime are also the path those classes use to
 * report back.
 */
package com.dorberia.pentabitessentials.ads_manager;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.dorberia.pentabitessentials.ads_manager.ad_utils.AdState;
import com.dorberia.pentabitessentials.ads_manager.ad_utils.CollapsibleOrientation;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.AppOpenAdCallbacks;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.RewardedLoadAndShowCallback;
import com.dorberia.pentabitessentials.ads_manager.custom_ads.AdFormat;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.gms.ads.AdSize;

/**
 * The kit's public ads API over AdsManager. It also owns the flag that a full-screen ad of the kit
 * is on screen.
 */
public final class AppsKitSDKAdsManager {
    public static final AppsKitSDKAdsManager INSTANCE = new AppsKitSDKAdsManager();
    /**
     * Starts false and changes only through setShowingAd.
     */
    private boolean isShowingAd = false;

    private AppsKitSDKAdsManager() {
    }

    private AdsManager adsManager() {
        return AdsManager.getInstance();
    }

    public void initializeAds(String ironSourceAppKey, String maxSdkKey, String heliumAppId, String heliumAppSignature,
                              boolean isChildDirected, boolean isSubjectToGDPR, boolean userHasGivenConsent, boolean isCCPAConsent) {
        adsManager().initializeAds(ironSourceAppKey, maxSdkKey, heliumAppId, heliumAppSignature, isChildDirected,
                isSubjectToGDPR, userHasGivenConsent, isCCPAConsent);
    }

    public void setDefaultAdIds() {
        adsManager().setDefaultAdIds();
    }

    /**
     * The kit's subscription check, run once when the kit starts.
     */
    public void checkAppStatus() {
        adsManager().checkAppStatus();
    }

    public void setCanShowAds(boolean canShow) {
        adsManager().setCanShowAds(canShow);
    }

    /**
     * A standard banner.
     */
    public void showBanner(Activity activity, FrameLayout adViewContainer, String scene) {
        // Convenience overload with no skeleton, not collapsible, no orientation and the fixed
        // AdSize.BANNER size, so callers only pick the container and scene.
        showBanner(activity, adViewContainer, null, scene, false, null, AdSize.BANNER);
    }

    public void showBanner(Activity activity, FrameLayout adViewContainer, SkeletonScreen skeletonScreen, String scene,
                           boolean isCollapsible, CollapsibleOrientation collapsibleOrientation, AdSize adSize) {
        adsManager().showBanner(activity, adViewContainer, skeletonScreen, scene, isCollapsible, collapsibleOrientation, adSize);
    }

    /**
     * A native ad in the kit's layout.
     */
    public void showNative(Activity activity, FrameLayout nativeAdLayout, String scene) {
        // Passes null and false for the remaining AdsManager.showNative options, so only the
        // container and scene come from the caller.
        adsManager().showNative(activity, nativeAdLayout, null, false, scene, null);
    }

    public void loadAndShowInterstitialAd(Activity activity, String scene, boolean isProgressBarRequired) {
        adsManager().loadAndShowInterstitialAd(activity, scene, isProgressBarRequired);
    }

    public void loadAndShowRewardedAd(Activity activity, RewardedLoadAndShowCallback callback, String scene) {
        adsManager().loadAndShowRewardedAd(activity, callback, scene);
    }

    public void loadAppOpen(Application application, String scene, AppOpenAdCallbacks callbacks) {
        adsManager().loadAppOpen(application, scene, callbacks);
    }

    public void showAppOpen(Activity activity, String scene, AppOpenAdCallbacks callbacks) {
        adsManager().showAppOpen(activity, scene, callbacks);
    }

    public void setAppEntranceTime(long currentEntranceTime) {
        adsManager().setAppEntranceTime(currentEntranceTime);
    }

    public void setAppExitTime(long currentExitTime) {
        adsManager().setAppExitTime(currentExitTime);
    }

    public void updateClicks() {
        adsManager().updateClicks();
    }

    /**
     * The AdMob app-open handler reports APP_OPEN states here, and onPromotionClosed reports
     * INTERSTITIAL as DISMISSED.
     */
    public void updateAdState(AdFormat adFormat, AdState adState) {
        adsManager().updateAdState(adFormat, adState);
    }

    /**
     * onPromotionClosed calls this when a promotion closes, treating it like a shown interstitial.
     */
    public void updateLastInterstitialShownTime() {
        adsManager().updateLastInterstitialShownTime();
    }

    public boolean isShowingAd() {
        return isShowingAd;
    }

    /**
     * Set true by the app-open handler right before appOpenAd.show, and false on dismissal, show
     * failure or a closed promotion.
     */
    public void setShowingAd(boolean isShowingAd) {
        this.isShowingAd = isShowingAd;
    }
}
