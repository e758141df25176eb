// Stand-in for GPUVideo's GlInvertFilter: the negative (each colour channel c becomes 255 - c).
package com.daasuu.gpuv.egl.filter;

public class GlInvertFilter extends GlFilter {
    @Override
    public String ffmpegFilter() {
        return "lutrgb=r=negval:g=negval:b=negval";
    }
}
