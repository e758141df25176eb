/*
 * Callback passing on a selected Sticker from the sticker library.
 */
package com.draviza.callbacks;

import com.xiaopo.flying.sticker.Sticker;

public interface DragDropAdapterCallBack {
    void selectSticker(Sticker sticker);
}
