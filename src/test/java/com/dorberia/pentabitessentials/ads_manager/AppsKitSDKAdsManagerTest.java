/*
 * Robolectric tests that drive the ads kit through the shared AppsKitSDKAdsManager and AdsManager
 * singletons. They check results through host callbacks, container children, started intents,
 * dialogs and the analytics log tag. Because the singletons and preferences outlive each test,
 * setUp clears logs, sets the subscription, zeroes the timing preferences, goes online and only
 * then builds the activity, and tearDown restores the defaults through Host. Delays are checked
 * with idle(Duration), so several asserts depend on how long the test waits.
 */
package com.dorberia.pentabitessentials.ads_manager;

import static com.draviza.whatsappstatusmaker.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.dorberia.pentabitessentials.R;
import com.dorberia.pentabitessentials.ads_manager.activities.CPAdActivity;
import com.dorberia.pentabitessentials.ads_manager.admob_format_wise_ads_calling.AdMobFormatSourcing;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.AdsCallback;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.AppOpenAdCallbacks;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.RewardedAdCallbacks;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.RewardedLoadAndShowCallback;
import com.dorberia.pentabitessentials.firebase.AppsKitSDK;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventCreator;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventType;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogType;
import com.dorberia.pentabitessentials.pref_manager.AppsKitSDKPreferencesManager;
import com.dorberia.pentabitessentials.pref_manager.PreferencesManager;
import com.dorberia.pentabitessentials.views.AppsKitSDKApplication;
import com.dorberia.pentabitessentials.views.AppsKitSDKBaseActivity;
import com.draviza.whatsappstatusmaker.Host;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The kit's jobs through AppsKitSDKAdsManager as the app calls it, with the kit started by its
 * Application and the ads behind the subscription check (each test stores an expiry date ahead).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppsKitSDKApplication.class)
public class AppsKitSDKAdsManagerTest {
    /**
     * Placement names passed to every ad call; TEMPLATES is also used as the key inside the JSON
     * configs, so the config and the call must use the same string.
     */
    private static final String HOME = "2_HOME_SCREEN", TEMPLATES = "3_TEMPLATES_SCREEN";
    private final AppsKitSDKAdsManager ads = AppsKitSDKAdsManager.INSTANCE;
    private final PreferencesManager preferences = PreferencesManager.INSTANCE;
    private HostActivity activity;

    /**
     * The host records what the base activity delivers to it. root is where the snackbar appears
     * and container is where ads are placed, so asserts can look at a container that holds nothing
     * but ads.
     */
    public static class HostActivity extends AppsKitSDKBaseActivity {
        final List<Boolean> connectivity = new ArrayList<>();
        final List<String> promotions = new ArrayList<>();
        FrameLayout root, container;

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            root = new FrameLayout(this);
            container = new FrameLayout(this);
            root.addView(container);
            setContentView(root);
        }

        @Override
        protected View getSnackBarView() {
            return root;
        }

        @Override
        protected void onInternetConnectivityChange(Boolean isInternetAvailable) {
            connectivity.add(isInternetAvailable);
        }

