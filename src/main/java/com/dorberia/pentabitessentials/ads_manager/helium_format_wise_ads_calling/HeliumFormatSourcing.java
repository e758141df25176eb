/*
 * Entry point for Helium interstitial and rewarded ads. Every method forwards to one of two
 * handler instances created with the singleton. A load and a later show for the same format
 * therefore reach the same handler and whatever it stored. Campaign ids set here go to the
 * interstitial handler only.
 */
package com.dorberia.pentabitessentials.ads_manager.helium_format_wise_ads_calling;

import android.app.Activity;
import android.content.Context;

import com.dorberia.pentabitessentials.ads_manager.ads_callback.AdsCallback;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.RewardedAdCallbacks;

import java.util.List;

/**
 * Holds the one Helium interstitial and the one Helium rewarded handler.
 */
public final class HeliumFormatSourcing {
    /**
     * The only instance; the constructor is private.
     */
    public static final HeliumFormatSourcing INSTANCE = new HeliumFormatSourcing();
    private final HeliumInterstitialAdHandler interstitialAdHandler = new HeliumInterstitialAdHandler();
    private final HeliumRewardedAdHandler rewardedAdHandler = new HeliumRewardedAdHandler();

    private HeliumFormatSourcing() {
    }

    public boolean isRewardedAvailable() {
        return rewardedAdHandler.isRewardedAvailable();
    }

    public void loadInterstitial(Context context, List<String> adIds, AdsCallback callback, String placeHolder) {
        interstitialAdHandler.loadInterstitial(context, adIds, callback, placeHolder);
    }

    public void loadRewardedAd(Context context, List<String> adIds, String placeHolder, RewardedAdCallbacks callbacks) {
        rewardedAdHandler.loadRewardedAd(context, adIds, placeHolder, callbacks);
    }

    /**
     * Only the interstitial handler receives campaign ids; rewarded ads are not affected.
     */
    public void setCpIds(List<String> ids) {
        interstitialAdHandler.setCpIds(ids);
    }

    public void setFpIds(List<String> ids) {
        interstitialAdHandler.setFpIds(ids);
    }

    public void showInterstitial(Activity activity, String placeHolder) {
        interstitialAdHandler.showInterstitial(activity, placeHolder);
    }

    public void showRewarded(Activity activity, String placeHolder, RewardedAdCallbacks callbacks) {
        rewardedAdHandler.showRewarded(activity, placeHolder, callbacks);
    }
}
