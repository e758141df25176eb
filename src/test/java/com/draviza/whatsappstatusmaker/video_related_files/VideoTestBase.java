package com.draviza.whatsappstatusmaker.video_related_files;

import static com.draviza.whatsappstatusmaker.Host.await;
import static com.draviza.whatsappstatusmaker.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draviza.whatsappstatusmaker.Host;
import com.draviza.whatsappstatusmaker.MediaStoreProvider;
import com.draviza.whatsappstatusmaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shared setup of the video tests: the test videos (made once with ffmpeg); the parts of a device
 * that Robolectric lacks (public folders in external storage, MediaStore keeping files there,
 * MediaPlayer reading a video's size, here with ffprobe); ffprobe/ffmpeg checks of output files;
 * the steps that drive the editor.
 */
public abstract class VideoTestBase {
    /** 6 s, 320x240, blue with a red top-left quadrant, white bottom-right from 3 s; quiet 440 Hz tone. */
    static File video;
    /** 2 s, 160x120, green, with a tone. */
    static File shortVideo;
    /** 3 s of loud 880 Hz. */
    static File music;
    /** The editor that open started last. */
    static ActivityController<VideoMainActivity> editor;
    /** The MediaPlayers made so far in the test. */
    static List<ShadowMediaPlayer> mediaPlayers;

    @BeforeClass
    public static void makeMedia() throws Exception {
        File dir = Files.createTempDirectory("videos").toFile();
        video = new File(dir, "main.mp4");
        shortVideo = new File(dir, "short.mp4");
        music = new File(dir, "music.m4a");
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=c=blue:s=320x240:r=10:d=6,"
                + "drawbox=x=0:y=0:w=160:h=120:color=red:t=fill,"
                + "drawbox=x=160:y=120:w=160:h=120:color=white:t=fill:enable='gte(t,3)'",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=6", "-af", "volume=0.1",
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", video.getPath());
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=c=green:s=160x120:r=10:d=2",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=2",
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", shortVideo.getPath());
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=880:duration=3", "-c:a", "aac",
                music.getPath());
    }

    @Before
    public void setUpDevice() {
        MediaStoreProvider.install();
        mediaPlayers = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mediaPlayers.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String[] size = size(new File((String) ReflectionHelpers.getField(source, "dataSource"))).split(",");
            if (size.length < 2) return null;
            ShadowMediaPlayer created = mediaPlayers.get(mediaPlayers.size() - 1);
            ReflectionHelpers.setField(created, "videoWidth", Integer.parseInt(size[0]));
            ReflectionHelpers.setField(created, "videoHeight", Integer.parseInt(size[1]));
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    @After
    public void reset() {
        Host.reset();
    }

    static byte[] run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            in.transferTo(out);
        }
        assertTrue(Arrays.toString(command), process.waitFor() == 0);
        return out.toByteArray();
    }

    /** ffprobe's values for the given entries, one stream per line, comma separated. */
    static String probe(File file, String... entries) {
        List<String> command = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error", "-of", "csv=p=0"));
        command.addAll(Arrays.asList(entries));
        command.add(file.getPath());
        try {
            return new String(run(command.toArray(new String[0]))).trim();
        } catch (Throwable e) {
            return "";
        }
    }

    static double duration(File file) {
        return Double.parseDouble(probe(file, "-show_entries", "format=duration"));
    }

    static String size(File file) {
        return probe(file, "-select_streams", "v:0", "-show_entries", "stream=width,height");
    }

    static String streams(File file) {
        return probe(file, "-show_entries", "stream=codec_type").replace('\n', ',');
    }

    /** The RMS (1 = full scale) and the zero crossings per second of the first 2.5 s of sound. */
    static double[] audio(File file) throws Exception {
        byte[] pcm = run("ffmpeg", "-v", "error", "-t", "2.5", "-i", file.getPath(), "-vn", "-f", "s16le", "-ac", "1", "-ar", "44100", "-");
        double sum = 0;
        int crossings = 0, n = pcm.length / 2;
        for (int i = 0, last = 0; i < n; i++) {
            int sample = (short) ((pcm[2 * i] & 255) | (pcm[2 * i + 1] << 8));
            sum += (double) sample * sample;
            if ((sample >= 0) != (last >= 0)) crossings++;
            last = sample;
        }
        return new double[]{Math.sqrt(sum / n) / 32768, crossings / 2.5};
    }

    /** The RGB bytes of the frame at the given second. */
    static byte[] frame(File f, double second) throws Exception {
        return run("ffmpeg", "-v", "error", "-ss", String.valueOf(second), "-i", f.getPath(),
                "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
    }

    /** The RGB of pixel (x, y) in the frame at the given second. */
    static int[] pixel(File file, double second, int x, int y) throws Exception {
        int width = Integer.parseInt(size(file).split(",")[0]);
        byte[] frame = frame(file, second);
        int i = 3 * (y * width + x);
        return new int[]{frame[i] & 255, frame[i + 1] & 255, frame[i + 2] & 255};
    }

    /** Starts the editor on the file and waits until the player has read it. */
    static VideoMainActivity open(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoMainActivity.class).putExtra("path", file.getPath());
        editor = Robolectric.buildActivity(VideoMainActivity.class, intent).setup();
        VideoMainActivity activity = editor.get();
        await(() -> activity.player.getDuration() > 0);
        return activity;
    }

    /** Taps the item at the position, as a finger would once it is scrolled into view. */
    static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The fragment shown in the container once it is laid out. */
    static Fragment panel(VideoMainActivity activity, int container) {
        FragmentManager manager = activity.getSupportFragmentManager();
        await(() -> manager.findFragmentById(container) != null
                && manager.findFragmentById(container).getView() != null
                && manager.findFragmentById(container).getView().getWidth() > 0);
        return manager.findFragmentById(container);
    }

    /** Waits for the running edit to report back and its loader to close; returns the new working video. */
    static File edited(VideoMainActivity activity) {
        String before = activity.secondVideoPath;
        await(() -> !before.equals(activity.secondVideoPath)
                && activity.getSupportFragmentManager().findFragmentById(R.id.animation_container) == null);
        return new File(activity.secondVideoPath);
    }

    /** Answers the editor's chooser with the given file, as the picker would. */
    static void pick(Activity activity, File file) {
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }
}
