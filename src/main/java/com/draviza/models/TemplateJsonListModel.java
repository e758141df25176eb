/*
 * Holds a template's link and image string and carries both through a Parcel, writing link first
 * and then img.
 */
package com.draviza.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TemplateJsonListModel implements Parcelable {
    String link;

    public TemplateJsonListModel(String link, String img) {
        this.link = link;
        this.img = img;
    }

    /**
     * Must read in the same order writeToParcel writes: link, then img.
     */
    protected TemplateJsonListModel(Parcel in) {
        link = in.readString();
        img = in.readString();
    }

    public static final Creator<TemplateJsonListModel> CREATOR = new Creator<TemplateJsonListModel>() {
        @Override
        public TemplateJsonListModel createFromParcel(Parcel in) {
            return new TemplateJsonListModel(in);
        }

        @Override
        public TemplateJsonListModel[] newArray(int size) {
            return new TemplateJsonListModel[size];
        }
    };

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Declared below the accessors, but it is an ordinary instance field, set by both constructors
     * and by setImg.
     */
    String img;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
        dest.writeString(img);
    }
}
