/*
 * Listener for adding a graphic sticker, or replacing one, by drawable string.
 */
package com.draviza.callbacks;

public interface AddImageSticker {
    void onGraphicStickerAdd(String drawable);
    void onStickerReplace(String drawable);
}
