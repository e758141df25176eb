/*
 * These Robolectric tests cover the video result screen. screen() copies the base class's video
 * into a gallery folder under DCIM and starts ResultActivity with that path. The tests then check
 * that its player starts, that back finishes the activity and releases the player, and that the
 * share, browse, rate and home buttons each start the expected intent or finish the screen.
 */
package com.draviza.whatsappstatusmaker.video_related_files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.draviza.whatsappstatusmaker.R;
import com.draviza.whatsappstatusmaker.image_related_files.ResultActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** The video result screen (issue 9, job 9): its player and its share, gallery, rate and home buttons. */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest extends VideoTestBase {

    private ResultActivity screen() throws Exception {
        // The copy goes to DCIM under the app's gallery directory name, which is where the screen
        // is given its path.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                RuntimeEnvironment.getApplication().getString(R.string.directory_name_in_gallery));
        dir.mkdirs();
        File saved = new File(dir, "saved.mp4");
        // Files.copy throws FileAlreadyExistsException if saved.mp4 is already there, so each test
        // calls screen() once.
        Files.copy(video.toPath(), saved.toPath());
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("key", 2).putExtra("path", saved.getPath());
        return Robolectric.buildActivity(ResultActivity.class, start).setup().get();
    }

    private static Player player(ResultActivity activity) {
        return ((StyledPlayerView) activity.findViewById(R.id.player_view)).getPlayer();
    }

    @Test
    public void theVideoPlaysOnceTheScreenIsShown() throws Exception {
        Player player = player(screen());
        // A player set to play when ready and not idle has been prepared with the video.
        assertTrue(player.getPlayWhenReady());
        assertNotEquals(Player.STATE_IDLE, player.getPlaybackState());
    }

    @Test
    public void backReleasesThePlayer() throws Exception {
        ResultActivity activity = screen();
        Player player = player(activity);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The player's playerReleased field is read by reflection to prove back released it.
        assertTrue(ReflectionHelpers.<Boolean>getField(player, "playerReleased"));
    }

    @Test
    public void buttonsShareOpenRateAndGoHome() throws Exception {
        ResultActivity activity = screen();
        File saved = new File(activity.getIntent().getStringExtra("path"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.player_view).getVisibility());

        activity.findViewById(R.id.share_to_whatsapp).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = activity.getContentResolver().openInputStream(shared)) {
            // The shared Uri, opened through the content resolver, must yield as many bytes as the
            // saved file.
            assertEquals(saved.length(), in.readAllBytes().length);
        }

        activity.findViewById(R.id.browse).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Browse must open the same Uri that share sent, with the same video type.
        assertEquals(shared, view.getData());
        assertEquals("video/*", view.getType());

        activity.findViewById(R.id.rate).performClick();
        // Rate opens the market details page for this app's package name.
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.home).performClick();
        assertTrue(activity.isFinishing());
    }
}
