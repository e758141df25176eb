// Stand-in for GPUVideo's GlVibranceFilter: raises the saturation of the dull colours most, by vibrance.
package com.daasuu.gpuv.egl.filter;

import java.util.Locale;

public class GlVibranceFilter extends GlFilter {
    private float vibrance = 0f;

    public void setVibrance(float vibrance) {
        this.vibrance = vibrance;
    }

    @Override
    public String ffmpegFilter() {
        return String.format(Locale.ROOT, "vibrance=intensity=%f", Math.max(-2, Math.min(2, vibrance)));
    }
}
