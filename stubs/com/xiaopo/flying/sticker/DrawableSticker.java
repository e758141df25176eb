// Stand-in for DrawableSticker of the StickerView library (com.xiaopo.flying.sticker), in the app's
// own variant: written for this project from the calls of MainActivity and AddDrawableStickerFragment.
// It draws its drawable at the drawable's own size.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    public void setStringDrawable(String stringDrawable) {
        // nothing reads it back
    }

    public void setIntDrawable(int intDrawable) {
        // nothing reads it back
    }

    @Override
    int getWidth() {
        return Math.max(drawable.getIntrinsicWidth(), 1);
    }

    @Override
    int getHeight() {
        return Math.max(drawable.getIntrinsicHeight(), 1);
    }

    @Override
    void drawContent(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }
}
