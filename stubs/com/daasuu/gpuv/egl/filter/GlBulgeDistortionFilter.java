// Stand-in for GPUVideo's GlBulgeDistortionFilter: magnifies the middle: within a quarter of the width
// from the centre each pixel is taken from nearer the centre (half as far at the centre).
package com.daasuu.gpuv.egl.filter;

public class GlBulgeDistortionFilter extends GlFilter {
    @Override
    public String ffmpegFilter() {
        return "geq=lum='st(0,hypot(X-W/2,Y-H/2));st(1,if(lt(ld(0),W/4),1-0.5*pow(1-ld(0)/(W/4),2),1));p(W/2+(X-W/2)*ld(1),H/2+(Y-H/2)*ld(1))'";
    }
}
