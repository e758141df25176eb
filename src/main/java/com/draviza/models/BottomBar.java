package com.draviza.models;

/**
 * One item of a bottom bar: its label and the drawable shown above it.
 */
public class BottomBar {
    String text;
    int image;

    public BottomBar(String text, int image) {
        this.text = text;
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public int getImage() {
        return image;
    }
}
