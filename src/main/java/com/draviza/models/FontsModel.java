/*
 * Holds a Typeface with a fixed display name, "Font", and lets the object travel in a Parcel.
 */
package com.draviza.models;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

public class FontsModel implements Parcelable {
    Typeface typeface;
    String name ;

    public FontsModel(Typeface typeface) {
        this.typeface = typeface;
        name="Font";
    }

    /**
     * Only the name is read back, so an instance rebuilt from a Parcel has a null typeface. This
     * reader must stay in step with writeToParcel, which writes that single string.
     */
    protected FontsModel(Parcel in) {
        name = in.readString();
    }

    public static final Creator<FontsModel> CREATOR = new Creator<FontsModel>() {
        @Override
        public FontsModel createFromParcel(Parcel in) {
            return new FontsModel(in);
        }

        @Override
        public FontsModel[] newArray(int size) {
            return new FontsModel[size];
        }
    };

    public Typeface getTypeface() {
        return typeface;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
