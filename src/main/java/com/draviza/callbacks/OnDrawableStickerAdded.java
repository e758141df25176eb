/*
 * Callbacks for drawable stickers: a failure to add, an add with screen and video geometry plus
 * start and end times, and an added start time for a sticker id.
 */
package com.draviza.callbacks;

public interface OnDrawableStickerAdded {
    void onStickerFailedToAdd();
    void setOnDrawableStickerAdded(String stickers, int screenHeight, int screenwidth,float videoPlayerRatio,float videoRatio, int videoHeight, int videoWidth, int startTime, int endTime);
    void addTime(int startTime,String stickerId);
}
