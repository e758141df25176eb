package com.dorberia.pentabitessentials.views;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dorberia.pentabitessentials.ads_manager.AppsKitSDKAdsManager;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.AppOpenAdCallbacks;
import com.dorberia.pentabitessentials.firebase.AppsKitSDK;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The base Application of an app using the kit: it starts the kit, follows the activities for
 * the app-open ad, and records when the app leaves and comes back (in seconds), which gates the
 * next app-open ad.
 */
public class AppsKitSDKApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * The scene of the app-open ad in the configuration.
     */
    private static final String APP_OPEN_SCENE = "1";
    private Activity currentActivity;
    private int startedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        AppsKitSDK.getInstance().initialize(this);
    }

    /**
     * Loads the app-open ad and shows it on the current activity. Without a load result within
     * timeoutInSeconds the caller gets onFailedToLoad, and a later ad is not shown.
     */
    public void startRequestingAppOpenAd(AppOpenAdCallbacks callbacks, int timeoutInSeconds) {
        AtomicBoolean isAnswered = new AtomicBoolean(false);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!isAnswered.getAndSet(true)) callbacks.onFailedToLoad();
        }, timeoutInSeconds * 1000L);
        AppsKitSDKAdsManager.INSTANCE.loadAppOpen(this, APP_OPEN_SCENE, new AppOpenAdCallbacks() {
            @Override
            public void onAdFailToShow() {
                callbacks.onAdFailToShow();
            }

            @Override
            public void onAdShown() {
                callbacks.onAdShown();
            }

            @Override
            public void onDismiss() {
                callbacks.onDismiss();
            }

            @Override
            public void onFailedToLoad() {
                if (!isAnswered.getAndSet(true)) callbacks.onFailedToLoad();
            }

            @Override
            public void onLoaded() {
                if (isAnswered.getAndSet(true)) return;
                callbacks.onLoaded();
                if (currentActivity != null) {
                    AppsKitSDKAdsManager.INSTANCE.showAppOpen(currentActivity, APP_OPEN_SCENE, callbacks);
                } else {
                    callbacks.onAdFailToShow();
                }
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0 && !AppsKitSDKAdsManager.INSTANCE.isShowingAd()) {
            AppsKitSDKAdsManager.INSTANCE.setAppEntranceTime(System.currentTimeMillis() / 1000);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivities == 0 && !AppsKitSDKAdsManager.INSTANCE.isShowingAd()) {
            AppsKitSDKAdsManager.INSTANCE.setAppExitTime(System.currentTimeMillis() / 1000);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) currentActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
