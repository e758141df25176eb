/*
 * Shows the splash screen, logs a screen event, initializes the content database and starts an FCM
 * token fetch in onCreate, then waits for connectivity. Each time connectivity returns,
 * requestConsents asks for consent through the User Messaging Platform. Every outcome sets the ads
 * manager's show-ads flag and calls showAppOpenAndMoveToNextScreen, which the isFlowStarted flag
 * lets run once per instance. That run requests an app-open ad and moves to OptionsActivity after
 * the ad is dismissed, after it fails, or when a 9-second fallback fires. All delayed steps go
 * through one main-looper handler: onStop clears it, and onRestart moves on in its place.
 */
package com.draviza.whatsappstatusmaker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.draviza.utils.ContentDB;
import com.draviza.utils.log_manager.ScreenIDs;
import com.draviza.whatsappstatusmaker.databinding.ActivitySplashBinding;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dorberia.pentabitessentials.ads_manager.AppsKitSDKAdsManager;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.AppOpenAdCallbacks;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventCreator;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventType;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogType;
import com.dorberia.pentabitessentials.utils.AppsKitSDKUtils;
import com.dorberia.pentabitessentials.views.AppsKitSDKApplication;
import com.dorberia.pentabitessentials.views.AppsKitSDKBaseActivity;

import java.util.Objects;

import java.util.concurrent.atomic.AtomicBoolean;

