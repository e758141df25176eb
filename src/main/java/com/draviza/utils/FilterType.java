/*
 * Lists the GPU filter choices and turns each choice into a filter object from the gpuv library.
 * createFilterList returns every constant in declaration order, for example to fill a picker.
 * createGlFilter builds a fresh filter object for the constant that was selected.
 */
package com.draviza.utils;

import com.daasuu.gpuv.egl.filter.GlBrightnessFilter;
import com.daasuu.gpuv.egl.filter.GlBulgeDistortionFilter;
import com.daasuu.gpuv.egl.filter.GlContrastFilter;
import com.daasuu.gpuv.egl.filter.GlExposureFilter;
import com.daasuu.gpuv.egl.filter.GlFilter;
import com.daasuu.gpuv.egl.filter.GlGaussianBlurFilter;
import com.daasuu.gpuv.egl.filter.GlGrayScaleFilter;
import com.daasuu.gpuv.egl.filter.GlHighlightShadowFilter;
import com.daasuu.gpuv.egl.filter.GlHueFilter;
import com.daasuu.gpuv.egl.filter.GlInvertFilter;
import com.daasuu.gpuv.egl.filter.GlLuminanceFilter;
import com.daasuu.gpuv.egl.filter.GlLuminanceThresholdFilter;
import com.daasuu.gpuv.egl.filter.GlPixelationFilter;
import com.daasuu.gpuv.egl.filter.GlPosterizeFilter;
import com.daasuu.gpuv.egl.filter.GlSaturationFilter;
import com.daasuu.gpuv.egl.filter.GlSepiaFilter;
import com.daasuu.gpuv.egl.filter.GlSharpenFilter;
import com.daasuu.gpuv.egl.filter.GlToneFilter;
import com.daasuu.gpuv.egl.filter.GlVibranceFilter;
import com.daasuu.gpuv.egl.filter.GlVignetteFilter;

import java.util.Arrays;
import java.util.List;

/**
 * Declaration order matters, since createFilterList returns constants in this order and reordering
 * them changes their list positions. A constant added without a case makes createGlFilter return a
 * plain GlFilter.
 */
public enum FilterType {
    DEFAULT,
    BRIGHTNESS,
    BULGE_DISTORTION,
    CONTRAST,
    EXPOSURE,
    GAUSSIAN_FILTER,
    GRAY_SCALE,
    HIGHLIGHT_SHADOW,
    HUE,
    INVERT,
    LUMINANCE,
    LUMINANCE_THRESHOLD,
    OVERLAY,
    PIXELATION,
    POSTERIZE,
    SATURATION,
    SEPIA,
    SHARP,
    TONE,
    VIBRANCE,
    VIGNETTE;

    /**
     * Arrays.asList over values() gives a fixed-size list backed by a fresh array: elements may be
     * set, but add or remove throws UnsupportedOperationException. The 21 constants appear in
     * declaration order, DEFAULT first.
     */
    public static List<FilterType> createFilterList(){

        return Arrays.asList(FilterType.values());
    }

    public static GlFilter createGlFilter(FilterType type) {
        // Each call returns a new filter object, so two callers never share filter state. A null
        // type throws NullPointerException at this switch.
        switch (type) {
            case DEFAULT:
                return new GlFilter();
            case BRIGHTNESS:
                // Brightness, contrast, sharpen and vibrance get fixed strengths set here; every
                // other filter keeps the library's default parameters.
                GlBrightnessFilter brightnessFilter = new GlBrightnessFilter();
                brightnessFilter.setBrightness(0.2f);
                return brightnessFilter;
            case BULGE_DISTORTION:
                return new GlBulgeDistortionFilter();
            case CONTRAST:
                GlContrastFilter glContrastFilter = new GlContrastFilter();
                glContrastFilter.setContrast(2.5f);
                return glContrastFilter;
            case EXPOSURE:
                return new GlExposureFilter();
            case GAUSSIAN_FILTER:
                return new GlGaussianBlurFilter();
            case GRAY_SCALE:
                return new GlGrayScaleFilter();
            case HIGHLIGHT_SHADOW:
                return new GlHighlightShadowFilter();
            case HUE:
                return new GlHueFilter();
            case INVERT:
                return new GlInvertFilter();
            case LUMINANCE:
                return new GlLuminanceFilter();
            case LUMINANCE_THRESHOLD:
                return new GlLuminanceThresholdFilter();
            case PIXELATION:
                return new GlPixelationFilter();
            case POSTERIZE:
                return new GlPosterizeFilter();
            case SATURATION:
                return new GlSaturationFilter();
            case SEPIA:
                return new GlSepiaFilter();
            case SHARP:
                GlSharpenFilter glSharpenFilter = new GlSharpenFilter();
                glSharpenFilter.setSharpness(4.0f);
                return glSharpenFilter;
            case TONE:
                return new GlToneFilter();
            case VIBRANCE:
                GlVibranceFilter glVibranceFilter = new GlVibranceFilter();
                glVibranceFilter.setVibrance(3.0f);
                return glVibranceFilter;
            case VIGNETTE:
                return new GlVignetteFilter();
            // OVERLAY has no case of its own and lands here, which gives it the same plain
            // GlFilter as DEFAULT.
            default:
                return new GlFilter();
        }
    }
}
