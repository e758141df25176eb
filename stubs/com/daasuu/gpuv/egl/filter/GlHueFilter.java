// Stand-in for GPUVideo's GlHueFilter: turns every hue by 90 degrees.
package com.daasuu.gpuv.egl.filter;

public class GlHueFilter extends GlFilter {
    @Override
    public String ffmpegFilter() {
        return "hue=h=90";
    }
}