public class SplashActivity extends AppsKitSDKBaseActivity {
    /**
     * Assigned in onCreate; getSnackBarView and onInternetConnectivityChange dereference it, so
     * they need onCreate to have run first.
     */
    ActivitySplashBinding binding;
    /**
     * Bound to the main looper, so every posted step runs on the UI thread, including the delayed
     * navigation from ad callbacks. This lets the single removeCallbacksAndMessages call in onStop
     * cancel them all.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    ScreenIDs screenId = ScreenIDs.SPLASH_ACTIVITY;

    /**
     * One-shot gate: getAndSet(true) returns false only for the first caller, so the first consent
     * outcome starts the flow and every later call returns at once. Nothing in this class resets
     * it.
     */
    AtomicBoolean isFlowStarted = new AtomicBoolean(false);
    /**
     * Replaced on each requestConsents call; the form callback reads it afterwards to check
     * canRequestAds.
     */
    private ConsentInformation consentInformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // requireNonNull throws here if the theme provides no action bar, rather than failing on
        // hide().
        Objects.requireNonNull(getSupportActionBar()).hide();
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.toolbarColor));
        AppsKitSDKLogManager.getInstance().log(this,AppsKitSDKEventCreator.getInstance().createEvent(
                screenId.getID(), AppsKitSDKEventType.SCREEN,screenId.toString()));


        //Initialize content database.
        ContentDB.getInstance(getApplicationContext(),true);

        //Fetch FCM registration token.
        callFirebaseToken();
    }

    /**
     * Three routes lead to showAppOpenAndMoveToNextScreen: the info update succeeds and the form
     * step finishes; the info update fails; or canRequestAds is already true right after the
     * request is sent. Each route sets the ads manager's flag before calling, so the flag holds
     * the value from whichever route ran last, even though only the first route starts the flow.
     */
    public void requestConsents(String androidId) {
        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        // The debug geography makes the listed test device behave as if it were in the EEA, so the
        // consent form can be exercised from anywhere.
        ConsentDebugSettings.Builder debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId(androidId);

        // Set tag for under age of consent. false means users are not under age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setConsentDebugSettings(debugSettings.build())
                .setTagForUnderAgeOfConsent(false)
                .build();
        // The first listener runs after a successful update. loadAndShowConsentFormIfRequired then
        // shows the form only when consent is required, and reports back with null or a form
        // error.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        this, formError ->
                        {
                            // An error does not end this callback. If canRequestAds below is still
                            // true, the flow is requested a second time and the isFlowStarted
                            // guard drops it.
                            if (formError != null) {
                                // Consent gathering failed.
                                Log.w("PTB_AdMobConsentManager", String.format("%s: %s",
                                        formError.getErrorCode(),
                                        formError.getMessage()));
                                AppsKitSDKAdsManager.INSTANCE.setCanShowAds(false);
                                showAppOpenAndMoveToNextScreen();
                            }
                            // The consent status, not the closing of the form, decides whether ads
                            // may be requested.
                            if (consentInformation.canRequestAds()) {
                                AppsKitSDKAdsManager.INSTANCE.setCanShowAds(true);
                                showAppOpenAndMoveToNextScreen();
                            }
                        }
                ),
                formError ->
                {
                    // Consent gathering failed.
                    Log.w("PTB_AdMobConsentManager", String.format("%s: %s",
                            formError.getErrorCode(),
                            formError.getMessage()));
                    // A failed update turns ads off but still continues, so the splash does not
                    // wait on consent.
                    AppsKitSDKAdsManager.INSTANCE.setCanShowAds(false);
                    showAppOpenAndMoveToNextScreen();
                });
        // Checked synchronously, straight after the request is sent: consent stored from an
        // earlier session can already allow ads, which lets the flow start without waiting for
        // either callback.
        if (consentInformation.canRequestAds()) {
            AppsKitSDKAdsManager.INSTANCE.setCanShowAds(true);
            showAppOpenAndMoveToNextScreen();
        }
    }

    /**
     * Runs the ad-and-navigate sequence at most once per instance. Inside, isAppOpenShown is
     * claimed by whichever comes first of load failure, ad shown, delayed show failure or the
     * fallback timer. The others then return without navigating.
     */
    private void showAppOpenAndMoveToNextScreen() {

        if(isFlowStarted.getAndSet(true))
        {
            return;
        }

        // Posted so that the ad request and its timer start from the main looper, whatever thread
        // called this method.
        handler.post(() -> {
                    AtomicBoolean isAppOpenShown = new AtomicBoolean(false);
                    ((AppsKitSDKApplication)getApplication()).startRequestingAppOpenAd(new AppOpenAdCallbacks() {
                        @Override
                        public void onFailedToLoad() {

                            if(isAppOpenShown.getAndSet(true))
                            {
                                return;
                            }
                            // A load failure claims the run and navigates after a 2000 ms pause.
                            AppsKitSDKLogManager.getInstance().log("PTB_LOG_SPLASH", AppsKitSDKLogType.ERROR,"FailToLoad");
                            handler.postDelayed(() -> {
                                handleNextScreen();
                            }, 2000);

                        }

                        @Override
                        public void onLoaded() {

                        }

                        @Override
                        public void onDismiss() {
                            // Navigates 500 ms after dismissal without checking isAppOpenShown;
                            // the isFinishing check in handleNextScreen stops a second navigation
                            // from this instance.
                            AppsKitSDKLogManager.getInstance().log("PTB_LOG_SPLASH", AppsKitSDKLogType.ERROR,"DissMiss");
                            handler.postDelayed(() -> {
                                handleNextScreen();
                            }, 500);

                        }

                        @Override
                        public void onAdShown() {
                            // Claims the run so the fallback timer and the failure callbacks stand
                            // down; navigation then waits for onDismiss.
                            if(isAppOpenShown.getAndSet(true))
                            {
                                return;
                            }
                            AppsKitSDKLogManager.getInstance().log("PTB_LOG_SPLASH", AppsKitSDKLogType.ERROR,"onAdShown");
                        }

                        @Override
                        public void onAdFailToShow() {
                            handler.postDelayed(() -> {
                                // The claim is checked inside the delayed task, so a show or the
                                // fallback timer during those 2000 ms takes the run instead.
                                if(isAppOpenShown.getAndSet(true))
                                {
                                    return;
                                }
                                handleNextScreen();
                            }, 2000);

                        }
                    }, 6);

                        // Fallback after 9 * 1000 = 9000 ms. Example: the ad shows at 4 s and
                        // onAdShown claims the run, so at 9 s this task returns and leaves
                        // navigation to onDismiss. If nothing has claimed the run by 9 s,
                        // navigation follows 100 ms later.
                        handler.postDelayed(
                                () -> {
                            if(isAppOpenShown.getAndSet(true))
                            {
                                return;
                            }
                            handler.postDelayed(this::handleNextScreen, 100);
                        }, 9 * 1000);


        });
    }

    /**
     * Opens OptionsActivity and finishes the splash, so Back does not return to it.
     */
    private void handleNextScreen() {
        // Once the splash has handed over, a later step (e.g. a pending ad callback) goes nowhere.
        if (isFinishing()) {
            return;
        }
        Intent i = new Intent(this, OptionsActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    protected View getSnackBarView() {
        // Gives the base activity the view that its snackbars attach to.
        return binding.snackbar;
    }

    @Override
    protected void onInternetConnectivityChange(Boolean isInternetAvailable) {
        // The coordinator layout is visible only while there is no connection.
        AppsKitSDKUtils.setVisibility(!isInternetAvailable, binding.myCoordinatorLayout);
        if (Boolean.TRUE.equals(isInternetAvailable)) {
            // Every return of connectivity repeats the consent request. isFlowStarted still keeps
            // the splash flow to one run.
            requestConsents("C4FEB06EFDF64FBB3C5334B0239CBEA6");
        }
    }

    /**
     * Promotion clicks do nothing on this screen.
     */
    @Override
    public void onFeaturePromotionClicked(String promotionUrl) {
    }

    /**
     * Requests the FCM registration token for this device.
     **/
    private void callFirebaseToken() {
        // Asynchronous. The listener logs a failure and otherwise keeps the token only in a local
        // variable.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w("TAG", "Fetching FCM registration token failed", task.getException());
                        return;
                    }
                    // Get new FCM registration token
                    String token = task.getResult();
                });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Drops every pending step, including the fallback and the delayed navigations.
        // isFlowStarted stays true, so a later consent callback on this instance will not start
        // them again; onRestart moves on instead.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A started flow may have lost its navigation in onStop, so the splash moves on now.
        if (isFlowStarted.get()) {
            // Posted rather than called directly, so navigation runs after onRestart has returned.
            handler.post(this::handleNextScreen);
        }
    }


}
