/*
 * Implemented by GraphicsFragment, whose adapter passes it a sticker URL through this callback.
 */
package com.draviza.callbacks;

public interface OnStickerSelected {
    void setOnStickerSelected(String stickers);
}
