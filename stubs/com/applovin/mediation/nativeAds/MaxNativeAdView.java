// Stand-in for the AppLovin MAX SDK's MaxNativeAdView: the binder's layout, into which a loaded native
// ad's assets are rendered.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutId, this, true);
    }

    public ViewGroup getMediaContentViewGroup() {
        return group(binder.mediaContentViewGroupId);
    }

    public ViewGroup getOptionsContentViewGroup() {
        return group(binder.optionsContentViewGroupId);
    }

    public ViewGroup getStarRatingContentViewGroup() {
        return group(binder.starRatingContentViewGroupId);
    }

    private ViewGroup group(int id) {
        View view = id == 0 ? null : findViewById(id);
        return view instanceof ViewGroup ? (ViewGroup) view : null;
    }

    /**
     * Fills in only the title, unlike the SDK's view, which also renders the ad's other assets
     * into their bound views.
     */
    void render(MaxNativeAd ad) {
        View title = binder.titleTextViewId == 0 ? null : findViewById(binder.titleTextViewId);
        if (title instanceof TextView) ((TextView) title).setText(ad.getTitle());
    }
}
