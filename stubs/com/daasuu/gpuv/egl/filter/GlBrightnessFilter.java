// Stand-in for GPUVideo's GlBrightnessFilter: adds brightness (-1..1) to every colour.
package com.daasuu.gpuv.egl.filter;

import java.util.Locale;

public class GlBrightnessFilter extends GlFilter {
    private float brightness = 0f;

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    @Override
    public String ffmpegFilter() {
        return String.format(Locale.ROOT, "eq=brightness=%f", brightness);
    }
}