        @Override
        public void onFeaturePromotionClicked(String promotionUrl) {
            promotions.add(promotionUrl);
        }
    }

    /** Counts the app's rewarded results. */
    private static class Rewarded implements RewardedLoadAndShowCallback {
        int failed, rewarded;

        @Override
        public void onAdFailed() {
            failed++;
        }

        @Override
        public void onAdRewarded() {
            rewarded++;
        }
    }

    /**
     * Builds a Wi-Fi NetworkInfo whose detailed state and state are both connected or both
     * disconnected, and makes it the active network of the shadow ConnectivityManager.
     */
    private static void setOnline(boolean online) {
        ConnectivityManager connectivityManager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(online ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /**
     * Stores the JSON and then has AdsManager fetch the ADMOB ad map and the network-per-format
     * map again, so the next ad call uses the new configuration.
     */
    private void configure(String key, String json) {
        preferences.addInPreferences(key, json);
        AdsManager.getInstance().fetchAdHashMap(AdNetwork.ADMOB);
        AdsManager.getInstance().fetchNetworkOnFormatMap();
    }

    @Before
    public void setUp() {
        // The order matters: the activity is built last, after setOnline(true), so its first
        // connectivity report is true, which baseActivityReportsConnectivity relies on.
        idle();
        ShadowLog.clear();
        Host.subscription(Host.PAID);
        // The app exit time and the two TIME_DIFF preferences are set to 0 before every test so
        // that values left by earlier tests do not carry over.
        ads.setAppExitTime(0);
        preferences.addInPreferences("TIME_DIFF_AOPEN_INT", 0);
        preferences.addInPreferences("TIME_DIFF_REW_INT", 0);
        setOnline(true);
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        idle();
    }

    /** Leaves the kit as the other tests find it: ads allowed, not subscribed. */
    @After
    public void tearDown() {
        Host.reset();
    }

    @Test
    public void bannerLoadsIntoTheContainer() {
        ads.showBanner(activity, activity.container, HOME);
        idle();
        // Exactly one child is expected, so a second banner added to the same container would fail
        // this test.
        assertEquals(1, activity.container.getChildCount());
        assertTrue(activity.container.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void nativeAdShowsInTheKitLayout() {
        ads.showNative(activity, activity.container, HOME);
        idle();
        assertTrue(activity.container.getChildAt(0) instanceof com.google.android.gms.ads.nativead.NativeAdView);
        assertEquals(View.VISIBLE, activity.container.getVisibility());
        assertTrue(activity.container.findViewById(R.id.ad_headline).isShown());
    }

    @Test
    public void rewardedGrantsOnceAndFailsOnceWithoutNetwork() {
        Rewarded result = new Rewarded();
        ads.loadAndShowRewardedAd(activity, result, HOME);
        idle();
        // The rewarded result is checked only after a further 10 seconds have been idled.
        idle(Duration.ofSeconds(10));
        assertEquals(1, result.rewarded);
        assertEquals(0, result.failed);

        // the stand-in's ads take no clicks: one goes to a rewarded handler as the SDK sends it
        FullScreenContentCallback handler = (FullScreenContentCallback) ReflectionHelpers.callConstructor(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                AdMobFormatSourcing.class.getPackage().getName() + ".AdMobRewardedAdHandler"));
        // The loaded ad is put into the handler's private rewardedAd field by reflection, so that
        // onAdClicked has an ad to report; the assert then looks for a click event logged with the
        // rewarded format.
        RewardedAd.load(activity, "rewarded", new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                ReflectionHelpers.setField(handler, "rewardedAd", ad);
            }
        });
        idle();
        handler.onAdClicked();
        assertTrue(ShadowLog.getLogsForTag("PTB_LOG_ANALYTICS").stream()
                .anyMatch(item -> item.msg.contains("event_type=click") && item.msg.contains("ad_format=rewarded")));

        // The new config maps only banner to ADMOB, so rewarded has no network. The failure is
        // expected after the longer wait but not within the first 5 seconds, and it is expected
        // once.
        configure("NETWORK_ON_AD_FORMAT", "{\"banner\":\"ADMOB\"}");
        Rewarded noNetwork = new Rewarded();
        ads.loadAndShowRewardedAd(activity, noNetwork, HOME);
        idle(Duration.ofSeconds(5));
        assertEquals(0, noNetwork.failed);
        idle(Duration.ofSeconds(10));
        assertEquals(1, noNetwork.failed);
        assertEquals(0, noNetwork.rewarded);
    }

    @Test
    public void interstitialFollowsTheClickAndTimeRules() {
        AdsManager manager = AdsManager.getInstance();
        // The flag is cleared first so that the count starts from a known state. With
        // INTERSTITIAL_REQUEST_LOGIC 2 the test expects the first click alone to leave it false
        // and three more to set it.
        manager.clicksReadyToShowInterstitial = false;
        preferences.addInPreferences("INTERSTITIAL_REQUEST_LOGIC", 2);
        ads.updateClicks();
        assertFalse(manager.clicksReadyToShowInterstitial);
        for (int i = 0; i < 3; i++) ads.updateClicks();
        assertTrue("the 4th click (1 to start, then every 3rd) makes an interstitial due", manager.clicksReadyToShowInterstitial);
        ads.loadAndShowInterstitialAd(activity, TEMPLATES, false);
        idle();
        assertFalse("a shown interstitial uses up the clicks", manager.clicksReadyToShowInterstitial);
        int shown = interstitialImpressions();
        assertEquals(1, shown);
        // A second call with no new clicks must not show again, so the impression count stays at
        // 1.
        ads.loadAndShowInterstitialAd(activity, TEMPLATES, false);
        idle();
        assertEquals(1, interstitialImpressions());

        // With logic 1 and the last-shown time just refreshed, the call is expected to show
        // nothing.
        preferences.addInPreferences("INTERSTITIAL_REQUEST_LOGIC", 1);
        ads.updateLastInterstitialShownTime();
        ads.loadAndShowInterstitialAd(activity, TEMPLATES, false);
        idle();
        assertEquals("within UPDATE_TIME_TO_ADS of the last one", 1, interstitialImpressions());
    }

    @Test
    public void showDuringALoadStartsNoSecondLoad() {
        AdsManager manager = AdsManager.getInstance();
        preferences.addInPreferences("INTERSTITIAL_REQUEST_LOGIC", 0);
        // This is a load, then a show while the load is still pending, then another load, with one
        // idle at the end; one impression proves the show did not start a second request.
        ads.loadAndShowInterstitialAd(activity, TEMPLATES, false);
        manager.showInterstitial(activity, TEMPLATES);
        ads.loadAndShowInterstitialAd(activity, TEMPLATES, false);
        idle();
        assertEquals("a show with no ad yet leaves the load running, so no second load starts", 1, interstitialImpressions());

        Rewarded result = new Rewarded();
        ads.loadAndShowRewardedAd(activity, result, HOME);
        // The same order for rewarded, with a RewardedLoadCallback built on the manager and the
        // result. The result is shared across both loads, yet exactly one reward is expected.
        manager.showRewarded(activity, HOME, new RewardedLoadCallback(manager, result, activity, HOME));
        ads.loadAndShowRewardedAd(activity, result, HOME);
        idle(Duration.ofSeconds(10));
        assertEquals(1, result.rewarded);
    }

    @Test
    public void heliumLoadsReachTheCallerAndFallBackToTheNextId() {
        preferences.addInPreferences("INTERSTITIAL_REQUEST_LOGIC", 0);
        // This HELIUM config lists FP for the TEMPLATES placement with one FP_AD entry. It is
        // fetched for HELIUM and interstitial is mapped to HELIUM, so the show is expected to open
        // a dialog.
        preferences.addInPreferences("HELIUM_ADS_DATA", "{\"interstitial\":{\"" + TEMPLATES + "\":[\"FP\"],\"FP_AD\":[\"Stickers,https://fp.example/s.png,stickers,Try stickers,1\"]}}");
        AdsManager.getInstance().fetchAdHashMap(AdNetwork.HELIUM);
        configure("NETWORK_ON_AD_FORMAT", "{\"interstitial\":\"HELIUM\"}");
        ads.loadAndShowInterstitialAd(activity, TEMPLATES, false);
        idle();
        assertTrue("a loaded FP is shown", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        // the stand-in fails the empty id
        List<String> ids = new ArrayList<>(List.of("", "interstitial"));
        HeliumManager.getInstance().loadInterstitial(activity, ids, null, HOME);
        HeliumManager.getInstance().loadRewardedAd(activity, new ArrayList<>(List.of("", "rewarded")), HOME,
                new RewardedLoadCallback(AdsManager.getInstance(), new Rewarded(), activity, HOME));
        idle();
        assertEquals("the caller's list keeps its ids", List.of("", "interstitial"), ids);
        assertTrue("the rewarded load goes on to the next id", HeliumManager.getInstance().isRewardedAvailable());
    }

    /**
     * Counts analytics entries that start with "d0_imp" and carry the interstitial format; because
     * setUp clears ShadowLog, the count covers only the current test.
     */
    private static int interstitialImpressions() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PTB_LOG_ANALYTICS")) {
            if (item.msg.startsWith("d0_imp") && item.msg.contains("ad_format=interstitial")) count++;
        }
        return count;
    }

    /** Records the app-open callbacks in order. */
    private static class AppOpen implements AppOpenAdCallbacks {
        final List<String> events = new ArrayList<>();

        @Override
        public void onAdFailToShow() {
            events.add("failToShow");
        }

        @Override
        public void onAdShown() {
            events.add("shown");
        }

        @Override
        public void onDismiss() {
            events.add("dismiss");
        }

        @Override
        public void onFailedToLoad() {
            events.add("failedToLoad");
        }

        @Override
        public void onLoaded() {
            events.add("loaded");
        }
    }

    /**
     * Starts an app-open request with a fresh recorder and the value 6, waits 10 seconds, and
     * returns the callback names in the order they arrived.
     */
    private static List<String> requestAppOpen() {
        AppOpen appOpen = new AppOpen();
        ((AppsKitSDKApplication) RuntimeEnvironment.getApplication()).startRequestingAppOpenAd(appOpen, 6);
        idle(Duration.ofSeconds(10));
        return appOpen.events;
    }

    @Test
    public void appOpenLoadsAndShowsOnTheCurrentActivity() {
        assertEquals(List.of("loaded", "shown", "dismiss"), requestAppOpen());
    }

    /** Counts the MAX interstitial and rewarded loads. */
    private static class Loads implements AdsCallback, RewardedAdCallbacks {
        int loaded;

        @Override
        public void onLoaded() {
            loaded++;
        }

        @Override
        public void onFailedToLoad() {
        }

        @Override
        public void onRewardedLoaded() {
            loaded++;
        }

        @Override
        public void onLoadFailure() {
        }

        @Override
        public void onRewardedCompleted() {
        }

        @Override
        public void onRewardedFailedToShow() {
        }
    }

    /** AppLovin MAX, started as the kit starts it; an empty unit id fails to load. */
    private static MaxMediationManager max() {
        // The manager is initialised again in every test that calls max, with AdsManager's init
        // callback; the idle lets that start-up finish before any load.
        MaxMediationManager.getInstance().initialize(RuntimeEnvironment.getApplication(), "max", false, false, false, new MaxInitCallback(AdsManager.getInstance()));
        idle();
        return MaxMediationManager.getInstance();
    }

    @Test
    public void maxInterstitialReportsEachFallbackAndLoadsAgain() {
        MaxMediationManager max = max();
        max.setFpIds(List.of("Stickers,https://fp.example/s.png,stickers,Try stickers,1"));
        Loads promotion = new Loads(), next = new Loads(), fallback = new Loads();
        // With FP ids set, the list of empty id then FP is expected to load once. A following load
        // with a different id and a new callback is also expected to report exactly one load.
        max.loadInterstitial(activity, List.of("", "FP"), promotion, TEMPLATES);
        idle();
        assertEquals(1, promotion.loaded);
        max.loadInterstitial(activity, List.of("interstitial"), next, HOME);
        idle();
        assertEquals("the promotion ended the load", 1, next.loaded);

        max.setFpIds(List.of());
        // With no FP ids the FP entry is passed over, and the interstitial id is expected to give
        // one load.
        max.loadInterstitial(activity, List.of("FP", "interstitial"), fallback, HOME);
        idle();
        assertEquals(1, fallback.loaded);
    }

    @Test
    public void maxLoadsKeepTheirListsWhenCalledAgainMidway() {
        MaxMediationManager max = max();
        Loads rewarded = new Loads();
        // A second rewarded load starts before the first has run; its own callback must still get
        // exactly one load.
        max.loadRewardedAd(activity, List.of("", "rewarded"), HOME, new Loads());
        max.loadRewardedAd(activity, List.of("other"), HOME, rewarded);
        idle();
        assertEquals(1, rewarded.loaded);

        AppOpen failing = new AppOpen(), again = new AppOpen();
        // An app-open load with only an empty id, then a show with an empty id and then appOpen;
        // the show's callback is expected to record only failedToLoad.
        max.loadAppOpenAd(RuntimeEnvironment.getApplication(), List.of(""), new AppOpen());
        max.showAppOpen(activity, List.of("", "appOpen"), failing);
        idle();
        assertEquals(List.of("failedToLoad"), failing.events);
        // This is a load, a show and a repeated load before idling; the last callback is expected
        // to see a single "loaded" and nothing else.
        max.loadAppOpenAd(RuntimeEnvironment.getApplication(), List.of("appOpen"), new AppOpen());
        max.showAppOpen(activity, List.of("appOpen"), new AppOpen());
        max.loadAppOpenAd(RuntimeEnvironment.getApplication(), List.of("appOpen"), again);
        idle();
        assertEquals("one request, loaded once", List.of("loaded"), again.events);
    }

    @Test
    public void maxNativeHidesItsSkeletonWhenEveryIdFails() {
        int[] hidden = {0};
        // Both ids are empty, so every load fails; the runnable counts how many times the skeleton
        // is hidden, and exactly one is expected.
        max().showNative(activity, List.of("", ""), activity.container, () -> hidden[0]++, false, null, HOME);
        idle();
        assertEquals(1, hidden[0]);
    }

    @Test
    public void consentGateAndRemovedAdsStopTheFormats() {
        // With ads disallowed, every format is checked. Banner and native add nothing, rewarded
        // fails once without a reward, no interstitial impression is logged, and app-open reports
        // only failedToLoad.
        ads.setCanShowAds(false);
        ads.showBanner(activity, activity.container, HOME);
        ads.showNative(activity, activity.container, HOME);
        Rewarded rewarded = new Rewarded();
        ads.loadAndShowRewardedAd(activity, rewarded, HOME);
        idle(Duration.ofSeconds(10));
        assertEquals(0, activity.container.getChildCount());
        assertEquals(1, rewarded.failed);
        assertEquals(0, rewarded.rewarded);
        preferences.addInPreferences("INTERSTITIAL_REQUEST_LOGIC", 0);
        ads.loadAndShowInterstitialAd(activity, TEMPLATES, false);
        idle();
        assertEquals(0, interstitialImpressions());
        assertEquals(List.of("failedToLoad"), requestAppOpen());

        ads.setCanShowAds(true);
        // With ads allowed again but removed through the subscription flag, banner hides the
        // container. The container is made visible again before the native call so that native's
        // own hiding is what gets checked.
        AppsKitSDK.getInstance().setRemoveAdsStatus(true);
        ads.showBanner(activity, activity.container, HOME);
        idle();
        assertEquals(View.GONE, activity.container.getVisibility());
        activity.container.setVisibility(View.VISIBLE);
        ads.showNative(activity, activity.container, HOME);
        idle();
        assertEquals(View.GONE, activity.container.getVisibility());
        assertEquals(0, activity.container.getChildCount());
    }

    @Test
    public void licenceCheckRefusesAdsWhenTheServerRefuses() {
        // LAST_REQUEST_VERSION is reset first, so the assert shows that the Host.subscription call
        // stored version 1. After that, an expiry in the past must stop the banner.
        preferences.addInPreferences("LAST_REQUEST_VERSION", 0);
        Host.subscription("2000-01-01T00:00:00.000Z");
        assertEquals("the server was asked for this configuration VERSION", 1, preferences.getIntegerPreferences("LAST_REQUEST_VERSION"));
        ads.showBanner(activity, activity.container, HOME);
        idle();
        assertEquals(0, activity.container.getChildCount());

        Host.subscription(Host.UNPAID);
        ads.showBanner(activity, activity.container, HOME);
        idle();
        assertEquals("an unknown expiry date counts as passed", 0, activity.container.getChildCount());
    }

    @Test
    public void crossPromotionShowsTheCampaignAndOpensItsLink() {
        preferences.addInPreferences("INTERSTITIAL_REQUEST_LOGIC", 0);
        // A CP config for the TEMPLATES placement. The show is expected to start CPAdActivity with
        // the image path extra, and a tap on the image is expected to open the campaign link with
        // ACTION_VIEW and finish the activity.
        configure("ADS_DATA", "{\"interstitial\":{\"" + TEMPLATES + "\":[\"CP\"],\"CP_AD\":[\"Camp,https://cp.example/camp.png,https://cp.example/app\"]}}");
        ads.loadAndShowInterstitialAd(activity, TEMPLATES, false);
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CPAdActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://cp.example/camp.png", started.getStringExtra("LOAD_AD_IMAGE_PATH"));

        Activity cpAd = Robolectric.buildActivity(CPAdActivity.class, started).setup().get();
        cpAd.findViewById(R.id.cp_image).performClick();
        Intent link = shadowOf(cpAd).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://cp.example/app", link.getDataString());
        assertTrue(cpAd.isFinishing());
    }

    @Test
    public void featurePromotionReachesTheHost() {
        preferences.addInPreferences("INTERSTITIAL_REQUEST_LOGIC", 0);
        // With the FP entry's last field set to 1, the test expects a dialog. Its action passes
        // "stickers" to the host's onFeaturePromotionClicked and closes the dialog.
        configure("ADS_DATA", "{\"interstitial\":{\"" + TEMPLATES + "\":[\"FP\"],\"FP_AD\":[\"Stickers,https://fp.example/s.png,stickers,Try stickers,1\"]}}");
        ads.loadAndShowInterstitialAd(activity, TEMPLATES, false);
        idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.fp_action).performClick();
        idle();
        assertEquals(List.of("stickers"), activity.promotions);
        assertFalse(dialog.isShowing());

        // With the last field set to 2, the test instead expects a DialogFragment tagged
        // FP_BOTTOM_SHEET, whose action adds a second "stickers".
        configure("ADS_DATA", "{\"interstitial\":{\"" + TEMPLATES + "\":[\"FP\"],\"FP_AD\":[\"Stickers,https://fp.example/s.png,stickers,Try stickers,2\"]}}");
        ads.loadAndShowInterstitialAd(activity, TEMPLATES, false);
        idle();
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FP_BOTTOM_SHEET");
        sheet.requireView().findViewById(R.id.fp_action).performClick();
        idle();
        assertEquals(List.of("stickers", "stickers"), activity.promotions);
    }

    @Test
    public void logsAndEventsReachTheLogManager() {
        // One event goes to the analytics tag as an e_BTN line carrying name=Share. The console
        // log keeps its own tag, the ERROR level and the plain message.
        AppsKitSDKLogManager.getInstance().log(activity, AppsKitSDKEventCreator.getInstance().createEvent(2, AppsKitSDKEventType.BTN, "Share"));
        AppsKitSDKLogManager.getInstance().log("PTB_LOG_SPLASH", AppsKitSDKLogType.ERROR, "FailToLoad");
        assertTrue(ShadowLog.getLogsForTag("PTB_LOG_ANALYTICS").stream().anyMatch(item -> item.msg.matches("e_BTN .*name=Share.*")));
        ShadowLog.LogItem console = ShadowLog.getLogsForTag("PTB_LOG_SPLASH").get(0);
        assertEquals(Log.ERROR, console.type);
        assertEquals("FailToLoad", console.msg);
    }

    @Test
    public void preferencesRoundTripOverTheRemoteConfigDefaults() {
        AppsKitSDKPreferencesManager store = AppsKitSDKPreferencesManager.getInstance();
        // Before any write, the defaults 3 and true are expected. Writes through the store are
        // read back both by the store and by PreferencesManager, and a key with no value gives the
        // caller's default of -1.
        assertEquals(3, store.getIntegerPreferences("UPDATE_CLICKS_TO_ADS", 0));
        assertTrue(store.getBooleanPreferences("SHOW_LOADING_BEFORE_INTERSTITIAL", false));
        store.addInPreferences("UPDATE_CLICKS_TO_ADS", 5);
        store.addInPreferences("DATE", "20240101");
        assertEquals(5, store.getIntegerPreferences("UPDATE_CLICKS_TO_ADS", 0));
        assertEquals(5, preferences.getIntegerPreferences("UPDATE_CLICKS_TO_ADS"));
        assertEquals("20240101", store.getStringPreferences("DATE", ""));
        assertEquals(-1, store.getIntegerPreferences("STATUS_COUNT", -1));
    }

    @Test
    public void baseActivityReportsConnectivity() {
        // One true is recorded at creation. Going offline and sending CONNECTIVITY_ACTION adds
        // false and leaves a SnackbarLayout as the last child of the content view.
        assertEquals(List.of(true), activity.connectivity);
        setOnline(false);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(List.of(true, false), activity.connectivity);
        FrameLayout content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof Snackbar.SnackbarLayout);
    }
}
