// Stand-in for GPUVideo's GlExposureFilter: brightens by one photographic stop.
package com.daasuu.gpuv.egl.filter;

public class GlExposureFilter extends GlFilter {
    @Override
    public String ffmpegFilter() {
        return "exposure=exposure=1";
    }
}
