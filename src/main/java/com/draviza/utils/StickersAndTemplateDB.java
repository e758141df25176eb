/*
 * Keeps two lists, stickers and templates, as JSON strings in one private SharedPreferences file
 * named after the package plus "_preferences". Each setter turns its list into JSON with Gson and
 * stores it under its own key; each getter reads that key and parses it back into a typed list.
 */
package com.draviza.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.draviza.models.StickersModel;
import com.draviza.models.ThumbnailModel;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class StickersAndTemplateDB {
    private static StickersAndTemplateDB instance;
    private static final String STORED_STICKERS= "STORED_STICKERS";
    private static final  String STORED_TEMPLATES= "STORED_TEMPLATES";
    SharedPreferences preferences ;
    private StickersAndTemplateDB(Context context){
        preferences= context.getSharedPreferences(context.getPackageName()+"_preferences", Context.MODE_PRIVATE);
    }
    public static StickersAndTemplateDB getInstance(Context context){
        // Only the first call's context is used; later calls reuse that instance.
        if(instance==null){
            instance=new StickersAndTemplateDB(context);
        }
        return instance;
    }
    public void setStickersList(ArrayList<StickersModel> stickersModelList) {
        Gson gson = new Gson();
        String json = gson.toJson(stickersModelList);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(STORED_STICKERS, json);
        // apply writes to disk in the background, but the getters see the new value at once.
        editor.apply();
    }
    public List<StickersModel> getStickersList() {
        List<StickersModel> stickersModelList;
        Gson gson = new Gson();
        String jsonText = preferences.getString(STORED_STICKERS, null);
        // The generic type makes Gson build StickersModel objects rather than plain maps.
        Type type = new TypeToken<List<StickersModel>>(){}.getType();
        // Until setStickersList runs, the key is missing, jsonText is null and Gson returns null,
        // so callers get null, not an empty list.
        stickersModelList = gson.fromJson(jsonText, type);
        return stickersModelList;
    }
    public void setTemplatesList(ArrayList<ThumbnailModel> templatesModelList) {
        Gson gson = new Gson();
        String json = gson.toJson(templatesModelList);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(STORED_TEMPLATES, json);
        editor.apply();
    }
    public List<ThumbnailModel>  getTemplatesList() {
        List<ThumbnailModel> templatesModelList;
        Gson gson = new Gson();
        String jsonText = preferences.getString(STORED_TEMPLATES, null);
        Type type = new TypeToken<List<ThumbnailModel>>(){}.getType();
        // As with stickers, this is null when no templates were stored.
        templatesModelList = gson.fromJson(jsonText, type);
        return templatesModelList;
    }
}
