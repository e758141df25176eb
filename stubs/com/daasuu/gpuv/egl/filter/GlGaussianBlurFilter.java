// Stand-in for GPUVideo's GlGaussianBlurFilter: a Gaussian blur (sigma 2 pixels).
package com.daasuu.gpuv.egl.filter;

public class GlGaussianBlurFilter extends GlFilter {
    @Override
    public String ffmpegFilter() {
        return "gblur=sigma=2";
    }
}
