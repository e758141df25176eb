/*
 * Loads one MAX native ad into a host FrameLayout, treating a list of ad unit IDs as a fallback
 * chain, and reports request, click, failure and impression events. showNative stores the caller's
 * activity, container, skeleton and options in fields. It builds a MaxNativeAdView from one of two
 * layouts and starts a load with the first ID, with this same instance registered as both the
 * native and the revenue listener. On a failed load the first ID is dropped and showNative runs
 * again with the rest, so the fields describe the current attempt. On success the previous ad is
 * destroyed, the skeleton is hidden and the bound view is swapped into the container.
 */
package com.dorberia.pentabitessentials.ads_manager.max_mediation_ad_format_calling;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdk;
import com.ethanhua.skeleton.SkeletonScreen;
import com.dorberia.pentabitessentials.R;
import com.dorberia.pentabitessentials.ads_manager.AdNetwork;
import com.dorberia.pentabitessentials.ads_manager.ExceptionLogger;
import com.dorberia.pentabitessentials.ads_manager.admob_format_wise_ads_calling.AdErrorLogger;
import com.dorberia.pentabitessentials.ads_manager.custom_ads.AdFormat;
import com.dorberia.pentabitessentials.ads_manager.custom_ads.AppsKitSDKRevenueReportingPlatform;
import com.dorberia.pentabitessentials.logs_manager.AdType;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventCreator;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogType;
import com.dorberia.pentabitessentials.logs_manager.ReportAdEventType;
import com.dorberia.pentabitessentials.logs_manager.ReportAdFormat;
import com.dorberia.pentabitessentials.pref_manager.PreferencesManager;
import com.dorberia.pentabitessentials.utils.AppsKitSDKUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Package-private; one instance serves one container at a time, because every callback reads the
 * fields set by the latest showNative call.
 */
class MaxNativeAdFormat extends MaxNativeAdListener implements MaxAdRevenueListener {

    MaxNativeAdLoader nativeAdLoader;
    /**
     * Set to the same loader as nativeAdLoader on every showNative call.
     */
    MaxNativeAdLoader currentAd;
    /**
     * Last ad delivered to onNativeAdLoaded; it is destroyed through the loader when a newer ad
     * arrives.
     */
    MaxAd nativeAd;
    Activity activity;
    FrameLayout frameLayout;
    SkeletonScreen skeleton;
    /**
     * Private copy of the caller's list, so removing failed IDs here does not alter the list
     * passed to showNative; index 0 is the ID being tried.
     */
    List<String> adIds;
    /**
     * When true, max_native_large is used as the layout instead of max_native_custom.
     */
    boolean isLarge = false;
    /**
     * Within this class it is only stored and passed again to retries.
     */
    Integer nativeTemplate;
    /**
     * Placement label attached to request, click and failure reports; impression reports pass null
     * in its place.
     */
    String placeholder;

    /**
     * Reports each paid impression in up to three ways. It first goes through logD0Imp, then as an
     * impression event with the mediated network, MAX placement, SDK country code and revenue.
     * Only when the IS_IMP_LVL_REV_NATIVE_ENABLED preference is true (default false) is it also
     * logged as a Firebase impression in USD.
     */
    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        double revenue = ad.getRevenue();
        String countryCode = AppLovinSdk.getInstance(activity).getConfiguration().getCountryCode();
        String mediatedNetwork = ad.getNetworkName();
        String placement = ad.getPlacement();
        String adUnitId = ad.getAdUnitId();
        String format = ad.getFormat().getLabel();
        AppsKitSDKLogManager.getInstance().logD0Imp(activity, AdFormat.NATIVE, AdNetwork.MAX);


