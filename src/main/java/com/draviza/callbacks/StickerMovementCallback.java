/*
 * Callback asking to move something to integer x and y coordinates.
 */
package com.draviza.callbacks;

public interface StickerMovementCallback {
    void moveTo(int x, int y);
}
