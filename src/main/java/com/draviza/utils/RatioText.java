package com.draviza.utils;

import com.draviza.whatsappstatusmaker.R;

/**
 * The crop ratios offered by ImageCroppingActivity, in list order, each with its label. FREE
 * leaves the ratio open and has no AspectRatio.
 */
public enum RatioText {
    FREE(R.string.iamutkarshtiwari_github_io_ananas_free_size, null),
    SQUARE(R.string.iamutkarshtiwari_github_io_ananas_square, new AspectRatio(1, 1)),
    RATIO_3_4(R.string.iamutkarshtiwari_github_io_ananas_ratio3_4, new AspectRatio(3, 4)),
    RATIO_4_3(R.string.iamutkarshtiwari_github_io_ananas_ratio4_3, new AspectRatio(4, 3)),
    RATIO_9_16(R.string.iamutkarshtiwari_github_io_ananas_ratio9_16, new AspectRatio(9, 16)),
    RATIO_16_9(R.string.iamutkarshtiwari_github_io_ananas_ratio16_9, new AspectRatio(16, 9));

    private final int ratioTextId;
    private final AspectRatio aspectRatio;

    RatioText(int ratioTextId, AspectRatio aspectRatio) {
        this.ratioTextId = ratioTextId;
        this.aspectRatio = aspectRatio;
    }

    public int getRatioTextId() {
        return ratioTextId;
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }
}
