// Stand-in for GPUVideo's GlLuminanceFilter: shows each pixel's luminance (Rec. 709 weights) as grey.
package com.daasuu.gpuv.egl.filter;

public class GlLuminanceFilter extends GlFilter {
    @Override
    public String ffmpegFilter() {
        return "colorchannelmixer=.2126:.7152:.0722:0:.2126:.7152:.0722:0:.2126:.7152:.0722";
    }
}
