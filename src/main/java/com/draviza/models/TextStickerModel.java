/*
 * Holds the typeface, text and color a text sticker is drawn with; all three are set once in the
 * constructor and only read afterward.
 */
package com.draviza.models;

import android.graphics.Typeface;

public class TextStickerModel {
    Typeface typeface;
    String text;
    /**
     * Boxed Integer, so it may be null, and unboxing a null color throws NullPointerException.
     */
    Integer color;

    public TextStickerModel(Typeface typeface, String text,Integer color) {
        this.typeface = typeface;
        this.text = text;
        this.color = color;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public String getText() {
        return text;
    }

    public Integer getColor() {
        return color;
    }
}
