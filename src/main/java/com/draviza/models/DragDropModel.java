/*
 * Wraps a sticker for a drag-and-drop list, pairing it with a display name and a preview drawable
 * that are both chosen once, in the constructor.
 */
package com.draviza.models;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.draviza.whatsappstatusmaker.R;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

public class DragDropModel {
    Sticker sticker;
    String name;
    Drawable img;
    Context context;

    public DragDropModel(Sticker sticker, Context context) {
        this.sticker = sticker;
        this.context = context;
        name = this.sticker.getStickerName();
        // Drawable stickers preview with their own drawable, and text stickers with a shared icon
        // resource. Any other Sticker subtype leaves img null until setImg is called.
        if (sticker instanceof DrawableSticker) {
            img = this.sticker.getDrawable();
        } else if (sticker instanceof TextSticker) {
            img = ContextCompat.getDrawable(context, R.drawable.text_sticker_icon);
        }
    }


    public void setImg(Drawable img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public Drawable getImg() {
        return img;
    }

    public Sticker getSticker() {
        return sticker;
    }
}
