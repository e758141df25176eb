// Stand-in for GPUVideo's GlSepiaFilter: brownish old-photo tones.
package com.daasuu.gpuv.egl.filter;

public class GlSepiaFilter extends GlFilter {
    @Override
    public String ffmpegFilter() {
        return "colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131";
    }
}
