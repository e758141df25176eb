/*
 * Drives VideoMainActivity's editing tools on the shared 6 s, 320x240 video and checks each result
 * file with ffprobe and ffmpeg through the VideoTestBase helpers. Each test opens a fresh editor,
 * picks a tool by its position in bottomRv, works the panel that appears in
 * graphic_frag_container, and then reads the new working copy that edited() waits for. The
 * positions used are 0 trim, 1 crop, 2 rotate, 6 music, 7 speed, 8 reverse and 9 merge. Picker
 * results are fed back through pick(), which answers the chooser intent.
 */
package com.draviza.whatsappstatusmaker.video_related_files;

import static com.draviza.whatsappstatusmaker.Host.await;
import static com.draviza.whatsappstatusmaker.Host.gesture;
import static com.draviza.whatsappstatusmaker.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draviza.whatsappstatusmaker.R;
import com.draviza.whatsappstatusmaker.image_related_files.ResultActivity;
import com.draviza.whatsappstatusmaker.video_related_files.fragments.AddMusicFragment;
import com.waynell.videorangeslider.RangeSlider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The video editor's jobs (issue 9), each through VideoMainActivity and its panels on a 6 s test video. */
@RunWith(RobolectricTestRunner.class)
public class VideoMainActivityTest extends VideoTestBase {

