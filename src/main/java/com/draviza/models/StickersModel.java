/*
 * Holds a sticker category and its list of sticker strings, and is Parcelable so it can pass
 * between Android components. The Parcel carries the category first and then the list.
 */
package com.draviza.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class StickersModel implements Parcelable {
    String category;
    ArrayList<String> stickersList;

    public StickersModel(String category, List<String> stickersList) {
        this.category = category;
        // The list must be an ArrayList or null; any other List implementation makes this cast
        // throw ClassCastException. The list is kept by reference, not copied, and setStickersList
        // applies the same rule.
        this.stickersList = (ArrayList<String>) stickersList;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; changing one order without the
     * other would mix the fields up.
     */
    protected StickersModel(Parcel in) {
        category = in.readString();
        stickersList = in.createStringArrayList();
    }

    public static final Creator<StickersModel> CREATOR = new Creator<StickersModel>() {
        @Override
        public StickersModel createFromParcel(Parcel in) {
            return new StickersModel(in);
        }

        @Override
        public StickersModel[] newArray(int size) {
            return new StickersModel[size];
        }
    };

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<String> getStickersList() {
        return stickersList;
    }

    public void setStickersList(List<String> stickersList) {
        this.stickersList = (ArrayList<String>) stickersList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeStringList(stickersList);
    }
}
