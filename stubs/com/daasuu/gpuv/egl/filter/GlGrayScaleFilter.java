// Stand-in for GPUVideo's GlGrayScaleFilter: grey picture (no colour, so equal red, green and blue).
package com.daasuu.gpuv.egl.filter;

public class GlGrayScaleFilter extends GlFilter {
    @Override
    public String ffmpegFilter() {
        return "hue=s=0";
    }
}
