/*
 * Listener for text sticker edits: new text, alignment and underline toggle.
 */
package com.draviza.callbacks;

import android.text.Layout;

public interface AlignTextStickerCallbacks {

    void setText(String string);

    void onAlign(Layout.Alignment alignment);

    void onUnderLineSelected();
}
