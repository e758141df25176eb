// Stand-in for GPUVideo's GlContrastFilter: stretches tones away from mid grey by contrast (1 = unchanged).
package com.daasuu.gpuv.egl.filter;

import java.util.Locale;

public class GlContrastFilter extends GlFilter {
    private float contrast = 1f;

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public String ffmpegFilter() {
        return String.format(Locale.ROOT, "eq=contrast=%f", contrast);
    }
}
