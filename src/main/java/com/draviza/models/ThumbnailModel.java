/*
 * Groups a titled category with its list of TemplateJsonListModel entries and makes the group
 * Parcelable, writing the title and then the list. getCategory and setCategory read and write the
 * title field.
 */
package com.draviza.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailModel implements Parcelable {
    ArrayList<TemplateJsonListModel> template;
    String title;

    public ThumbnailModel(String title, List<TemplateJsonListModel> template) {
        // The argument must be an ArrayList or null, otherwise the cast throws ClassCastException;
        // setList follows the same rule.
        this.template = (ArrayList<TemplateJsonListModel>) template;
        this.title = title;
    }

    protected ThumbnailModel(Parcel in) {
        title = in.readString();
        // The custom loader answers every class name with TemplateJsonListModel, so each
        // Parcelable element that writeList stored is rebuilt through that class's CREATOR.
        template = in.readArrayList(new ClassLoader() {
            @Override
            public Class<?> loadClass(String name) throws ClassNotFoundException {
                return TemplateJsonListModel.class;
            }
        });
    }

    public static final Creator<ThumbnailModel> CREATOR = new Creator<ThumbnailModel>() {
        @Override
        public ThumbnailModel createFromParcel(Parcel in) {
            return new ThumbnailModel(in);
        }

        @Override
        public ThumbnailModel[] newArray(int size) {
            return new ThumbnailModel[size];
        }
    };

    public List<TemplateJsonListModel> getList() {
        return template;
    }

    public void setList(List<TemplateJsonListModel> template) {
        this.template = (ArrayList<TemplateJsonListModel>) template;
    }

    public String getCategory() {
        return title;
    }

    public void setCategory(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeList(template);
    }
}
