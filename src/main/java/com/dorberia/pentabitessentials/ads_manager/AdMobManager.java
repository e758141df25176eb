/*
 * Gives the rest of the package one object for AdMob work, with no state of its own. Each method
 * hands its arguments unchanged to the AdMobFormatSourcing singleton, whose per-format handlers
 * keep loaded ads between calls. For app-open ads this sets an order: showAppOpen only finds an ad
 * after loadAppOpenAd has stored one.
 */
package com.dorberia.pentabitessentials.ads_manager;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.dorberia.pentabitessentials.ads_manager.ad_utils.CollapsibleOrientation;
import com.dorberia.pentabitessentials.ads_manager.admob_format_wise_ads_calling.AdMobFormatSourcing;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.AdsCallback;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.AppOpenAdCallbacks;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.RewardedAdCallbacks;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.gms.ads.AdSize;

import java.util.List;

/**
 * Singleton facade over AdMob; every format is passed on to AdMobFormatSourcing.
 */
class AdMobManager {
    /**
     * Null until the first getInstance call creates it; the same object is returned afterwards.
     */
    private static AdMobManager instance;

    private AdMobManager() {
    }

    public static AdMobManager getInstance() {
        if (instance == null) {
            instance = new AdMobManager();
        }
        return instance;
    }

    public boolean isRewardedAvailable() {
        return AdMobFormatSourcing.INSTANCE.isRewardedAvailable();
    }

    /**
     * If the app-open handler already holds an ad, callbacks.onLoaded fires at once and no request
     * is made. Otherwise the ids are tried in list order on a copy, so the caller's list is not
     * changed.
     */
    public void loadAppOpenAd(Application application, List<String> adIds, AppOpenAdCallbacks callbacks) {
        AdMobFormatSourcing.INSTANCE.loadAppOpenAd(application, adIds, callbacks);
    }

    public void loadInterstitial(Activity activity, List<String> adIds, AdsCallback adsCallback, String placeHolder) {
        AdMobFormatSourcing.INSTANCE.loadInterstitial(activity, adIds, adsCallback, placeHolder);
    }

    public void loadRewardedAd(Activity activity, List<String> adIds, RewardedAdCallbacks callbacks, String placeHolder) {
        AdMobFormatSourcing.INSTANCE.loadRewardedAd(activity, adIds, callbacks, placeHolder);
    }

    public void preLoadNative(Activity activity, List<String> adIds, String placeHolder) {
        AdMobFormatSourcing.INSTANCE.preLoadNative(activity, adIds, placeHolder);
    }

    /**
     * These ids and those from setFpIds both go to the interstitial handler.
     */
    public void setCpIds(List<String> ids) {
        AdMobFormatSourcing.INSTANCE.setCpIds(ids);
    }

    public void setFpIds(List<String> ids) {
        AdMobFormatSourcing.INSTANCE.setFpIds(ids);
    }

    /**
     * Shows only the ad already stored by loadAppOpenAd; with none held, callbacks.onAdFailToShow
     * is called straight away.
     */
    public void showAppOpen(Activity activity, List<String> adIds, AppOpenAdCallbacks callbacks) {
        AdMobFormatSourcing.INSTANCE.showAppOpen(activity, adIds, callbacks);
    }

    /**
     * A null adSize becomes AdSize.BANNER, and a collapsible banner with a null orientation is
     * anchored to the bottom.
     */
    public void showBanner(Activity activity, List<String> adIds, FrameLayout container, SkeletonScreen skeletonScreen,
                           String placeHolder, boolean isCollapsible, CollapsibleOrientation orientation, AdSize adSize) {
        AdMobFormatSourcing.INSTANCE.showBanner(activity, adIds, container, skeletonScreen, placeHolder, isCollapsible, orientation, adSize);
    }

    public void showInterstitial(Activity activity, String placeHolder) {
        AdMobFormatSourcing.INSTANCE.showInterstitial(activity, placeHolder);
    }

    public void showNative(Activity activity, List<String> adIds, FrameLayout container, SkeletonScreen skeletonScreen,
                           boolean isPreLoadAd, Integer nativeTemplate, String placeHolder) {
        AdMobFormatSourcing.INSTANCE.showNative(activity, adIds, container, skeletonScreen, isPreLoadAd, nativeTemplate, placeHolder);
    }

    public void showRewardedAd(Activity activity, String placeHolder, RewardedAdCallbacks callbacks) {
        AdMobFormatSourcing.INSTANCE.showRewardedAd(activity, placeHolder, callbacks);
    }
}
