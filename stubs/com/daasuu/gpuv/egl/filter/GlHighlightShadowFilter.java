// Stand-in for GPUVideo's GlHighlightShadowFilter: lifts the shadows and tones down the highlights.
package com.daasuu.gpuv.egl.filter;

public class GlHighlightShadowFilter extends GlFilter {
    @Override
    public String ffmpegFilter() {
        return "curves=all='0/0 0.25/0.4 0.75/0.6 1/1'";
    }
}
