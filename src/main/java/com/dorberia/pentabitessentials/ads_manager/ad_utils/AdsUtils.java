/*
 * Shared helpers for ad code: URL and price checks, the feature promotion view and dialog,
 * promotion event reporting, and the bookkeeping when an in-house promotion closes. showFpDialog
 * builds a dialog around bindFeaturePromotion. The dialog's action closes it, which in turn runs
 * onPromotionClosed through the dismiss listener. CPAdActivity uses reportPromotionEvent and
 * onPromotionClosed the same way.
 */
package com.dorberia.pentabitessentials.ads_manager.ad_utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorberia.pentabitessentials.R;
import com.dorberia.pentabitessentials.ads_manager.AppsKitSDKAdsManager;
import com.dorberia.pentabitessentials.ads_manager.custom_ads.AdFormat;
import com.dorberia.pentabitessentials.logs_manager.AdType;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventCreator;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.logs_manager.ReportAdEventType;
import com.dorberia.pentabitessentials.logs_manager.ReportAdFormat;
import com.dorberia.pentabitessentials.views.AppsKitSDKBaseActivity;

public final class AdsUtils {
    public static final AdsUtils INSTANCE = new AdsUtils();

    private AdsUtils() {
    }

    public boolean isValidUrl(String url) {
        // Both checks must pass: URLUtil.isValidUrl accepts any string with a known scheme prefix,
        // while Patterns.WEB_URL also checks the shape of the host and path.
        return URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * AdMob values come in micros: 1,500,000 is 1.5 in the currency.
     */
    public double getRequiredPrice(long valueMicros) {
        // Division by a double keeps the fraction: 250,000 micros gives 0.25, where long division
        // would give 0.
        return valueMicros / 1_000_000.0;
    }

    /**
     * The dialog form of a feature promotion (name, image URL, feature, text).
     */
    public void showFpDialog(Activity activity, String name, String imageUrl, String feature, String text, String placeholder) {
        View view = activity.getLayoutInflater().inflate(R.layout.feature_promotion_view, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        // Set before binding so every dismissal, by the action, back or an outside tap, runs
        // onPromotionClosed.
        dialog.setOnDismissListener(d -> onPromotionClosed());
        // Passes dialog::dismiss as close, so a tap on the action ends in the dismiss listener
        // above.
        bindFeaturePromotion(activity, view, name, imageUrl, feature, text, placeholder, dialog::dismiss);
        dialog.show();
    }

    /**
     * Fills a feature promotion view and reports its impression. Its action reports the click,
     * closes the promotion and hands the feature to the host's onFeaturePromotionClicked.
     */
    public void bindFeaturePromotion(Activity activity, View view, String name, String imageUrl, String feature, String text,
                                     String placeholder, Runnable close) {
        ((TextView) view.findViewById(R.id.fp_name)).setText(name);
        ((TextView) view.findViewById(R.id.fp_text)).setText(text);
        Glide.with(activity).load(imageUrl).into((ImageView) view.findViewById(R.id.fp_image));
        reportPromotionEvent(AdType.feature_promotion, placeholder, ReportAdEventType.impression, name);
        view.findViewById(R.id.fp_action).setOnClickListener(v -> {
            reportPromotionEvent(AdType.feature_promotion, placeholder, ReportAdEventType.click, name);
            // Close runs before the host hears the click.
            close.run();
            // Any other activity still gets the click reported and the promotion closed, but the
            // feature is passed nowhere.
            if (activity instanceof AppsKitSDKBaseActivity) {
                ((AppsKitSDKBaseActivity) activity).onFeaturePromotionClicked(feature);
            }
        });
    }

    public void reportPromotionEvent(AdType adType, String placeholder, ReportAdEventType eventType, String campaignName) {
        // Every promotion event is reported with the interstitial format. The source tag is CP for
        // cross promotion and FP for any other type, and the unfilled fields are null.
        AppsKitSDKLogManager.getInstance().reportAdEvent(AppsKitSDKEventCreator.getInstance().getAdEventBundle(adType, placeholder,
                eventType, ReportAdFormat.interstitial, null, null, adType == AdType.cross_promotion ? "CP" : "FP", null, null, campaignName));
    }

    /**
     * An in-house promotion in the interstitial slot has closed.
     */
    public void onPromotionClosed() {
        AppsKitSDKAdsManager.INSTANCE.setShowingAd(false);
        AppsKitSDKAdsManager.INSTANCE.updateAdState(AdFormat.INTERSTITIAL, AdState.DISMISSED);
        AppsKitSDKAdsManager.INSTANCE.updateLastInterstitialShownTime();
    }
}
