/*
 * Wraps the AppLovin MAX SDK behind one lazily created instance and gates ad calls on its
 * initialization state. initialize moves sdkInitState from IDLE to LOADING and builds the
 * configuration. In test mode it first waits for the advertising ID so it can register it as a
 * test device. initSDK applies the privacy settings and starts the SDK, and its callback sets
 * LOADED and reports success. Each load and show method calls checkSdkConnected first; unless the
 * check passes, the call is dropped with only a log line and no callback.
 */
package com.dorberia.pentabitessentials.ads_manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.ethanhua.skeleton.SkeletonScreen;
import com.dorberia.pentabitessentials.ads_manager.ad_utils.AdState;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.AdsCallback;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.AppOpenAdCallbacks;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.OnAdNetworkInitializeListener;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.RewardedAdCallbacks;
import com.dorberia.pentabitessentials.ads_manager.max_mediation_ad_format_calling.MaxFormatSourcing;
import com.dorberia.pentabitessentials.firebase.AppsKitSDK;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogType;

import java.util.Collections;
import java.util.List;

class MaxMediationManager {
    /**
     * Goes from IDLE to LOADING when initialize runs, then to LOADED when the SDK callback fires.
     * Nothing in this class resets it, so any later initialize call only logs.
     */
    AdState sdkInitState= AdState.IDLE;

    private static MaxMediationManager instance;
    private MaxMediationManager() {}