    @Test
    public void opensTheVideoWithTwoWorkingCopies() {
        VideoMainActivity activity = open(video);
        // Two working copies are kept, outPath and secondVideoPath; each must be a distinct
        // byte-for-byte copy of the source under DCIM/Temp before any edit runs.
        assertNotEquals(activity.outPath, activity.secondVideoPath);
        for (String copy : new String[]{activity.outPath, activity.secondVideoPath}) {
            assertTrue(copy, copy.contains("/DCIM/Temp/"));
            assertEquals(video.length(), new File(copy).length());
        }
        assertEquals(video.getPath(), activity.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(View.VISIBLE, activity.binding.bottomRv.getVisibility());
    }

    @Test
    public void trimKeepsTheRangePickedOnTheSliderAndRefusesAClipTooShort() {
        VideoMainActivity activity = open(video);
        // Opening the trim panel splits the video into frame images; the 6 s clip yields three
        // thumbnails, and imagePathList must already be in sorted order.
        tap(activity.binding.bottomRv, 0);
        View panel = panel(activity, R.id.graphic_frag_container).getView();
        List<String> frames = new ArrayList<>(activity.imagePathList);
        Collections.sort(frames);
        assertEquals(3, ((RecyclerView) panel.findViewById(R.id.range_rv)).getAdapter().getItemCount());
        assertEquals(frames, activity.imagePathList);
        RangeSlider slider = panel.findViewById(R.id.range_slider);
        // pin is the slider thumb width of 16 dp in pixels, and each step of (width - 2*pin)/6
        // stands for one second of the 6 s video.
        float pin = 16 * slider.getResources().getDisplayMetrics().density, step = (slider.getWidth() - 2 * pin) / 6;
        float y = slider.getHeight() / 2f, right = slider.getWidth() - pin / 2;
        // Because gesture's last two arguments are a drag offset, the left thumb moves from pin/2
        // to pin + step, the 1 s mark.
        gesture(slider, pin / 2, y, pin / 2 + step, 0);
        // The right thumb is dragged back from near the right edge to pin + 4*step, the 4 s mark,
        // so the kept range is 1 to 4 s, which is 3 s.
        gesture(slider, right, y, pin + 4 * step - right, 0);
        assertEquals("1", ((TextView) panel.findViewById(R.id.start_time_tv)).getText().toString());
        panel.findViewById(R.id.done).performClick();
        assertEquals(3, duration(edited(activity)), 0.25);
        // The 3 s clip gives two frames, too few for the slider.
        tap(activity.binding.bottomRv, 0);
        await(() -> activity.getString(R.string.too_short_video).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cropKeepsTheDrawnRectangle() {
        VideoMainActivity activity = open(video);
        tap(activity.binding.bottomRv, 1);
        CropView cropper = activity.findViewById(R.id.cropper);
        int w = cropper.getWidth(), h = cropper.getHeight();
        // Dragging from 5% to 55% of the view marks a rectangle half as wide and half as tall, so
        // 320x240 is expected to become 160x120, give or take 2 px.
        gesture(cropper, w / 20f, h / 20f, w / 2f, h / 2f);
        shadowOf(activity).clickMenuItem(R.id.done);
        String[] size = size(edited(activity)).split(",");
        assertEquals(320 / 2, Integer.parseInt(size[0]), 2);
        assertEquals(240 / 2, Integer.parseInt(size[1]), 2);
    }

    @Test
    public void toolsReleaseTheMediaPlayerThatReadsTheVideoSize() {
        VideoMainActivity activity = open(video);
        tap(activity.binding.bottomRv, 2);
        // Opening the rotate panel reads the video size through a MediaPlayer; every player
        // created must end in the END state, which means it was released.
        assertTrue(!mediaPlayers.isEmpty());
        for (ShadowMediaPlayer player : mediaPlayers) assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void rotateTurnsAndMirrorsOnlyWithAnAngle() throws Exception {
        VideoMainActivity activity = open(video);
        tap(activity.binding.bottomRv, 2);
        View panel = panel(activity, R.id.graphic_frag_container).getView();
        // Pressing done before an angle is picked must only show the toast and start no edit.
        panel.findViewById(R.id.done).performClick();
        assertEquals(activity.getString(R.string.on_no_angle_selected), ShadowToast.getTextOfLatestToast());
        panel.findViewById(R.id.tv_270).performClick();
        panel.findViewById(R.id.mirror_radio).performClick();
        panel.findViewById(R.id.done).performClick();
        File turned = edited(activity);
        // A 270 degree turn swaps the sides, so 320x240 becomes 240x320.
        assertEquals("240,320", size(turned));
        // The red top-left quarter turns to the bottom left, then the mirror puts it bottom right.
        assertEquals(255, pixel(turned, 1, 200, 300)[0], 30);
        // The red channel is checked at both bottom corners of the turned frame, at x 200 and x 40
        // on row 300.
        assertEquals(0, pixel(turned, 1, 40, 300)[0], 30);
    }

    @Test
    public void thePanelOpenedOnReturnFromThePickerStaysAfterAnEarlierOneClosed() {
        VideoMainActivity activity = open(video);
        tap(activity.binding.bottomRv, 2);
        panel(activity, R.id.graphic_frag_container);
        // The rotate panel is closed first, so the panel later opened from the picker's result
        // must not be removed when that earlier close is handled.
        activity.onBackPressed(); // closes the rotate panel
        idle();
        tap(activity.binding.bottomRv, 6);
        // Pausing and stopping the controller, then restarting and resuming it, replays the
        // lifecycle that the chooser causes when it covers and uncovers the editor.
        editor.pause().stop(); // the picker covers the editor
        pick(activity, music);
        editor.restart().resume();
        idle();
        assertTrue(panel(activity, R.id.graphic_frag_container) instanceof AddMusicFragment);
    }

    @Test
    public void musicIsMixedInAtTheSliderVolumes() throws Exception {
        VideoMainActivity activity = open(video);
        tap(activity.binding.bottomRv, 6);
        pick(activity, music);
        View panel = panel(activity, R.id.graphic_frag_container).getView();
        ((SeekBar) panel.findViewById(R.id.video_seekbar)).setProgress(0);
        panel.findViewById(R.id.done).performClick();
        File mixed = edited(activity);
        assertEquals("video,audio", streams(mixed));
        assertEquals(6, duration(mixed), 0.3);
        double[] before = audio(video), after = audio(mixed);
        // The quiet 440 Hz of the video is muted; the loud 880 Hz music fills its first 3 s.
        assertTrue(after[0] > 4 * before[0]);
        // A sine crosses zero twice per cycle, so 880 Hz gives about 1760 crossings per second,
        // within 150.
        assertEquals(2 * 880, after[1], 150);
    }

    @Test
    public void speedTwiceHalvesTheVideoOnlyWithASpeed() {
        VideoMainActivity activity = open(video);
        tap(activity.binding.bottomRv, 7);
        View panel = panel(activity, R.id.graphic_frag_container).getView();
        panel.findViewById(R.id.done).performClick();
        // Done without a chosen speed only shows the toast; item 7 of the speed list then plays at
        // twice the speed, taking 6 s down to 3 s.
        assertEquals(activity.getString(R.string.on_no_speed_selected), ShadowToast.getTextOfLatestToast());
        tap(panel.findViewById(R.id.speed_frag_rv), 7);
        panel.findViewById(R.id.done).performClick();
        assertEquals(3, duration(edited(activity)), 0.3);
    }

    @Test
    public void reverseTurnsTheVideoBackOrJustReplays() throws Exception {
        VideoMainActivity activity = open(video);
        String current = activity.secondVideoPath;
        tap(activity.binding.bottomRv, 8);
        View panel = panel(activity, R.id.graphic_frag_container).getView();
        // Choosing video reverse and then done must leave secondVideoPath and the player's item
        // unchanged, so the current video only replays.
        panel.findViewById(R.id.video_reverse_btn).performClick();
        panel.findViewById(R.id.done).performClick();
        idle();
        assertEquals(current, activity.secondVideoPath);
        assertEquals(current, activity.player.getCurrentMediaItem().localConfiguration.uri.toString());

        tap(activity.binding.bottomRv, 8);
        panel = panel(activity, R.id.graphic_frag_container).getView();
        // The audio_reverse_btn choice produces a new 6 s file that still has both streams.
        panel.findViewById(R.id.audio_reverse_btn).performClick();
        panel.findViewById(R.id.done).performClick();
        File reversed = edited(activity);
        assertEquals(6, duration(reversed), 0.3);
        assertEquals("video,audio", streams(reversed));
        // The white quarter of the last 3 s now shows first.
        assertEquals(255, pixel(reversed, 0.5, 300, 200)[1], 30);
        assertEquals(0, pixel(reversed, 5.5, 300, 200)[1], 30);
    }

    @Test
    public void mergeAppendsThePickedVideo() {
        VideoMainActivity activity = open(video);
        // Each merge adds the 2 s short video to the current working copy: 6 + 2 = 8 s, then 8 + 2
        // = 10 s, while the size stays 320x240.
        for (int seconds : new int[]{8, 10}) { // a second merge joins the first one's result and the pick
            tap(activity.binding.bottomRv, 9);
            pick(activity, shortVideo);
            File merged = edited(activity);
            assertEquals(seconds, duration(merged), 0.3);
            assertEquals("320,240", size(merged));
        }
    }

    @Test
    public void saveLandsInTheGalleryAndOpensTheResult() {
        VideoMainActivity activity = open(video);
        shadowOf(activity).clickMenuItem(R.id.save);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // ResultActivity receives key 2 and the saved path, which must lie in the gallery folder
        // under DCIM named by directory_name_in_gallery.
        assertEquals(2, result.getIntExtra("key", 0));
        File saved = new File(result.getStringExtra("path"));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                activity.getString(R.string.directory_name_in_gallery)), saved.getParentFile());
        assertEquals(6, duration(saved), 0.3);
        // Saving also deletes the temporary folder that holds the working copies, and then
        // finishes the editor.
        assertTrue(!new File(activity.outPath).getParentFile().exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        VideoMainActivity activity = open(video);
        activity.onBackPressed();
        idle();
        // Back only opens a confirm dialog; the editor finishes only after yes is clicked.
        assertTrue(!activity.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingTheEditorReleasesItsPlayer() {
        VideoMainActivity activity = open(video);
        // Destroying the editor must release the player; this is seen when its playback looper
        // thread stops.
        editor.pause().stop().destroy();
        // A released player ends its playback thread.
        await(() -> !activity.player.getPlaybackLooper().getThread().isAlive());
    }

    @Test
    public void aFailedEditShowsTheToastAndKeepsTheVideo() {
        VideoMainActivity activity = open(video);
        String current = activity.secondVideoPath;
        // Deleting the working copy makes the 90 degree rotation fail; the failure toast must
        // appear and secondVideoPath must stay as it was.
        new File(current).delete();
        tap(activity.binding.bottomRv, 2);
        View panel = panel(activity, R.id.graphic_frag_container).getView();
        panel.findViewById(R.id.tv_90).performClick();
        panel.findViewById(R.id.done).performClick();
        await(() -> activity.getString(R.string.fail_to_perform_any_video_editing_task)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(current, activity.secondVideoPath);
    }
}
