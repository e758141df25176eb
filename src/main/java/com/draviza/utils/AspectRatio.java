package com.draviza.utils;

/**
 * A fixed crop ratio, aspectX : aspectY, both positive.
 */
public class AspectRatio {
    private final int aspectX;
    private final int aspectY;

    public AspectRatio(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }
}
