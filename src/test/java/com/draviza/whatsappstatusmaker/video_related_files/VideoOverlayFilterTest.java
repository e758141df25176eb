/*
 * Covers the text and sticker overlays, their time windows, and the video filters of
 * VideoMainActivity, checking the burnt-in results pixel by pixel against the shared test video. A
 * local HttpServer serves a red 60x60 sticker picture under stickers/fun, and openWithSticker
 * seeds the sticker database with that picture's URL and taps the first sticker. The positions
 * used in bottomRv are 3 text, 4 stickers and 5 filters. changed() counts the pixels that differ
 * clearly from the source frame, so an overlay shows up as a large count only where it is
 * displayed.
 */
package com.draviza.whatsappstatusmaker.video_related_files;

import static com.draviza.whatsappstatusmaker.Host.await;
import static com.draviza.whatsappstatusmaker.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draviza.models.StickersModel;
import com.draviza.utils.StickersAndTemplateDB;
import com.draviza.whatsappstatusmaker.R;
import com.google.android.exoplayer2.Player;
import com.sun.net.httpserver.HttpServer;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import contentserver.ContentServer;

/** Text and sticker overlays with their time window, and filters (issue 10), through VideoMainActivity. */
@RunWith(RobolectricTestRunner.class)
public class VideoOverlayFilterTest extends VideoTestBase {
    /** The content server, with a red 60x60 sticker in the category "fun". */
    static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The folder tree mirrors the URL path that openWithSticker builds after base_url, so the
        // served directory resolves android/stickers/fun/<name>.
        File png = new File(video.getParentFile(), "statusmaker/android/stickers/fun/red.png");
        png.getParentFile().mkdirs();
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=c=red:s=60x60", "-frames:v", "1", png.getPath());
        // The served root is the video's folder, on port 8765; the sticker tests depend on
        // base_url reaching this server.
        server = ContentServer.start(video.getParentFile(), 8765);
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    @Test
    public void textShowsOnlyInItsTimeWindow() throws Exception {
        VideoMainActivity activity = open(video);
        tap(activity.binding.bottomRv, 3);
        View panel = panel(activity, R.id.graphic_frag_container).getView();
        ((EditText) panel.findViewById(R.id.dialog_et)).setText("HELLO");
        panel.findViewById(R.id.done).performClick();
        // Confirming the text opens a second panel in crop_container, whose menu holds the start
        // and end time items.
        panel(activity, R.id.crop_container);
        pickTime(activity, R.id.start_time, 1);
        pickTime(activity, R.id.end_time, 2);
        shadowOf(activity).clickMenuItem(R.id.done);
        File out = edited(activity);
        // The text is placed from 1 to 2 s, so the frame at 1.5 s must differ in more than 200
        // pixels, and the frames at 0.5 s and 2.5 s must stay close to unchanged.
        assertTrue(changed(out, 1.5) > 200);
        assertEquals(0, changed(out, 0.5), 20);
        assertEquals(0, changed(out, 2.5), 20);
    }

