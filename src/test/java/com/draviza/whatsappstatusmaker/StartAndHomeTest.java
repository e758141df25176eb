/*
 * Drives the splash and home activities under Robolectric and checks where each home button and
 * dialog leads. Every test starts from Host.reset (no purchase, no subscription, empty content
 * caches) plus the camera permission group, and resets again afterwards so static state set by one
 * test does not reach the next. Activities are built with setup and the main looper is idled after
 * each step, so posted work runs before the assertions. Started activities are read from the
 * shadow's queue of started intents rather than launched.
 */
package com.draviza.whatsappstatusmaker;

import static com.draviza.whatsappstatusmaker.Host.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.draviza.models.StickersModel;
import com.draviza.models.ThumbnailModel;
import com.draviza.utils.ContentDB;
import com.draviza.utils.StickersAndTemplateDB;
import com.draviza.whatsappstatusmaker.image_related_files.SelectImageActivity;
import com.draviza.whatsappstatusmaker.video_related_files.VideoMainActivity;
import com.google.android.gms.ads.AdView;
import com.permissionx.guolindev.dialog.RationaleDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/** The start and the home screen's jobs, through the activities as the manifest joins them. */
@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers the camera group because PermissionX's rationale dialog names it and Robolectric
     * has none, then drains the looper so no leftover work runs during the test.
     */
    @Before
    public void host() {
        Host.reset();
        StartApp.addPlatformPermissionGroups(app);
        idle();
    }

    /**
     * Resets again so flags a test sets, such as BillingClient's static paid field, do not carry
     * over.
     */
    @After
    public void reset() {
        Host.reset();
    }

    /**
     * Each call builds a new home screen through its whole start lifecycle and drains the looper,
     * so a test can check what a fresh screen reads from stored state.
     */
    private OptionsActivity home() {
        OptionsActivity home = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        idle();
        return home;
    }

    /**
     * Pops the next started intent and gives its class name; with nothing started, the null intent
     * makes this throw a NullPointerException.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashHandsOverToHomeAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // ads are refused here, so the app-open load gives up at its 6 s timeout; 2 s later it goes on
        idle(Duration.ofMillis(8500));
        // 8.5 s is half a second past the 8 s hand-over, so the timing need not be exact.
        assertEquals(OptionsActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftWhileWaitingHandsOverOnReturn() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(Duration.ofMillis(7000)); // the load gave up at 6 s; the hand-over is due at 8 s
        // Left at 7 s, one second before the hand-over is due; the clock then runs 10 s while
        // stopped, and the check comes only after the return.
        splash.pause().stop();
        idle(Duration.ofSeconds(10));
        splash.restart().resume();
        idle();
        assertEquals(OptionsActivity.class.getName(), started(splash.get()));
    }

    @Test
    public void homeShowsAdsAsksPermissionsAndFindsNoUpdate() {
        // With the kit's stored expiry set to PAID, home is expected to hold an AdView in its
        // banner and one native-ad child, and to start nothing.
        Host.subscription(Host.PAID);
        OptionsActivity home = home();
        assertTrue(home.binding.bannerAdView.getChildAt(0) instanceof AdView);
        assertEquals(1, home.binding.nativeAd.getChildCount());
        assertNull(shadowOf(home).getNextStartedActivity());

        ((RationaleDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        idle();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    /**
     * Clicks the no-ads button and then the dialog's remove-ads option, and drains the looper so
     * the billing result arrives; the outcome follows BillingClient's static paid field.
     */
    private void buyRemoveAds(OptionsActivity home) {
        home.binding.noAdsBtn.performClick();
        Dialog purchase = ShadowAlertDialog.getLatestAlertDialog();
        purchase.findViewById(R.id.remove_ads).performClick();
        idle();
        assertFalse(purchase.isShowing());
    }

    @Test
    public void unpaidPurchaseKeepsTheButton() {
        buyRemoveAds(home());
        assertNull(ShadowToast.getLatestToast());
        // A newly built home still shows the button, so a failed purchase stores nothing.
        assertEquals(View.VISIBLE, home().binding.noAdsBtn.getVisibility());
    }

    @Test
    public void paidPurchaseThanksAndRemovesTheButton() {
        ReflectionHelpers.setStaticField(BillingClient.class, "paid", true);
        buyRemoveAds(home());
        assertEquals(app.getString(R.string.thanks_for_supporting_us), ShadowToast.getTextOfLatestToast());
        // The button stays hidden on a newly built home screen, so the purchase outlives the
        // activity that made it.
        assertEquals(View.GONE, home().binding.noAdsBtn.getVisibility());
    }

    @Test
    public void exitNoKeepsHome() {
        OptionsActivity home = home();
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void exitYesDeletesTempAndFinishes() {
        File temp = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Temp");
        // mkdirs returns false for an existing folder, so this also fails if an earlier run left
        // Temp behind; the nested frames folder keeps Temp non-empty.
        assertTrue(new File(temp, "frames").mkdirs());
        OptionsActivity home = home();
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertFalse(temp.exists());
        assertTrue(home.isFinishing());
    }

    /** Content fetched before and no update pending, so the buttons go straight on. */
    private void storeContent() {
        ContentDB contentDB = ContentDB.getInstance(app, false);
        idle();
        contentDB.setNeedUpdate(false);
        contentDB.getNeedForceUpdate();
        // Empty but non-null lists are stored as the content fetched before.
        StickersAndTemplateDB.getInstance(app).setTemplatesList(new ArrayList<ThumbnailModel>());
        StickersAndTemplateDB.getInstance(app).setStickersList(new ArrayList<StickersModel>());
    }

    @Test
    public void imageButtonOpensTheTemplates() {
        storeContent();
        OptionsActivity home = home();
        home.binding.imageBtn.performClick();
        assertEquals(SelectImageActivity.class.getName(), started(home));
    }

    @Test
    public void videoButtonPicksAVideoForTheEditorAfterTheRewardedAd() {
        storeContent();
        Host.subscription(Host.PAID);
        OptionsActivity home = home();
        home.binding.videoBtn.performClick();
        // Three seconds let the rewarded-ad step finish before the picker is looked for among
        // activities started for result.
        idle(Duration.ofSeconds(3));
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());

        // clip.mp4 is never written; only its path is passed on, and the editor must receive it as
        // the path extra.
        File video = new File(app.getCacheDir(), "clip.mp4");
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoMainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(video.getPath(), editor.getStringExtra("path"));
    }
}
