/*
 * Robolectric tests of the own-photo path: the template picker sends a camera or gallery photo to
 * ImageCroppingActivity, the cropped PNG comes back and opens MainActivity, and saving goes
 * through RemoveWaterMarkActivity for free users or straight to ResultActivity for paid ones.
 * setUp and tearDown both call Host.reset so that no static state carries between tests, and setUp
 * stores today's date so the free-status count starts a fresh day. The helpers build the editor or
 * the preview with generated PNGs, check that a result screen was started, and test for the
 * watermark by comparing pixels.
 */
package com.draviza.whatsappstatusmaker;

import static com.draviza.whatsappstatusmaker.Host.PAID;
import static com.draviza.whatsappstatusmaker.Host.UNPAID;
import static com.draviza.whatsappstatusmaker.Host.await;
import static com.draviza.whatsappstatusmaker.Host.idle;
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.draviza.models.TemplateJsonListModel;
import com.draviza.models.ThumbnailModel;
import com.draviza.utils.AspectRatio;
import com.draviza.utils.FreeStatusBusinessLogic;
import com.draviza.utils.RatioText;
import com.draviza.utils.StickersAndTemplateDB;
import com.draviza.whatsappstatusmaker.image_related_files.MainActivity;
import com.draviza.whatsappstatusmaker.image_related_files.ResultActivity;
import com.draviza.whatsappstatusmaker.image_related_files.SelectImageActivity;
import com.dorberia.pentabitessentials.pref_manager.AppsKitSDKPreferencesManager;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Issue 8: an own photo cropped to a ratio from the template picker, saving with or without the
 * watermark, and the saved-image screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CropAndSaveTest {
    /**
     * Robolectric gives each test a fresh application, so this field is new per test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.reset();
        MediaStoreProvider.install();
        // The camera permission is granted up front, so the camera fab is tested with the
        // permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Uses the same yyyyMMdd format FreeStatusBusinessLogic stores, so today counts as the
        // current day; this is why one free save leaves STATUS_COUNT at 1.
        FreeStatusBusinessLogic.getInstance().updateDate(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /**
     * The public DCIM subfolder named by directory_name_in_gallery; resultScreen requires every
     * saved image to land directly in it.
     */
    private File gallery() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), app.getString(R.string.directory_name_in_gallery));
    }

    @Test
    public void cameraAndGalleryPhotosAreCroppedToEachRatioAndOpenTheEditor() throws Exception {
        StickersAndTemplateDB.getInstance(app).setTemplatesList(new ArrayList<>(List.of(
                new ThumbnailModel("love", new ArrayList<>(List.of(new TemplateJsonListModel("1", "https://127.0.0.1:8765/a.png")))))));
        SelectImageActivity picker = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
        // Starting at -1 adds one camera pass, with SQUARE, before one gallery pass for each
        // RatioText, so the loop runs values().length + 1 times.
        for (int i = -1; i < RatioText.values().length; i++) {
            boolean camera = i < 0;
            RatioText ratio = camera ? RatioText.SQUARE : RatioText.values()[i];
            picker.findViewById(camera ? R.id.camera_fab : R.id.gallery_fab).performClick();
            // The picker starts the cropper for a result; the same intent is used to build the
            // cropper and, later, to hand its result back to the picker.
            Intent toCrop = shadowOf(picker).getNextStartedActivityForResult().intent;
            ImageCroppingActivity crop = Robolectric.buildActivity(ImageCroppingActivity.class, toCrop).setup().get();
            // On setup the cropper starts the camera or gallery pick for a result.
            ShadowActivity.IntentForResult pick = shadowOf(crop).getNextStartedActivityForResult();
            Intent picked = null;
            if (camera) {
                // The camera pass writes a 400x300 blue PNG into the EXTRA_OUTPUT uri and returns
                // no data, so picked stays null; the gallery pass instead returns a file uri in
                // the result data.
                Host.png(app.getContentResolver().openOutputStream(pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), 400, 300, Color.BLUE, false);
            } else {
                picked = new Intent().setData(Uri.fromFile(Host.png(new File(app.getCacheDir(), "pick.png"), 400, 300, Color.BLUE, false)));
            }
            shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, picked);
            CropImageView panel = crop.findViewById(R.id.crop_panel);
            // The crop panel loads the photo off the main thread, so the test waits until it can
            // produce a cropped image.
            await(() -> panel.getCroppedImage() != null);
            LinearLayout ratios = crop.findViewById(R.id.ratio_list_group);
            assertEquals(View.VISIBLE, ratios.getVisibility());
            // The ratio buttons are children of the group in RatioText declaration order, so each
            // ratio's ordinal is its child index.
            ratios.getChildAt(ratio.ordinal()).performClick();
            crop.findViewById(R.id.done).performClick();
            await(crop::isFinishing);

            assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
            Uri png = shadowOf(crop).getResultIntent().getData();
            assertTrue(png.getPath().startsWith(app.getDir("imageDir", 0).getPath()));
            Bitmap cropped = BitmapFactory.decodeFile(png.getPath());
            // A ratio with no AspectRatio leaves the crop free, so the expected shape is the
            // 400x300 source.
            AspectRatio sides = ratio.getAspectRatio() == null ? new AspectRatio(400, 300) : ratio.getAspectRatio();
            // Cross-multiplies to avoid division and allows an error of max(aspectX, aspectY), one
            // pixel of rounding; for 16:9 sides a 400x226 crop gives 400*9 - 226*16 = -16, which
            // is within 16.
            assertTrue(ratio + " " + cropped.getWidth() + "x" + cropped.getHeight(), Math.abs(cropped.getWidth() * sides.getAspectY()
                    - cropped.getHeight() * sides.getAspectX()) <= Math.max(sides.getAspectX(), sides.getAspectY()));
            // Handing the cropper's result back to the picker makes it start MainActivity with the
            // PNG's uri string as image_path.
            shadowOf(picker).receiveResult(toCrop, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
            Intent editor = shadowOf(picker).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
            assertEquals(png.toString(), editor.getStringExtra("image_path"));
        }
    }

    /**
     * Covers both ways out without a crop: the back button finishes the cropper with
     * RESULT_CANCELED and no data, and a cancelled gallery pick finishes it.
     */
    @Test
    public void backCancelsTheCropAndAGalleryPickWithoutDataFinishesIt() {
        Intent gallery = new Intent(app, ImageCroppingActivity.class).putExtra("is_camera", false);
        ImageCroppingActivity crop = Robolectric.buildActivity(ImageCroppingActivity.class, gallery).setup().get();
        crop.findViewById(R.id.back).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertNull(shadowOf(crop).getResultIntent());

        crop = Robolectric.buildActivity(ImageCroppingActivity.class, gallery).setup().get();
        // The gallery pick started on setup is answered with RESULT_CANCELED and a null intent.
        shadowOf(crop).receiveResult(shadowOf(crop).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(crop.isFinishing());
    }

    /**
     * Pressing done before any image has loaded shows a progress dialog; after the background work
     * ends, the dialog is gone and the exception_message toast is shown.
     */
    @Test
    public void doneBeforeAnImageLoadedTakesTheProgressDialogDown() throws Exception {
        Intent gallery = new Intent(app, ImageCroppingActivity.class).putExtra("is_camera", false);
        ImageCroppingActivity crop = Robolectric.buildActivity(ImageCroppingActivity.class, gallery).setup().get();
        crop.findViewById(R.id.done).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // shutdown lets the submitted work finish; awaitTermination returns false after 10 seconds
        // if it has not, which fails the test.
        crop.executor.shutdown();
        assertTrue(crop.executor.awaitTermination(10, TimeUnit.SECONDS));
        // Runs the main-thread work left pending, after which the dialog is checked as dismissed.
        idle();
        assertFalse(progress.isShowing());
        assertEquals(app.getString(R.string.exception_message), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The two 200x100 white PNGs differ only in Host.png's last flag; the first is passed as the
     * watermarked image and the second as the clean one.
     */
    private RemoveWaterMarkActivity preview() throws IOException {
        return Robolectric.buildActivity(RemoveWaterMarkActivity.class, new Intent(app, RemoveWaterMarkActivity.class)
                .putExtra("with_water_mark", Host.png(new File(app.getCacheDir(), "with.png"), 200, 100, Color.WHITE, true).getPath())
                .putExtra("without_water_mark", Host.png(new File(app.getCacheDir(), "without.png"), 200, 100, Color.WHITE, false).getPath()))
                .setup().get();
    }

    /** Asserts that from started ResultActivity on an image saved to the gallery folder. */
    private Intent resultScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing key extra fail as well as a wrong one.
        assertEquals(1, next.getIntExtra("key", 0));
        assertEquals(gallery().getPath(), new File(next.getStringExtra("path")).getParent());
        return next;
    }

    /** The bottom-right pixel of the saved image, where the watermark stands. */
    private static int corner(Intent resultScreen) {
        // (199, 99) is the bottom-right pixel of the 200x100 images made in preview and in the
        // ResultActivity test.
        return BitmapFactory.decodeFile(resultScreen.getStringExtra("path")).getPixel(199, 99);
    }

    /** The image editor on a plain wide background, as the template picker opens it, with a text sticker added. */
    private MainActivity editor() throws Exception {
        // A plain 400x100 blue background, so any pixel that differs from its row comes from the
        // text sticker or the watermark.
        File background = Host.png(new File(app.getCacheDir(), "background.png"), 400, 100, Color.BLUE, false);
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("image_path", Uri.fromFile(background).toString()).putExtra("type", "default").putExtra("Indicator", 1))
                .setup().get();
        ImageView shown = editor.findViewById(R.id.stickerView_background_img);
        // The background loads asynchronously; the bottom bar is used only after it shows.
        await(() -> shown.getDrawable() != null);
        RecyclerView bar = editor.findViewById(R.id.bottom_layout);
        // Position 0 of the bottom bar opens the text entry that the next lines fill in with Hi.
        bar.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        View text = editor.findViewById(R.id.main_activity_container);
        ((EditText) text.findViewById(R.id.dialog_et)).setText("Hi");
        text.findViewById(R.id.done).performClick();
        idle();
        return editor;
    }

    /**
     * Whether the saved image shows the editor's watermark: its spot differs from the same row further left.
     * The image is the picture alone, with no transparent pixel.
     */
    private boolean watermarked(String path) {
        Bitmap saved = BitmapFactory.decodeFile(path);
        // Every pixel must have nonzero alpha, so the saved file holds only the picture and no
        // transparent margin.
        for (int x = 0; x < saved.getWidth(); x++) for (int y = 0; y < saved.getHeight(); y++) assertTrue(Color.alpha(saved.getPixel(x, y)) > 0);
        float dp = app.getResources().getDisplayMetrics().density;
        // For a 400x100 image at density 1.0, the spot is (360, 80), compared below with (260, 80)
        // in the same row.
        int x = saved.getWidth() - (int) (40 * dp), y = saved.getHeight() - (int) (20 * dp);
        return saved.getPixel(x, y) != saved.getPixel(x - (int) (100 * dp), y);
    }

    @Test
    public void aFreeUsersSaveShowsTheWatermarkedImageThenSavesItAndCountsTheStatus() throws Exception {
        MainActivity editor = editor();
        // A free user's save leads to the watermark preview, not to the result screen.
        shadowOf(editor).clickMenuItem(R.id.save);
        Thread.sleep(1000); // the second image, a second later on the clock, gets a file of its own
        // Advances the looper clock by a second so the delayed save work runs and starts the
        // preview.
        idle(Duration.ofSeconds(1));
        Intent toPreview = shadowOf(editor).getNextStartedActivity();
        assertTrue(watermarked(toPreview.getStringExtra("with_water_mark")));
        assertFalse(watermarked(toPreview.getStringExtra("without_water_mark")));
        RemoveWaterMarkActivity preview = Robolectric.buildActivity(RemoveWaterMarkActivity.class, toPreview).setup().get();
        await(() -> preview.binding.photoView.getDrawable() != null);
        // Choosing yes keeps the watermark: the preview saves that image to the gallery, opens
        // ResultActivity and finishes.
        preview.binding.yes.performClick();
        Intent next = resultScreen(preview);
        assertTrue(watermarked(next.getStringExtra("path")));
        assertTrue(preview.isFinishing());
        ImageView shown = Robolectric.buildActivity(ResultActivity.class, next).setup().get().findViewById(R.id.created_image);
        await(() -> shown.getDrawable() != null);
        // The one save is counted as the day's first status.
        assertEquals(1, AppsKitSDKPreferencesManager.getInstance().getIntegerPreferences("STATUS_COUNT", -1));
    }

    @Test
    public void aPaidUsersSaveGoesStraightToTheSavedImageWithoutTheWatermark() throws Exception {
        // Marks the ad removal as bought, so the save below skips the preview and saves the clean
        // image directly.
        FreeStatusBusinessLogic.getInstance().removeAdPurchased();
        MainActivity editor = editor();
        shadowOf(editor).clickMenuItem(R.id.save);
        assertFalse(watermarked(resultScreen(editor).getStringExtra("path")));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void removingTheWatermarkSavesTheCleanImageOnlyBehindTheSubscriptionCheck() throws Exception {
        // Runs the unpaid case first and then the paid one, each on a new preview, with
        // Host.subscription setting the expiry the check reads.
        for (String expiry : new String[]{UNPAID, PAID}) {
            Host.subscription(expiry);
            RemoveWaterMarkActivity preview = preview();
            preview.binding.no.performClick();
            // Ten seconds of looper time lets the subscription check finish before the outcome is
            // asserted.
            idle(Duration.ofSeconds(10));
            if (expiry.equals(UNPAID)) {
                assertNull(shadowOf(preview).getNextStartedActivity());
                assertEquals(app.getString(R.string.on_rewarded_not_available), ShadowToast.getTextOfLatestToast());
                // For an unpaid user the gallery folder may never have been made, and if it exists
                // it holds nothing.
                assertTrue(!gallery().exists() || gallery().list().length == 0);
            } else {
                // A white corner means the clean image, not the watermarked one, was saved.
                assertEquals(Color.WHITE, corner(resultScreen(preview)));
            }
        }
    }

    @Test
    public void theSavedImageScreenSharesAndShowsTheFileThroughTheFileProviderAndGoesHome() throws Exception {
        // A saved 200x100 PNG in the gallery folder stands in for a finished status.
        File saved = Host.png(new File(gallery(), "saved.png"), 200, 100, Color.WHITE, true);
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, new Intent(app, ResultActivity.class)
                .putExtra("key", 1).putExtra("path", saved.getPath())).setup().get();
        screen.findViewById(R.id.share_to_whatsapp).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The share uri is a content uri from the app's file provider rather than the raw file
        // path, and reading it back through the resolver checks that the provider serves the file.
        assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
        assertEquals(100, BitmapFactory.decodeStream(app.getContentResolver().openInputStream(uri)).getHeight());
        screen.findViewById(R.id.browse).performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(uri, view.getData());
        for (Intent intent : new Intent[]{share, view}) {
            assertEquals("image/*", intent.getType());
            // Without the read-grant flag the receiving app could not open the content uri.
            assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }
        screen.findViewById(R.id.home).performClick();
        assertTrue(screen.isFinishing());
    }
}
