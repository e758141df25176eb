// Stand-in for GPUVideo's GlSaturationFilter: doubles the saturation.
package com.daasuu.gpuv.egl.filter;

public class GlSaturationFilter extends GlFilter {
    @Override
    public String ffmpegFilter() {
        return "eq=saturation=2";
    }
}
