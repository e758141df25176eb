// Stand-in for EpMedia's EpEditor: each edit becomes one run of the machine's ffmpeg on the shared
// worker thread (FFmpeg). The listener hears progress, then onSuccess when ffmpeg exits with 0 and
// onFailure otherwise, all from that worker thread.
package VideoHandle;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class EpEditor {
    /** Which streams changePTS changes: ALL = video and audio together. */
    public enum PTS { ALL }

    public static class OutputOption {
        final String outPath;
        int width, height;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        /** With both sides set, fits each picture inside width x height and pads the rest. */
        String fit(String chain) {
            if (width <= 0 || height <= 0) return chain;
            int w = width & ~1, h = height & ~1;
            return chain + String.format(Locale.ROOT, ",scale=%d:%d:force_original_aspect_ratio=decrease,pad=%d:%d:(ow-iw)/2:(oh-ih)/2", w, h, w, h);
        }
    }

    private static void start(OnEditorListener listener, FFmpeg.Job job) {
        FFmpeg.submit(job, p -> listener.onProgress((float) p), () -> listener.onSuccess(), e -> {
            System.err.println("EpEditor: " + e.getMessage());
            listener.onFailure();
        });
    }

    private static void encode(List<String> args, String outPath) {
        args.addAll(FFmpeg.H264);
        args.addAll(Arrays.asList("-c:a", "aac", outPath));
    }

    /** Applies the video's time range, crop, rotation and pictures. */
    public static void exec(EpVideo video, OutputOption output, OnEditorListener listener) {
        start(listener, args -> {
            double seconds = FFmpeg.duration(video.getVideoPath());
            if (video.clipStart >= 0) {
                args.addAll(Arrays.asList("-ss", String.valueOf(video.clipStart), "-t", String.valueOf(video.clipDuration)));
                seconds = Math.min(video.clipDuration, seconds - video.clipStart);
            }
            args.addAll(Arrays.asList("-i", video.getVideoPath()));
            StringBuilder graph = new StringBuilder("[0:v]")
                    .append(output.fit(video.filters.isEmpty() ? "null" : String.join(",", video.filters))).append("[v0]");
            for (int i = 0; i < video.draws.size(); i++) {
                EpDraw draw = video.draws.get(i);
                if (draw.isAnimation) args.addAll(Arrays.asList("-stream_loop", "-1"));
                args.addAll(Arrays.asList("-i", draw.picPath));
                graph.append(';').append(draw.overlay("v" + i, i + 1, "v" + (i + 1)));
            }
            args.addAll(Arrays.asList("-filter_complex", graph.toString(), "-map", "[v" + video.draws.size() + "]", "-map", "0:a?"));
            encode(args, output.outPath);
            return seconds;
        });
    }

    /** Joins the videos one after another; a video with no sound gets silence for its length. */
    public static void merge(List<EpVideo> videos, OutputOption output, OnEditorListener listener) {
        start(listener, args -> {
            int n = videos.size();
            boolean[] sound = new boolean[n];
            boolean anySound = false;
            for (int i = 0; i < n; i++) anySound |= sound[i] = FFmpeg.hasAudio(videos.get(i).getVideoPath());
            StringBuilder graph = new StringBuilder(), concat = new StringBuilder();
            double seconds = 0;
            for (int i = 0; i < n; i++) {
                String path = videos.get(i).getVideoPath();
                double d = FFmpeg.duration(path);
                seconds += d;
                args.addAll(Arrays.asList("-i", path));
                graph.append(String.format(Locale.ROOT, "[%d:v]%s,setsar=1[v%d];", i, output.fit("null"), i));
                concat.append("[v").append(i).append(']');
                if (!anySound) continue;
                if (sound[i]) concat.append('[').append(i).append(":a]");
                else {
                    graph.append(String.format(Locale.ROOT, "anullsrc=r=44100:cl=stereo,atrim=duration=%f[s%d];", d, i));
                    concat.append("[s").append(i).append(']');
                }
            }
            graph.append(concat).append("concat=n=").append(n).append(":v=1:a=").append(anySound ? "1[v][a]" : "0[v]");
            // The videos' frame rates may differ, so frames keep their own times.
            args.addAll(Arrays.asList("-filter_complex", graph.toString(), "-map", "[v]", "-fps_mode", "vfr"));
            if (anySound) args.addAll(Arrays.asList("-map", "[a]"));
            encode(args, output.outPath);
            return seconds;
        });
    }

    /** Mixes the audio file into the video's sound at the two volumes (1 = as is); the picture is copied. */
    public static void music(String videoPath, String audioPath, String outPath, float videoVolume, float audioVolume, OnEditorListener listener) {
        start(listener, args -> {
            double seconds = FFmpeg.duration(videoPath);
            String music = String.format(Locale.ROOT, "[1:a]volume=%f", audioVolume);
            String graph = FFmpeg.hasAudio(videoPath)
                    ? String.format(Locale.ROOT, "[0:a]volume=%f[va];%s[ma];[va][ma]amix=inputs=2:duration=first:normalize=0[a]", videoVolume, music)
                    : String.format(Locale.ROOT, "%s,apad,atrim=duration=%f[a]", music, seconds);
            args.addAll(Arrays.asList("-i", videoPath, "-i", audioPath, "-filter_complex", graph,
                    "-map", "0:v", "-map", "[a]", "-c:v", "copy", "-c:a", "aac", outPath));
            return seconds;
        });
    }

    /** Plays the picture and/or the sound backwards; what is not reversed is copied. */
    public static void reverse(String videoPath, String outPath, boolean videoReverse, boolean audioReverse, OnEditorListener listener) {
        start(listener, args -> {
            args.addAll(Arrays.asList("-i", videoPath, "-map", "0:v", "-map", "0:a?"));
            if (videoReverse) {
                args.addAll(Arrays.asList("-vf", "reverse"));
                args.addAll(FFmpeg.H264);
            } else args.addAll(Arrays.asList("-c:v", "copy"));
            args.addAll(audioReverse ? Arrays.asList("-af", "areverse", "-c:a", "aac") : Arrays.asList("-c:a", "copy"));
            args.add(outPath);
            return FFmpeg.duration(videoPath);
        });
    }

    /** Plays the video times as fast (0.5 = half speed, twice as long). */
    public static void changePTS(String videoPath, String outPath, float times, PTS pts, OnEditorListener listener) {
        start(listener, args -> {
            StringBuilder tempo = new StringBuilder();
            float rest = times;
            // atempo takes 0.5 and more, so slower speeds are chained halvings.
            for (; rest < 0.5f; rest *= 2) tempo.append("atempo=0.5,");
            tempo.append("atempo=").append(rest);
            args.addAll(Arrays.asList("-i", videoPath, "-map", "0:v", "-map", "0:a?", "-vf", "setpts=PTS/" + times, "-af", tempo.toString()));
            encode(args, outPath);
            return FFmpeg.duration(videoPath) / times;
        });
    }

    /** Writes rate pictures per second of video, width x height, to the numbered outPattern (e.g. name%03d.jpg). */
    public static void video2pic(String videoPath, String outPattern, int width, int height, float rate, OnEditorListener listener) {
        start(listener, args -> {
            args.addAll(Arrays.asList("-i", videoPath, "-vf", "fps=" + rate + ",scale=" + width + ":" + height, "-q:v", "2", outPattern));
            return FFmpeg.duration(videoPath);
        });
    }
}
