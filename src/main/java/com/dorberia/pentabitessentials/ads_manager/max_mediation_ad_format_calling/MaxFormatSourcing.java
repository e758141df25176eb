/*
 * Entry point for AppLovin MAX ad formats. App-open, interstitial and rewarded calls all forward
 * to single objects held by the singleton, so a load and a later show share state. showBanner and
 * showNative create a new format object on every call, so this class keeps nothing between two
 * banner or native shows. Campaign ids reach the interstitial format only.
 */
package com.dorberia.pentabitessentials.ads_manager.max_mediation_ad_format_calling;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;

import com.dorberia.pentabitessentials.ads_manager.ads_callback.AdsCallback;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.AppOpenAdCallbacks;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.RewardedAdCallbacks;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.List;

/**
 * Holds the one MAX app-open, interstitial and rewarded format; banners and native ads keep the
 * state of their container, so each container gets its own.
 */
public final class MaxFormatSourcing {
    /**
     * The only instance; the constructor is private.
     */
    public static final MaxFormatSourcing INSTANCE = new MaxFormatSourcing();
    private final MaxAppOpenAdFormat appOpenAdFormat = new MaxAppOpenAdFormat();
    private final MaxInterstitialAdFormat interstitialAdFormat = new MaxInterstitialAdFormat();
    private final MaxRewardAdFormat rewardAdFormat = new MaxRewardAdFormat();

    private MaxFormatSourcing() {
    }

    public boolean isRewardedAvailable() {
        return rewardAdFormat.isRewardedAvailable();
    }

    /**
     * Loading takes the Application, while showing needs an Activity; both go to the same
     * appOpenAdFormat.
     */
    public void loadAppOpenAd(Application application, List<String> adIds, AppOpenAdCallbacks callbacks) {
        appOpenAdFormat.loadAppOpenAd(application, adIds, callbacks);
    }

    public void loadInterstitial(Context context, List<String> adIds, AdsCallback callback, String placeHolder) {
        interstitialAdFormat.loadInterstitial(context, adIds, callback, placeHolder);
    }

    public void loadRewardedAd(Activity activity, List<String> adIds, String placeHolder, RewardedAdCallbacks callbacks) {
        rewardAdFormat.loadRewardedAd(activity, adIds, placeHolder, callbacks);
    }

    /**
     * Only the interstitial format receives campaign ids.
     */
    public void setCpIds(List<String> ids) {
        interstitialAdFormat.setCpIds(ids);
    }

    public void setFpIds(List<String> ids) {
        interstitialAdFormat.setFpIds(ids);
    }

    public void showAppOpen(Activity activity, List<String> adIds, AppOpenAdCallbacks callbacks) {
        appOpenAdFormat.showAppOpen(activity, adIds, callbacks);
    }

    public void showBanner(Activity activity, List<String> adIds, FrameLayout container, SkeletonScreen skeletonScreen, String placeHolder) {
        // A new object per call gives each container its own banner state.
        new MaxBannerAdFormat().showBanner(activity, adIds, container, skeletonScreen, placeHolder);
    }

    public void showInterstitial(Activity activity, String placeHolder) {
        interstitialAdFormat.showInterstitial(activity, placeHolder);
    }

    public void showNative(Activity activity, List<String> adIds, FrameLayout container, SkeletonScreen skeletonScreen,
                           boolean isLarge, Integer nativeTemplate, String placeHolder) {
        // isLarge and nativeTemplate are passed through unchanged to the new per-call native
        // format.
        new MaxNativeAdFormat().showNative(activity, adIds, container, skeletonScreen, isLarge, nativeTemplate, placeHolder);
    }

    public void showRewarded(Activity activity, String placeHolder, RewardedAdCallbacks callbacks) {
        rewardAdFormat.showRewarded(activity, placeHolder, callbacks);
    }
}
