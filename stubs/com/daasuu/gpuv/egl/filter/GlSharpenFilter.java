// Stand-in for GPUVideo's GlSharpenFilter: sharpens by sharpness (-4..4; below 0 blurs).
package com.daasuu.gpuv.egl.filter;

import java.util.Locale;

public class GlSharpenFilter extends GlFilter {
    private float sharpness = 0f;

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    public String ffmpegFilter() {
        return String.format(Locale.ROOT, "unsharp=5:5:%f", Math.max(-2, Math.min(5, sharpness / 2)));
    }
}
