// Stand-in for GPUVideo's GlPosterizeFilter: ten levels per colour channel.
package com.daasuu.gpuv.egl.filter;

public class GlPosterizeFilter extends GlFilter {
    @Override
    public String ffmpegFilter() {
        return lut(10);
    }

    /** lutrgb reducing each colour channel to the given number of levels. */
    static String lut(int levels) {
        String c = "'floor(val*" + levels + "/256)*255/" + (levels - 1) + "'";
        return "lutrgb=r=" + c + ":g=" + c + ":b=" + c;
    }
}
