/*
 * Loads AdMob native ads and binds their assets into a NativeAdView. Both preLoadNative and
 * showNative go through load, which asks for the first id of a private copy of the list and, on
 * each failure, drops that id and retries with the rest. A successful load either goes to show or
 * is kept in preLoadedAds under its placeholder. A kept ad is only used if a later showNative for
 * that placeholder passes isPreLoadAd true; otherwise that call starts a fresh load. Every attempt
 * sends a request event; clicks and the final failure are reported too, and impressions feed the
 * first-day counter.
 */
package com.dorberia.pentabitessentials.ads_manager.admob_format_wise_ads_calling;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorberia.pentabitessentials.R;
import com.dorberia.pentabitessentials.ads_manager.AdNetwork;
import com.dorberia.pentabitessentials.ads_manager.custom_ads.AdFormat;
import com.dorberia.pentabitessentials.logs_manager.AdType;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventCreator;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogType;
import com.dorberia.pentabitessentials.logs_manager.ReportAdEventType;
import com.dorberia.pentabitessentials.logs_manager.ReportAdFormat;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AdMob native ads, shown in R.layout.ad_unified (or the given template) inside the container.
 * Loads go through the id list in order; when all fail, the container is hidden. A preloaded ad
 * waits for its placeholder's next show that asks for it.
 */
final class AdMobNativeAdHandler {
    /**
     * Holds at most one ad per placeholder: a second preload for the same placeholder replaces the
     * stored entry. An entry leaves the map only when showNative removes it.
     */
    private final Map<String, NativeAd> preLoadedAds = new HashMap<>();

    void preLoadNative(Activity activity, List<String> adIds, String placeholder) {
        // The id list is copied because load removes failed ids from the list it gets. The failure
        // callback does nothing, so after a failed preload the next show simply loads afresh.
        load(activity, new ArrayList<>(adIds), placeholder, nativeAd -> preLoadedAds.put(placeholder, nativeAd), () -> {
        });
    }

    void showNative(Activity activity, List<String> adIds, FrameLayout container, SkeletonScreen skeletonScreen,
                    boolean isPreLoadAd, Integer nativeTemplate, String placeholder) {
        // remove makes a preloaded ad usable by one show only. With isPreLoadAd false, any stored
        // ad stays in the map for a later call.
        NativeAd preLoadedAd = isPreLoadAd ? preLoadedAds.remove(placeholder) : null;
        if (preLoadedAd != null) {
            show(activity, container, skeletonScreen, nativeTemplate, preLoadedAd);
            return;
        }
        // The same copied-list rule as preloading applies. Here a failure of every id ends the
        // placeholder skeleton and collapses the container.
        load(activity, new ArrayList<>(adIds), placeholder, nativeAd -> show(activity, container, skeletonScreen, nativeTemplate, nativeAd), () -> {
            if (skeletonScreen != null) skeletonScreen.hide();
            container.setVisibility(View.GONE);
        });
    }

    /**
     * The event has no ad source, currency or value; mediation is always "admob".
     */
    private void report(String placeholder, ReportAdEventType eventType, String adUnitId) {
        AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(AdType.advertising,
                placeholder, eventType, ReportAdFormat.native_ad, null, "admob", adUnitId, null, null));
    }

    private void load(Activity activity, List<String> adIds, String placeholder, NativeAd.OnNativeAdLoadedListener onLoaded, Runnable onFailed) {
        // adIds must not be empty: get(0) on an empty list throws before any request is made.
        String adUnitId = adIds.get(0);
        report(placeholder, ReportAdEventType.request, adUnitId);
        // Each attempt builds a new AdLoader but reuses onLoaded, so whichever id succeeds reaches
        // the same preload or show path.
        new AdLoader.Builder(activity, adUnitId).forNativeAd(onLoaded).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Native failed With ID -> " + adUnitId + " reason : " + loadAdError.getMessage());
                // Example with ids [a, b]: a fails, so a is removed and b is requested. If b also
                // fails, the list is empty, failed_to_load is reported once with b, and onFailed
                // runs, after two request events in all.
                adIds.remove(0);
                if (!adIds.isEmpty()) {
                    load(activity, adIds, placeholder, onLoaded, onFailed);
                } else {
                    report(placeholder, ReportAdEventType.failed_to_load, adUnitId);
                    onFailed.run();
                }
            }

            @Override
            public void onAdClicked() {
                // Reports the unit id of the attempt whose listener fired, which is the id that
                // actually loaded.
                report(placeholder, ReportAdEventType.click, adUnitId);
            }

            @Override
            public void onAdImpression() {
                // Impressions are counted only through the first-day counter, not as an ad funnel
                // event.
                AppsKitSDKLogManager.getInstance().logD0Imp(activity, AdFormat.NATIVE, AdNetwork.ADMOB);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    private void show(Activity activity, FrameLayout container, SkeletonScreen skeletonScreen, Integer nativeTemplate, NativeAd nativeAd) {
        // The ad can arrive after the screen is gone; it is then destroyed and nothing is shown,
        // and the skeleton is left untouched.
        if (activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }
        // The layout's root must be a NativeAdView, or the cast fails. It must also contain every
        // asset id used below. The view is not attached here, so the container is changed only
        // once binding is done.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(
                nativeTemplate != null ? nativeTemplate : R.layout.ad_unified, container, false);
        // Each text asset is set and registered; any asset the ad lacks has its view hidden.
        adView.setHeadlineView(text(adView, R.id.ad_headline, nativeAd.getHeadline()));
        adView.setBodyView(text(adView, R.id.ad_body, nativeAd.getBody()));
        adView.setCallToActionView(text(adView, R.id.ad_call_to_action, nativeAd.getCallToAction()));
        adView.setAdvertiserView(text(adView, R.id.ad_advertiser, nativeAd.getAdvertiser()));
        adView.setPriceView(text(adView, R.id.ad_price, nativeAd.getPrice()));
        adView.setStoreView(text(adView, R.id.ad_store, nativeAd.getStore()));
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        icon.setVisibility(nativeAd.getIcon() != null ? View.VISIBLE : View.GONE);
        if (nativeAd.getIcon() != null) icon.setImageDrawable(nativeAd.getIcon().getDrawable());
        adView.setIconView(icon);
        RatingBar stars = adView.findViewById(R.id.ad_stars);
        stars.setVisibility(nativeAd.getStarRating() != null ? View.VISIBLE : View.GONE);
        if (nativeAd.getStarRating() != null) stars.setRating(nativeAd.getStarRating().floatValue());
        adView.setStarRatingView(stars);
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        // setNativeAd comes after all asset views are registered.
        adView.setNativeAd(nativeAd);
        if (skeletonScreen != null) skeletonScreen.hide();
        // Removing old children lets a new ad replace whatever ad the container already held.
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the asset's text, or hides its view when the ad has none.
     */
    private static TextView text(View adView, int id, String text) {
        // The id must exist in the inflated layout; a missing view makes setText throw.
        TextView view = adView.findViewById(id);
        view.setText(text);
        view.setVisibility(text != null ? View.VISIBLE : View.GONE);
        return view;
    }
}