    /**
     * Returns true only when this class's state is LOADED and AppLovin also reports itself
     * initialized. In IDLE or LOADING it logs the state and returns false without asking the SDK.
     */
    private boolean checkSdkConnected(Context context) {
        if (sdkInitState==AdState.LOADED){
            if (!AppLovinSdk.getInstance(context).isInitialized()) {
                AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.INFO, "Max SDK is not initialized"+AppLovinSdk.getInstance(context).isInitialized());
                return false;
            } else {
                AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.INFO, "Max SDK is already initialized "+AppLovinSdk.getInstance(context).isInitialized());
                return true;
            }
        }
        AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.INFO,"Initialise state : "+sdkInitState);

        return false;
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards. The private
     * constructor leaves this as the only way to obtain it.
     */
    public static MaxMediationManager getInstance() {
        if (instance == null) {
            instance = new MaxMediationManager();
        }
        return instance;
    }

    private void initSDK(Context context, AppLovinSdkInitializationConfiguration appLovinSdkInitializationConfiguration,
                         boolean isAgeRestrictedUser, boolean hasUserConsent,boolean doNotSell, OnAdNetworkInitializeListener onAdNetworkInitializeListener) {
        // The privacy settings are applied before initialization, so the first requests honour
        // them. There is no failure branch: whenever the callback runs, the state becomes LOADED
        // and success is reported.
        AppLovinPrivacySettings.setHasUserConsent(hasUserConsent,context);
        AppLovinPrivacySettings.setIsAgeRestrictedUser(isAgeRestrictedUser,context);
        AppLovinPrivacySettings.setDoNotSell(doNotSell,context);
        AppLovinSdk.getInstance(context).initialize(appLovinSdkInitializationConfiguration, appLovinSdkConfiguration -> {
            // AppLovin SDK is initialized.

            sdkInitState=AdState.LOADED;
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.INFO,"Max SDK initialized successfully"+sdkInitState);
            onAdNetworkInitializeListener.onInitializeSuccess();


        });
    }

    /**
     * Runs only from IDLE, and sets LOADING at once so a repeated call, during or after startup,
     * just logs. The mediation provider is set to max and the SDK's exception handler is enabled.
     */
    public void initialize(Context context, String maxSdkKey,boolean isAgeRestrictedUser
            , boolean hasUserConsent, boolean doNotSell,
                           OnAdNetworkInitializeListener onAdNetworkInitializeListener) {

        if (sdkInitState==AdState.IDLE){
            sdkInitState=AdState.LOADING;
            AppLovinSdkInitializationConfiguration.Builder initConfigBuilder = AppLovinSdkInitializationConfiguration.builder(maxSdkKey, context)
                    .setMediationProvider("max")
                    .setExceptionHandlerEnabled(true);
            if (AppsKitSDK.getInstance().isTestMode()) {
                // The SDK start waits for this callback. Until it runs, the state stays LOADING
                // and every ad call is dropped.
                AppsKitSDK.getInstance().getAdvertisingId(id -> {
                    AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.INFO, "Max test Device Id set as : "+ id);
                    // In test mode, register this device's advertising ID as a test device
                    initConfigBuilder.setTestDeviceAdvertisingIds(Collections.singletonList(id));
                    initSDK(context,initConfigBuilder.build(),isAgeRestrictedUser,hasUserConsent,doNotSell,onAdNetworkInitializeListener);
                });
            }else {
                // Outside test mode the configuration is built and the SDK started immediately,
                // with no test devices.
                initSDK(context,initConfigBuilder.build(),isAgeRestrictedUser,hasUserConsent,doNotSell,onAdNetworkInitializeListener);

            }
        }else {
            AppsKitSDKLogManager.getInstance().log(AppsKitSDKLogType.INFO,"state is not idle "+sdkInitState);

        }
    }
    /**
     * Not gated by the initialization check, unlike the load and show methods.
     */
    public boolean isRewardedAvailable(){
        return MaxFormatSourcing.INSTANCE.isRewardedAvailable();
    }

    /**
     * The check uses the application context. If the SDK is not ready, the request is skipped and
     * appOpenAdCallbacks never hears about it.
     */
    public void loadAppOpenAd(Application application, List<String> adId, AppOpenAdCallbacks appOpenAdCallbacks){
        if (checkSdkConnected(application.getApplicationContext())){
            MaxFormatSourcing.INSTANCE.loadAppOpenAd(application,adId,appOpenAdCallbacks);
        }
    }
    public void loadInterstitial(Context context, List<String> adId, AdsCallback adsCallback, String placeHolder) {
        if (checkSdkConnected(context.getApplicationContext())){
            MaxFormatSourcing.INSTANCE.loadInterstitial(context,adId,adsCallback,placeHolder);
        }
    }
    public void loadRewardedAd(Activity activity, List<String> adId, String placeHolder, RewardedAdCallbacks rewardedAdCallbacks) {
        if (checkSdkConnected(activity.getApplicationContext())){
            MaxFormatSourcing.INSTANCE.loadRewardedAd(activity,adId,placeHolder,rewardedAdCallbacks);
        }
    }

    public void setCpIds(List<String> ids) {
        MaxFormatSourcing.INSTANCE.setCpIds(ids);
    }

    public void setFpIds(List<String> ids) {
        MaxFormatSourcing.INSTANCE.setFpIds(ids);
    }

    public void showAppOpen(Activity activity, List<String> adId, AppOpenAdCallbacks appOpenAdCallbacks){
        if (checkSdkConnected(activity.getApplicationContext())){
            MaxFormatSourcing.INSTANCE.showAppOpen(activity,adId,appOpenAdCallbacks);
        }
    }
    public void showBanner(Activity activity, List<String> adId, FrameLayout bannerContainer, SkeletonScreen skeletonScreen, String placeHolder) {
        if (checkSdkConnected(activity.getApplicationContext())){
            MaxFormatSourcing.INSTANCE.showBanner(activity,adId,bannerContainer,skeletonScreen,placeHolder);
        }
    }
    /**
     * Synchronized on the single instance, so concurrent interstitial shows pass through the check
     * and delegate one at a time.
     */
    synchronized public void showInterstitial(Activity activity, String placeHolder) {
        if (checkSdkConnected(activity.getApplicationContext())){
            MaxFormatSourcing.INSTANCE.showInterstitial(activity, placeHolder);
        }
    }
    /**
     * nativeTemplate is an Integer, so it may be null, and it is passed on with isLarge unchanged.
     */
    public void showNative(Activity activity, List<String> adId, FrameLayout container, SkeletonScreen skeletonScreen,
                           boolean isLarge,Integer nativeTemplate, String placeHolder) {
        if (checkSdkConnected(activity.getApplicationContext())){
            MaxFormatSourcing.INSTANCE.showNative(activity,adId,container,skeletonScreen,isLarge,nativeTemplate,placeHolder);
        }
    }
    public void showRewarded(Activity activity, String placeHolder, RewardedAdCallbacks rewardedAdCallbacks) {
        if (checkSdkConnected(activity.getApplicationContext())){
            MaxFormatSourcing.INSTANCE.showRewarded(activity,placeHolder,rewardedAdCallbacks);
        }
    }
}
