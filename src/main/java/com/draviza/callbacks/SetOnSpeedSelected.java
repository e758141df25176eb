/*
 * Callback asking to apply a float speed value to the video.
 */
package com.draviza.callbacks;

public interface SetOnSpeedSelected {
    void setSpeedTo(float speed);
}
