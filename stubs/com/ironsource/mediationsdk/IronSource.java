// Stand-in for the ironSource (LevelPlay) SDK's IronSource: no ad service is reached. Ads load once
// init has been given a non-empty app key, show no content, and call back on the main thread in the
// SDK's order (opened, shown, impression data, reward for rewarded videos, closed). They pay nothing.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Static flags carry state from a load to the show after it: each load sets its unit's ready flag
 * from loadError, and a show clears that flag before any callback, so each shown ad needs a fresh
 * load, and a show without one only gets onAdShowFailed.
 */
public final class IronSource {
    private static final String INTERSTITIAL = "interstitial", REWARDED_VIDEO = "rewarded_video", BANNER = "banner";
    private static final List<ImpressionDataListener> impressionDataListeners = new CopyOnWriteArrayList<>();
    private static String appKey;
    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoManualListener rewardedVideoListener;
    private static boolean interstitialReady, rewardedVideoAvailable;

    private IronSource() {
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** The error of a load, or null when ads load. */
    private static IronSourceError loadError() {
        return appKey == null || appKey.isEmpty() ? new IronSourceError(508, "Init has not been given an app key") : null;
    }

    private static void impression(String adUnit) {
        for (ImpressionDataListener listener : impressionDataListeners) listener.onImpressionSuccess(new ImpressionData(adUnit));
    }

    public static void init(Context context, String appKey, InitializationListener listener) {
        IronSource.appKey = appKey;
        post(listener::onInitializationComplete);
    }

    /** Consent and metadata change nothing for the stand-in's ads. */
    public static void setMetaData(String key, String value) {
    }

    public static void setConsent(boolean consent) {
    }

    public static void setAdaptersDebug(boolean enabled) {
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        impressionDataListeners.add(listener);
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLevelPlayRewardedVideoManualListener(LevelPlayRewardedVideoManualListener listener) {
        rewardedVideoListener = listener;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void loadInterstitial() {
        post(() -> {
            IronSourceError error = loadError();
            interstitialReady = error == null;
            if (error == null) interstitialListener.onAdReady(new AdInfo(INTERSTITIAL));
            else interstitialListener.onAdLoadFailed(error);
        });
    }

    public static void showInterstitial() {
        post(() -> {
            AdInfo info = new AdInfo(INTERSTITIAL);
            if (!interstitialReady) {
                interstitialListener.onAdShowFailed(new IronSourceError(509, "No interstitial is ready"), info);
                return;
            }
            interstitialReady = false;
            interstitialListener.onAdOpened(info);
            interstitialListener.onAdShowSucceeded(info);
            impression(INTERSTITIAL);
            interstitialListener.onAdClosed(info);
        });
    }

    public static void loadRewardedVideo() {
        post(() -> {
            IronSourceError error = loadError();
            rewardedVideoAvailable = error == null;
            if (error == null) rewardedVideoListener.onAdReady(new AdInfo(REWARDED_VIDEO));
            else rewardedVideoListener.onAdLoadFailed(error);
        });
    }

    public static void showRewardedVideo() {
        post(() -> {
            AdInfo info = new AdInfo(REWARDED_VIDEO);
            if (!rewardedVideoAvailable) {
                rewardedVideoListener.onAdShowFailed(new IronSourceError(509, "No rewarded video is available"), info);
                return;
            }
            rewardedVideoAvailable = false;
            rewardedVideoListener.onAdOpened(info);
            impression(REWARDED_VIDEO);
            rewardedVideoListener.onAdRewarded(new Placement(), info);
            rewardedVideoListener.onAdClosed(info);
        });
    }

    /**
     * The size argument is ignored in this stub, so every banner is a bare empty layout; in the
     * SDK the size sets the banner's dimensions.
     */
    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        post(() -> {
            IronSourceError error = loadError();
            if (error != null) {
                banner.listener.onAdLoadFailed(error);
                return;
            }
            banner.listener.onAdLoaded(new AdInfo(BANNER));
            impression(BANNER);
        });
    }
}
