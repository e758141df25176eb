// Stand-in for GPUVideo's GlToneFilter: a cartoon look: ten levels per colour channel and black edges.
package com.daasuu.gpuv.egl.filter;

public class GlToneFilter extends GlFilter {
    @Override
    public String ffmpegFilter() {
        return "split[c][e];[e]edgedetect=low=0.1:high=0.2,negate,format=gbrp[m];[c]" + GlPosterizeFilter.lut(10)
                + ",format=gbrp[q];[q][m]blend=all_mode=multiply";
    }
}
