/*
 * Callbacks taking a GlFilter either to apply it or to test it.
 */
package com.draviza.callbacks;

import com.daasuu.gpuv.egl.filter.GlFilter;

public interface SetSelectedFilter {
    void setSelectedFilter(GlFilter glFilter);
    void testFilter(GlFilter glFilter);
}
