// Stand-in for GPUVideo's GlPixelationFilter: squares a fiftieth of the width wide, each of one colour.
package com.daasuu.gpuv.egl.filter;

public class GlPixelationFilter extends GlFilter {
    @Override
    public String ffmpegFilter() {
        return "geq=lum='p(floor(X/(W/50))*W/50,floor(Y/(W/50))*W/50)'";
    }
}
