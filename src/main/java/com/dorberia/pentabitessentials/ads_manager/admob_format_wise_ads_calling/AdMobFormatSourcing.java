/*
 * Entry point for AdMob formats in one eager singleton. Interstitial, rewarded, native and
 * app-open calls pass to one handler per format, created with the singleton and reused for its
 * life, so an ad loaded through one call is what a later show call finds. Banners are handled here
 * directly: each call builds a fresh AdView, swaps it into the container and loads it, with the
 * skeleton passed to its listener.
 */
package com.dorberia.pentabitessentials.ads_manager.admob_format_wise_ads_calling;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.dorberia.pentabitessentials.ads_manager.ad_utils.CollapsibleOrientation;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.AdsCallback;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.AppOpenAdCallbacks;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.RewardedAdCallbacks;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

/**
 * Holds the one AdMob interstitial, rewarded, native and app-open handler, and builds banners.
 */
public final class AdMobFormatSourcing {
    public static final AdMobFormatSourcing INSTANCE = new AdMobFormatSourcing();
    /**
     * Final fields, so each format keeps the same handler and its held ad across all calls.
     */
    private final AdMobInterstitialAdHandler interstitialAdHandler = new AdMobInterstitialAdHandler();
    private final AdMobRewardedAdHandler rewardedAdHandler = new AdMobRewardedAdHandler();
    private final AdMobNativeAdHandler nativeAdHandler = new AdMobNativeAdHandler();
    private final AdMobAppOpenAdHandler appOpenAdHandler = new AdMobAppOpenAdHandler();

    private AdMobFormatSourcing() {
    }

    /**
     * Puts a banner for the first id into the container; its listener retries with the rest.
     */
    public void showBanner(Activity activity, List<String> adIds, FrameLayout container, SkeletonScreen skeletonScreen,
                           String placeHolder, boolean isCollapsible, CollapsibleOrientation orientation, AdSize adSize) {
        AdView adView = new AdView(activity);
        // A null size falls back to BANNER here, though the original null adSize is still passed
        // to the listener.
        adView.setAdSize(adSize != null ? adSize : AdSize.BANNER);
        adView.setAdUnitId(adIds.get(0));
        // The listener gets the full id list and every option this call received.
        adView.setAdListener(new AdMobBannerListener(container, activity, adIds, skeletonScreen, adView, placeHolder,
                isCollapsible, orientation, adSize));
        // Clears any earlier views so the container holds only this AdView.
        container.removeAllViews();
        container.addView(adView);
        AdRequest.Builder request = new AdRequest.Builder();
        if (isCollapsible) {
            Bundle extras = new Bundle();
            // Example: TOP sends "top" and a null orientation sends "bottom". Without
            // isCollapsible no extras bundle is added.
            extras.putString("collapsible", (orientation != null ? orientation : CollapsibleOrientation.BOTTOM).name().toLowerCase());
            request.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        // Loading starts only after the view is attached and its listener set, so the listener is
        // in place before any result.
        adView.loadAd(request.build());
    }

    public void showNative(Activity activity, List<String> adIds, FrameLayout container, SkeletonScreen skeletonScreen,
                           boolean isPreLoadAd, Integer nativeTemplate, String placeHolder) {
        nativeAdHandler.showNative(activity, adIds, container, skeletonScreen, isPreLoadAd, nativeTemplate, placeHolder);
    }

    public void preLoadNative(Activity activity, List<String> adIds, String placeHolder) {
        nativeAdHandler.preLoadNative(activity, adIds, placeHolder);
    }

    public void loadInterstitial(Context context, List<String> adIds, AdsCallback callback, String placeHolder) {
        interstitialAdHandler.loadInterstitial(context, adIds, callback, placeHolder);
    }

    public void showInterstitial(Activity activity, String placeHolder) {
        interstitialAdHandler.showInterstitial(activity, placeHolder);
    }

    public void setCpIds(List<String> ids) {
        // Both setCpIds and setFpIds feed the interstitial handler.
        interstitialAdHandler.setCpIds(ids);
    }

    public void setFpIds(List<String> ids) {
        interstitialAdHandler.setFpIds(ids);
    }

    public boolean isRewardedAvailable() {
        return rewardedAdHandler.isRewardedAvailable();
    }

    public void loadRewardedAd(Activity activity, List<String> adIds, RewardedAdCallbacks callbacks, String placeHolder) {
        rewardedAdHandler.loadRewardedAd(activity, adIds, callbacks, placeHolder);
    }

    public void showRewardedAd(Activity activity, String placeHolder, RewardedAdCallbacks callbacks) {
        rewardedAdHandler.showRewardedAd(activity, placeHolder, callbacks);
    }

    public void loadAppOpenAd(Application application, List<String> adIds, AppOpenAdCallbacks callbacks) {
        appOpenAdHandler.loadAppOpenAd(application, adIds, callbacks);
    }

    public void showAppOpen(Activity activity, List<String> adIds, AppOpenAdCallbacks callbacks) {
        // Shows only an ad that loadAppOpenAd has already stored; with none held, the callbacks
        // get onAdFailToShow.
        appOpenAdHandler.showAppOpen(activity, callbacks);
    }
}
