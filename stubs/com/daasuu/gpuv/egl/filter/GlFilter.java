// Stand-in for GPUVideo's GlFilter: the filter applied by GPUMp4Composer. The stand-in's filters are ffmpeg
// filter expressions; the plain one has none, so the picture is copied unchanged.
package com.daasuu.gpuv.egl.filter;

public class GlFilter {
    /** The ffmpeg video filter of this effect, or null for an unchanged copy. */
    public String ffmpegFilter() {
        return null;
    }
}
