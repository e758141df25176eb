package com.draviza.models;

/**
 * A filter thumbnail: its drawable and the FilterType name it stands for.
 */
public class FilterModel {
    int image;
    String name;

    public FilterModel(int image, String name) {
        this.image = image;
        this.name = name;
    }

    public int getImage() {
        return image;
    }
}