        // The MAX placement goes in the slot where the click and request reports put the ad unit
        // ID, and no placeholder is attached.
        AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(
                AdType.advertising,
                null,
                ReportAdEventType.impression,
                ReportAdFormat.native_ad,
                mediatedNetwork,
                "max",
                placement,
                countryCode,
                revenue
        ));

        if (PreferencesManager.INSTANCE.getBooleanPreferences("IS_IMP_LVL_REV_NATIVE_ENABLED", false)) {

            // A failure in the Firebase report is logged and swallowed, so the SDK callback
            // returns normally.
            try {
                AppsKitSDKLogManager.getInstance().logImpression(
                        "appLovin",
                        adUnitId,
                        mediatedNetwork,
                        format,
                        revenue,
                        "USD",
                        AppsKitSDKRevenueReportingPlatform.FIREBASE
                );
            } catch (Exception e) {
                ExceptionLogger.logExceptionDetails(e, new StringBuilder("Error in revenue of Max as : "), AppsKitSDKLogManager.getInstance(), AppsKitSDKLogType.ERROR);
            }
        }
    }

    /**
     * Reports a click with the current placeholder, network and ad unit ID; errors are printed and
     * logged at INFO level rather than thrown into the SDK callback.
     */
    @Override
    public void onNativeAdClicked(MaxAd ad) {
        try {
            AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(
                    AdType.advertising,
                    placeholder,
                    ReportAdEventType.click,
                    ReportAdFormat.native_ad,
                    ad.getNetworkName(),
                    "max",
                    ad.getAdUnitId(),
                    null,
                    null
            ));
        } catch (Exception e) {
            e.printStackTrace();
            AdErrorLogger.logError(e, new StringBuilder("Error in reporting click in MAX Native as : "), AppsKitSDKLogManager.getInstance(), "PTB_LOG_ADS", AppsKitSDKLogType.INFO);
        }
    }

    /**
     * Fallback chain with IDs [A, B, C]: a failure on A removes A and retries B, and a failure on
     * B retries C. A failure on C, the last one, hides the skeleton and reports failed_to_load
     * with no further retry.
     */
    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        // adIds.get(0) is the ID that just failed, because showNative loads index 0 of its list.
        AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.ERROR, "Native Fail to Load with ID -> " + adIds.get(0) + " reason : " + "\n" + error.getMessage() + " \n response Info: \n" + error.getCode());
        if (adIds.size() > 1) {
            adIds.remove(0);
            // Without a container the failed ID is still dropped, but no new load starts.
            if (frameLayout != null) {
                // showNative copies this.adIds again and replaces the loader, so the log below
                // names the ID of the new attempt.
                showNative(activity, adIds, frameLayout, skeleton, isLarge, nativeTemplate, placeholder);
            }
            AppsKitSDKLogManager.getInstance().log("PTB_LOG_ADS", AppsKitSDKLogType.INFO, "Native retry with ID -> " + adIds.get(0));
        } else {
            if (skeleton != null) skeleton.hide();
            try {
                AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(
                        AdType.advertising,
                        placeholder,
                        ReportAdEventType.failed_to_load,
                        ReportAdFormat.native_ad,
                        null,
                        "max",
                        adUnitId,
                        null,
                        null
                ));
            } catch (Exception e) {
                e.printStackTrace();
                AdErrorLogger.logError(e, new StringBuilder("Error in reporting request in MAX Native as : "), AppsKitSDKLogManager.getInstance(), "PTB_LOG_ADS", AppsKitSDKLogType.ERROR);
            }
        }
    }


    /**
     * Entry point and retry step. All state is replaced before the load starts, so callbacks for
     * this load read this call's container and options. adIds must hold at least one ID, since
     * get(0) on an empty list throws.
     */
    public void showNative(Activity activity, List<String> adIds, FrameLayout frameLayout, SkeletonScreen skeleton, boolean isLarge, Integer nativeTemplate, String placeholder) {
        this.activity = activity;
        this.frameLayout = frameLayout;
        this.adIds = new ArrayList<>(adIds);
        this.isLarge = isLarge;
        this.nativeTemplate = nativeTemplate;
        this.placeholder = placeholder;
        this.skeleton = skeleton;
        // The loader takes the application context, while the ad view passed to loadAd is built
        // with the activity.
        nativeAdLoader = new MaxNativeAdLoader(adIds.get(0), activity.getApplicationContext());
        this.currentAd = this.nativeAdLoader;
        try {
            // The request report is wrapped in try/catch so a logging error cannot stop the load
            // that follows.
            AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(
                    AdType.advertising,
                    placeholder,
                    ReportAdEventType.request,
                    ReportAdFormat.native_ad,
                    null,
                    "max",
                    adIds.get(0),
                    null,
                    null
            ));
        } catch (Exception e) {
            e.printStackTrace();
            AdErrorLogger.logError(e, new StringBuilder("Error in reporting request in MAX Native as : "), AppsKitSDKLogManager.getInstance(), "PTB_LOG_ADS", AppsKitSDKLogType.ERROR);
        }
        // Listeners are attached before loadAd, so the callbacks for this load reach this
        // instance.
        nativeAdLoader.setNativeAdListener(this);
        nativeAdLoader.setRevenueListener(this);
        nativeAdLoader.loadAd(createNativeAdView(isLarge ? R.layout.max_native_large : R.layout.max_native_custom));
    }

    /**
     * Binds the layout's view IDs to the SDK's native ad slots. populateView looks the same IDs up
     * again, so a layout missing one of them leaves that slot null, and the helpers then treat it
     * as absent.
     */
    private MaxNativeAdView createNativeAdView(int layoutId) {
        final MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(layoutId)
                .setTitleTextViewId(R.id.ad_headline)
                .setBodyTextViewId(R.id.ad_body)
                .setStarRatingContentViewGroupId(R.id.ad_stars)
                .setAdvertiserTextViewId(R.id.ad_advertiser)
                .setIconImageViewId(R.id.ad_app_icon)
                .setMediaContentViewGroupId(R.id.ad_media)
                .setOptionsContentViewGroupId(R.id.options_view)
                .setCallToActionButtonId(R.id.ad_call_to_action)
                .build();

        return new MaxNativeAdView(binder, activity);
    }

    /**
     * Sets the visibility of the given view through AppsKitSDKUtils.
     *
     * @param isVisible whether the view should be shown
     * @param view      the view whose visibility is set
     */
    private void manageVisibilities(boolean isVisible, View view) {
        AppsKitSDKUtils.setVisibility(isVisible, view);
    }

    /**
     * Each helper shows or hides one slot depending on whether the ad supplies that asset. Text
     * and icon slots only have their visibility set here, while the media, options and star rating
     * views are added into their container groups. The container is cleared first, so only the
     * newest ad view remains in it.
     */
    private void populateView(MaxNativeAdView maxNativeAdView, MaxAd ad) {
        setMaxNativeAdViewTextView(maxNativeAdView, R.id.ad_headline, ad.getNativeAd().getTitle());
        setMaxNativeAdViewTextView(maxNativeAdView, R.id.ad_body, ad.getNativeAd().getBody());
        setMaxNativeAdViewTextView(maxNativeAdView, R.id.ad_call_to_action, ad.getNativeAd().getCallToAction());
        setMaxNativeAdViewImageView(maxNativeAdView, R.id.ad_app_icon, ad.getNativeAd().getIcon());
        setMaxNativeAdMedia(maxNativeAdView, R.id.ad_media, ad.getNativeAd().getMediaView());
        setMaxNativeAdOptions(maxNativeAdView, R.id.options_view, ad.getNativeAd().getOptionsView());
        setMaxNativeAdViewStarRating(maxNativeAdView, R.id.ad_stars, ad.getNativeAd().getStarRating());
        setMaxNativeAdViewTextView(maxNativeAdView, R.id.ad_advertiser, ad.getNativeAd().getAdvertiser());
        frameLayout.removeAllViews();
        frameLayout.addView(maxNativeAdView);
    }

    private void setMaxNativeAdMedia(MaxNativeAdView maxNativeAdView, int id, View media) {
        // The same group-and-asset test drives both visibility and adding, so a layout without the
        // media group, or an ad without media, hides the slot and adds nothing.
        manageVisibilities(maxNativeAdView.getMediaContentViewGroup() != null && media != null, maxNativeAdView.findViewById(id));
        if (maxNativeAdView.getMediaContentViewGroup() != null && media != null) {
            maxNativeAdView.getMediaContentViewGroup().addView(media);
        }
    }

    private void setMaxNativeAdOptions(MaxNativeAdView maxNativeAdView, int id, View adOptions) {
        // The options slot follows the same rule: it is shown and filled only when both the group
        // and the ad's options view exist.
        manageVisibilities(maxNativeAdView.getOptionsContentViewGroup() != null && adOptions != null, maxNativeAdView.findViewById(id));
        if (maxNativeAdView.getOptionsContentViewGroup() != null && adOptions != null) {
            maxNativeAdView.getOptionsContentViewGroup().addView(adOptions);
        }
    }

    private void setMaxNativeAdViewImageView(MaxNativeAdView maxNativeAdView, int id, MaxNativeAd.MaxNativeAdImage maxNativeAdImage) {
        ImageView icon = maxNativeAdView.findViewById(id);
        // Only visibility is decided here; the icon image is not set by this method.
        manageVisibilities(icon != null && maxNativeAdImage != null, icon);
    }

    /**
     * The RatingBar is created in code rather than found in the layout: a rating of 4.5 becomes a
     * bar set to 4.5 and is added to the star group.
     */
    private void setMaxNativeAdViewStarRating(MaxNativeAdView maxNativeAdView, int id, Double starRating) {
        manageVisibilities(maxNativeAdView.getStarRatingContentViewGroup() != null && starRating != null, maxNativeAdView.findViewById(id));
        if (maxNativeAdView.getStarRatingContentViewGroup() != null && starRating != null) {
            RatingBar ratingBar = new RatingBar(maxNativeAdView.getContext());
            ratingBar.setRating(starRating.floatValue());
            maxNativeAdView.getStarRatingContentViewGroup().addView(ratingBar);
        }
    }

    /**
     * Hides the view when the ad gives no text for it; the TextView's content is not written here.
     */
    private void setMaxNativeAdViewTextView(MaxNativeAdView maxNativeAdView, int id, String text) {
        TextView textView = maxNativeAdView.findViewById(id);
        manageVisibilities(textView != null && text != null, textView);
    }

    /**
     * The earlier ad is destroyed with the current loader before the new one is stored, so this
     * instance holds at most one loaded ad.
     */
    @Override
    public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd ad) {
        MaxAd previousAd = this.nativeAd;
        if (previousAd != null) {
            nativeAdLoader.destroy(previousAd);
        }
        if (skeleton != null) skeleton.hide();
        nativeAd = ad;
        populateView(maxNativeAdView, ad);
    }
}
