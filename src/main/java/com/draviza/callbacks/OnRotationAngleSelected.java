/*
 * Callback giving a video angle and whether the rotation goes to the left.
 */
package com.draviza.callbacks;

public interface OnRotationAngleSelected {
    void setVideoAngle(int angle,boolean isLeft);
}
