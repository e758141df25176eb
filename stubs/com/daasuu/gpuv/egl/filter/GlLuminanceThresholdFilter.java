// Stand-in for GPUVideo's GlLuminanceThresholdFilter: white where the luminance is above half, black elsewhere.
package com.daasuu.gpuv.egl.filter;

public class GlLuminanceThresholdFilter extends GlFilter {
    @Override
    public String ffmpegFilter() {
        return "lutyuv=y='if(gt(val,125.5),235,16)':u=128:v=128";
    }
}
