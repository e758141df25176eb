// Stand-in for GPUVideo's FillMode: how the picture fits the output frame. The composer stand-in
// writes the source's own size, so the fitted picture is the whole frame.
package com.daasuu.gpuv.composer;

public enum FillMode {
    PRESERVE_ASPECT_FIT
}
