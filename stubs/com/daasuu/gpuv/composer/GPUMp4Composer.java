// Stand-in for GPUVideo's GPUMp4Composer: writes src to dst through the filter's ffmpeg expression
// (a plain GlFilter copies the picture), keeping the sound, on the shared ffmpeg worker thread
// (VideoHandle.FFmpeg). The listener is called from that thread.
package com.daasuu.gpuv.composer;

import com.daasuu.gpuv.egl.filter.GlFilter;

import java.util.Arrays;

import VideoHandle.FFmpeg;

public class GPUMp4Composer {
    private final String srcPath, destPath;
    private GlFilter filter = new GlFilter();
    private Listener listener;

    public interface Listener {
        /** Share done, 0..1. */
        void onProgress(double progress);

        void onCompleted();

        void onCanceled();

        void onFailed(Exception exception);
    }

    public GPUMp4Composer(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    /** The output keeps the source's size, so the picture fills it whatever the mode. */
    public GPUMp4Composer fillMode(FillMode fillMode) {
        return this;
    }

    public GPUMp4Composer filter(GlFilter filter) {
        this.filter = filter;
        return this;
    }

    public GPUMp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public GPUMp4Composer start() {
        GlFilter glFilter = filter;
        Listener l = listener;
        FFmpeg.submit(args -> {
            args.addAll(Arrays.asList("-i", srcPath, "-map", "0:v", "-map", "0:a?", "-c:a", "copy"));
            String expression = glFilter.ffmpegFilter();
            if (expression == null) args.addAll(Arrays.asList("-c:v", "copy"));
            else {
                args.addAll(Arrays.asList("-vf", expression));
                args.addAll(FFmpeg.H264);
            }
            args.add(destPath);
            return FFmpeg.duration(srcPath);
        }, p -> l.onProgress(p), () -> l.onCompleted(), e -> l.onFailed(e));
        return this;
    }
}
