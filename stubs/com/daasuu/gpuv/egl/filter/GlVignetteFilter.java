// Stand-in for GPUVideo's GlVignetteFilter: darkens the corners.
package com.daasuu.gpuv.egl.filter;

public class GlVignetteFilter extends GlFilter {
    @Override
    public String ffmpegFilter() {
        return "vignette";
    }
}
