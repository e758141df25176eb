/*
 * Callback asking to cut the video between a start and an end point.
 */
package com.draviza.callbacks;

public interface OnCutSelected {
    void cutVideoInPoints(int start,int end);
}
