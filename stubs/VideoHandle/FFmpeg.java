// Not part of EpMedia: the runner shared by the EpMedia (VideoHandle) and GPUVideo (com.daasuu.gpuv)
// stand-ins. It runs the machine's ffmpeg/ffprobe (found on PATH) on one worker thread, so jobs
// run one after another and their listeners are called from that thread, not the main thread.
package VideoHandle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;

public final class FFmpeg {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ffmpeg");
        t.setDaemon(true);
        return t;
    });
    /** Encoder options of every re-encoded video output. */
    public static final List<String> H264 = Arrays.asList("-c:v", "libx264", "-preset", "veryfast", "-pix_fmt", "yuv420p");

    private FFmpeg() {}

    /** Builds the ffmpeg arguments of a job and returns the length of its output in seconds. */
    public interface Job {
        double build(List<String> args) throws IOException;
    }

    /** On the worker: builds the job's arguments and runs ffmpeg, then done, or failed if either throws. */
    public static void submit(Job job, DoubleConsumer progress, Runnable done, Consumer<Exception> failed) {
        WORKER.execute(() -> {
            try {
                List<String> args = new ArrayList<>();
                double seconds = job.build(args);
                run(seconds, progress, args);
            } catch (Exception e) {
                failed.accept(e);
                return;
            }
            done.run();
        });
    }

    /** Length of the file in seconds (ffprobe's format duration). */
    public static double duration(String path) throws IOException {
        return Double.parseDouble(probe(path, "format=duration").trim());
    }

    public static boolean hasAudio(String path) throws IOException {
        return probe(path, "stream=codec_type").contains("audio");
    }

    private static String probe(String path, String entries) throws IOException {
        return exec(null, 0, "ffprobe", "-v", "error", "-show_entries", entries, "-of", "default=nw=1:nk=1", path);
    }

    /**
     * Runs ffmpeg with the given arguments and waits. Its progress (output time over
     * outSeconds, 0..1) goes to progress. Throws when ffmpeg cannot start or exits non-zero.
     */
    private static void run(double outSeconds, DoubleConsumer progress, List<String> args) throws IOException {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-nostdin", "-hide_banner", "-loglevel", "error", "-nostats", "-progress", "pipe:1"));
        cmd.addAll(args);
        exec(progress, outSeconds, cmd.toArray(new String[0]));
    }

    private static String exec(DoubleConsumer progress, double outSeconds, String... cmd) throws IOException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        ArrayDeque<String> tail = new ArrayDeque<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                out.append(line).append('\n');
                if (progress != null && line.startsWith("out_time_us=") && !line.endsWith("N/A") && outSeconds > 0)
                    progress.accept(Math.min(1, Math.max(0, Long.parseLong(line.substring(12)) / 1e6 / outSeconds)));
                else if (!line.contains("=")) {
                    tail.add(line);
                    if (tail.size() > 5) tail.remove();
                }
            }
            int code = p.waitFor();
            if (code != 0) throw new IOException(cmd[0] + " exited with " + code + ": " + String.join("\n", tail));
        } catch (InterruptedException e) {
            p.destroy();
            throw new IOException(e);
        }
        return out.toString();
    }
}