    @Test
    public void stickerFromTheServerIsBurntIn() throws Exception {
        VideoMainActivity activity = openWithSticker("red.png");
        // The loader in animation_container closes after the download, and the sticker counts as
        // placed only once the StickerView holds exactly one.
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.animation_container) == null
                && activity.<StickerView>findViewById(R.id.add_drawable_stickerView).getStickerCount() == 1);
        shadowOf(activity).clickMenuItem(R.id.done);
        File out = edited(activity);
        // Near the centre of the 320x240 frame, where a newly added sticker lands, the pixel must
        // be red, with red above 200 and blue below 60.
        int[] centre = pixel(out, 1, 165, 125);
        assertTrue(Arrays.toString(centre), centre[0] > 200 && centre[2] < 60);
        // At 5 s the sticker must still be shown; more than 1000 of its 3600 pixels must differ
        // from the source frame.
        assertTrue(changed(out, 5) > 1000);
    }

    @Test
    public void aStickerEndsWithTheVideoBeforeAndAfterAnEdit() {
        VideoMainActivity activity = open(video);
        await(() -> activity.player.getPlaybackState() == Player.STATE_READY);
        // After the player is ready, endingTime holds the video length, 6 s within 1.
        assertEquals(6, activity.endingTime, 1);
        activity.endingTime = 2;
        activity.player.seekTo(4000);
        await(() -> activity.player.getPlaybackState() == Player.STATE_READY);
        // Seeking to 4000 ms fires another ready state, which must keep the end time of 2 that was
        // picked.
        assertEquals("a seek keeps the picked end time", 2, activity.endingTime);
        tap(activity.binding.bottomRv, 7);
        View panel = panel(activity, R.id.graphic_frag_container).getView();
        tap(panel.findViewById(R.id.speed_frag_rv), 7);
        panel.findViewById(R.id.done).performClick();
        edited(activity);
        await(() -> activity.player.getPlaybackState() == Player.STATE_READY);
        // Doubling the speed gives a 3 s video, and endingTime must follow the new length.
        assertEquals(3, activity.endingTime, 1);
    }

    @Test
    public void leavingAStickerWhileItLoadsIsNoCrash() throws Exception {
        CountDownLatch left = new CountDownLatch(1);
        String path = new URL(RuntimeEnvironment.getApplication().getString(R.string.base_url) + "android/stickers/fun/slow.png").getPath();
        // This handler blocks every request for slow.png until the latch opens, so the download is
        // still running when the panel is left.
        server.createContext(path, exchange -> {
            try {
                left.await();
            } catch (InterruptedException ignored) {
            }
            exchange.close();
        });
        try {
            VideoMainActivity activity = openWithSticker("slow.png");
            Fragment sticker = activity.getSupportFragmentManager().findFragmentById(R.id.crop_container);
            while (sticker.isAdded()) activity.getSupportFragmentManager().popBackStackImmediate();
            left.countDown();
            // The fragment's private executor is drained, so its late callback runs after the
            // fragment is detached, and idle() then runs anything it posted.
            ExecutorService download = ReflectionHelpers.getField(sticker, "executor");
            download.shutdown();
            assertTrue(download.awaitTermination(30, TimeUnit.SECONDS));
            idle();
        } finally {
            // Opening the latch again covers an early failure, so a blocked server thread is never
            // left waiting; removing the context keeps the other tests unaffected.
            left.countDown();
            server.removeContext(path);
        }
    }

    @Test
    public void theLastPreviewedFilterIsApplied() throws Exception {
        VideoMainActivity activity = open(video);
        tap(activity.binding.bottomRv, 5);
        View panel = panel(activity, R.id.graphic_frag_container).getView();
        RecyclerView filters = panel.findViewById(R.id.filter_frag_rv);
        tap(filters, 6);
        previewed(activity);
        // Filter 6 must give a grey preview, with the three channels within 8 of one another.
        int[] grey = pixel(new File(activity.testingVideoPath), 1, 300, 200);
        assertEquals(grey[0], grey[2], 8);
        assertEquals(grey[1], grey[2], 8);
        // Filter 9 is previewed last, and done must apply this one, an inversion, to the working
        // video.
        tap(filters, 9);
        previewed(activity);
        panel.findViewById(R.id.done).performClick();
        File out = edited(activity);
        // Invert turns the blue picture yellow.
        int[] inverted = pixel(out, 1, 300, 200);
        assertTrue(Arrays.toString(inverted), inverted[0] > 220 && inverted[1] > 220 && inverted[2] < 40);
    }

    @Test
    public void aFilterIsAppliedAfterAFailedPreview() throws Exception {
        VideoMainActivity activity = open(video);
        tap(activity.binding.bottomRv, 5);
        View panel = panel(activity, R.id.graphic_frag_container).getView();
        File preview = new File(activity.testingVideoPath);
        // Replacing the preview file with a folder makes the preview write fail, yet done must
        // still apply the filter that was tapped.
        assertTrue(preview.delete() && preview.mkdir()); // the preview cannot be written
        tap(panel.findViewById(R.id.filter_frag_rv), 9);
        await(() -> activity.getString(R.string.fail_to_perform_any_video_editing_task)
                .equals(ShadowToast.getTextOfLatestToast()));
        panel.findViewById(R.id.done).performClick();
        int[] inverted = pixel(edited(activity), 1, 300, 200);
        assertTrue(Arrays.toString(inverted), inverted[0] > 220 && inverted[1] > 220 && inverted[2] < 40);
    }

    @Test
    public void onlyTheTappedFilterIsTintedAfterScrolling() {
        VideoMainActivity activity = open(video);
        tap(activity.binding.bottomRv, 5);
        RecyclerView filters = panel(activity, R.id.graphic_frag_container).getView().findViewById(R.id.filter_frag_rv);
        tap(filters, 0);
        previewed(activity);
        // Six scrolls of one thumbnail width move item 0 off screen, so its view is recycled for
        // other positions.
        for (int i = 0; i < 6; i++) { // a finger scrolls the tapped one away, one thumbnail at a time
            filters.scrollBy(filters.getChildAt(0).getWidth(), 0);
            idle();
        }
        int shown = filters.getChildAdapterPosition(filters.getChildAt(1));
        tap(filters, shown);
        previewed(activity);
        for (int i = 0; i < filters.getChildCount(); i++) {
            ImageView thumbnail = filters.getChildAt(i).findViewById(R.id.filter_image_view);
            // Only the view bound to the tapped position may carry a colour filter; a recycled
            // view must not keep an old tint.
            assertEquals(filters.getChildAdapterPosition(filters.getChildAt(i)) == shown, thumbnail.getColorFilter() != null);
        }
    }

    @Test
    public void aStickerOrFilterFailureShowsItsToast() {
        VideoMainActivity activity = openWithSticker("missing.png");
        // missing.png is not on the server, so the failed download must show the no-internet
        // toast.
        await(() -> activity.getString(R.string.no_internet_connect_message)
                .equals(ShadowToast.getTextOfLatestToast()));
        new File(activity.secondVideoPath).delete();
        tap(activity.binding.bottomRv, 5);
        // With the working copy deleted, tapping the filter tool must show fail_to_apply_filer at
        // once; this one is not awaited.
        assertEquals(activity.getString(R.string.fail_to_apply_filer), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the editor and picks the sticker of that name from the server in the sticker panel. */
    static VideoMainActivity openWithSticker(String name) {
        String url = RuntimeEnvironment.getApplication().getString(R.string.base_url) + "android/stickers/fun/" + name;
        // The database is given a single category holding only this URL, so item 0 of the sticker
        // list is that picture.
        StickersAndTemplateDB.getInstance(RuntimeEnvironment.getApplication()).setStickersList(
                new ArrayList<>(Collections.singletonList(new StickersModel("fun", new ArrayList<>(Collections.singletonList(url))))));
        VideoMainActivity activity = open(video);
        tap(activity.binding.bottomRv, 4);
        await(() -> activity.findViewById(R.id.recyclerView) != null);
        tap(activity.findViewById(R.id.recyclerView), 0);
        return activity;
    }

    /** Sets the start or end time (seconds) in the picker that the menu item opens. */
    static void pickTime(VideoMainActivity activity, int item, int seconds) {
        shadowOf(activity).clickMenuItem(item);
        idle();
        // The dialog is found by the library's own fragment tag; Timepoint(0, seconds) places the
        // seconds in the minute slot, with an hour of 0.
        Dialog dialog = ((TimePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("Timepickerdialog")).getDialog();
        ((RadialPickerLayout) dialog.findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker))
                .setTime(new Timepoint(0, seconds));
        dialog.findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        idle();
    }

    /** Waits for the filter preview's loader to close. */
    static void previewed(VideoMainActivity activity) {
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.animation_container) == null
                && activity.player.getCurrentMediaItem().localConfiguration.uri.toString().equals(activity.testingVideoPath));
    }

    /** How many pixels of the frame at the second differ clearly from the test video's. */
    static int changed(File out, double second) throws Exception {
        // Both frames are raw rgb24 bytes, three per pixel.
        byte[] a = frame(video, second), b = frame(out, second);
        int count = 0;
        // The loop stops at the shorter frame, and i + 2 keeps a full triplet in reach.
        for (int i = 0; i + 2 < Math.min(a.length, b.length); i += 3) {
            // A pixel counts when its three channel differences add up to more than 90; blue
            // (0,0,255) against red (255,0,0) adds up to 510, while small encoding noise stays
            // below 90.
            if (Math.abs((a[i] & 255) - (b[i] & 255)) + Math.abs((a[i + 1] & 255) - (b[i + 1] & 255)) + Math.abs((a[i + 2] & 255) - (b[i + 2] & 255)) > 90) count++;
        }
        return count;
    }
}
