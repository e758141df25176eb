package com.draviza.whatsappstatusmaker;

import android.os.Bundle;

import com.draviza.utils.Utils;
import com.draviza.utils.log_manager.ScreenIDs;
import com.dorberia.pentabitessentials.ads_manager.AppsKitSDKAdsManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventCreator;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventType;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.views.AppsKitSDKBaseActivity;

/**
 * Base of the app's screens after the splash: each names its screen, which gives its screen event
 * and its ad key (HOME_SCREEN gives "2_HOME_SCREEN").
 */
public abstract class AdBaseActivity extends AppsKitSDKBaseActivity {
    protected ScreenIDs screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        screen = getScreenId();
        super.onCreate(savedInstanceState);
        AppsKitSDKLogManager.getInstance().log(this, AppsKitSDKEventCreator.getInstance().createEvent(
                screen.getID(), AppsKitSDKEventType.SCREEN, screen.toString()));
    }

    protected abstract ScreenIDs getScreenId();

    protected String getAdsKey() {
        return Utils.createAdKeyFromScreenId(screen);
    }

    /**
     * A fragment that stands for a screen of its own asks for that screen's interstitial.
     */
    public void askAdOnFragment(ScreenIDs screenId) {
        AppsKitSDKAdsManager.INSTANCE.loadAndShowInterstitialAd(this, Utils.createAdKeyFromScreenId(screenId),
                Utils.isInterstitialLoadingEnabled());
    }
}
