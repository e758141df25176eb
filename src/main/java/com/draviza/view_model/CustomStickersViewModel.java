/*
 * Editor and sticker state held in LiveData for the UI to observe. Most getters create their
 * holder on first call. Most setters push a value only into a holder that already exists, so a
 * value sent before the matching getter runs is dropped. The constructor loads the full sticker
 * list and the "textart" stickers from the StickersAndTemplateDB singleton and builds the font
 * list. Category image lists are built on request. LiveData.setValue must run on the main thread,
 * so construction and these calls belong there.
 */
package com.draviza.view_model;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.draviza.models.FontsModel;
import com.draviza.models.StickersModel;
import com.draviza.models.TemplateJsonListModel;
import com.draviza.models.TextStickerModel;
import com.draviza.models.ThumbnailModel;
import com.draviza.utils.StickersAndTemplateDB;
import com.draviza.whatsappstatusmaker.R;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

public class CustomStickersViewModel extends AndroidViewModel {


    MutableLiveData<String> drawableSticker;
    MutableLiveData<Bitmap> selectedImageLiveData;
    MutableLiveData<List<String> > drawableStickersList;
    MutableLiveData<List<String>> categoriesLiveData;
    MutableLiveData<List<FontsModel>> mutableFontModelList;
    MutableLiveData<TextStickerModel> textStickerModelMutable;
    MutableLiveData<List<StickersModel>> stickersModelLiveData;
    MutableLiveData<List<String>> requiredStickersList;
    String oldCategory="";

    public CustomStickersViewModel(Application application) {
        super(application);
        // These run before any observer exists, so the sticker, required-sticker and font holders
        // already carry values when first read.
        getStickersModel();
        getRequiredStickersList();
        setFontsList(application);
    }

    public LiveData<String> getDrawableSticker()
    {
        if (drawableSticker == null)
        {
            drawableSticker = new MutableLiveData<>();
        }
        return drawableSticker;
    }

    public LiveData<Bitmap> getSelectedImageLiveData() {
        if (selectedImageLiveData == null) {
            selectedImageLiveData = new MutableLiveData<>();
        }
        return selectedImageLiveData;
    }
    public LiveData<List<String>> getCategoriesLiveData(String category) {

        // A new holder is made whenever the category changes, so observers of an earlier instance
        // stop getting updates; callers must observe the returned object. The category must be
        // non-null, because the filtering loop calls equals on it.
        if(categoriesLiveData == null || !oldCategory.equals(category)) {
            oldCategory=category;
            categoriesLiveData = new MutableLiveData<>();
            // This empty list is replaced at once, on the same thread, by the filtered list.
            categoriesLiveData.setValue(new ArrayList<>());
            setSelectedImageLiveData(category);
        }

        return categoriesLiveData;
    }

    /**
     * Fills categoriesLiveData from the stored templates, so that holder must exist before this is
     * called.
     */
    void setSelectedImageLiveData(String category)
    {
        List<ThumbnailModel> imagesList= StickersAndTemplateDB.getInstance(getApplication()).getTemplatesList();

        List<String> imagesListForCat = new ArrayList<>();

        // Only the first template group whose category matches is used; its image strings are kept
        // in order. For example, with groups A and B and category "B" holding 3 templates, the
        // list gets 3 entries. With no match the list stays empty.
        for (ThumbnailModel data : imagesList) {
            if(category.equals( data.getCategory()))
            {
                for (TemplateJsonListModel tempData : data.getList()) {
                    imagesListForCat.add(tempData.getImg());
                }
                break;
            }
        }

        categoriesLiveData.setValue(imagesListForCat);
    }

    public void setDrawableSticker(String drawable)
    {
        // Does nothing if getDrawableSticker was never called.
        if (drawableSticker != null)
            drawableSticker.setValue(drawable);
    }

    public LiveData<List<FontsModel>> getFontModelList()
    {

        // A holder made here holds null. In practice the constructor has already created and
        // filled it through setFontsList.
        if(mutableFontModelList == null)
        {
            mutableFontModelList = new MutableLiveData<>();
        }

        return mutableFontModelList;
    }
    public void setSelectedImageLiveData(Bitmap bitmap) {
        if (selectedImageLiveData != null) {
            selectedImageLiveData.setValue(bitmap);
        }
    }

    public LiveData<List<String>> getDrawableStickersList()
    {
        if (drawableStickersList == null)
        {
            drawableStickersList = new MutableLiveData<>();
        }
        return drawableStickersList;
    }

    public LiveData<List<String>> getRequiredStickersList() {
        if (requiredStickersList == null) {
            requiredStickersList = new MutableLiveData<>();
            requiredStickersList.setValue(new ArrayList<>());
            setSelectedStickerLiveData();
        }
        return requiredStickersList;
    }

    /**
     * The list stays empty when the store returns null or has no "textart" group. Groups with a
     * null category are skipped.
     */
    void setSelectedStickerLiveData() {
        List<StickersModel> list = StickersAndTemplateDB.getInstance(getApplication()).getStickersList();
        if (list != null) {
            for (StickersModel data : list) {
                    if(data.getCategory()!=null && data.getCategory().equals("textart"))
                    {
                        requiredStickersList.setValue(data.getStickersList());
                        break;
                    }
            }
        }
    }

    public void setDrawableStickersList(List<String> dataList)
    {
        // Unlike the other setters, this one creates the holder, so the value is kept even before
        // anyone observes it.
        if (drawableStickersList == null)
        {
            drawableStickersList = new MutableLiveData<>();
        }
        drawableStickersList.setValue(dataList);
    }

    public LiveData<TextStickerModel> getTextStickerModelMutable() {
        if (textStickerModelMutable == null) {
            textStickerModelMutable = new MutableLiveData<>();
        }

        return textStickerModelMutable;
    }

    public void setTextStickerModelMutable(TextStickerModel textStickerModel) {
        if (textStickerModelMutable != null)
            textStickerModelMutable.setValue(textStickerModel);
    }

    public LiveData<List<StickersModel>> getStickersModel() {
        // Loaded once; later changes in the store are not reflected.
        if (stickersModelLiveData == null) {
            stickersModelLiveData = new MutableLiveData<>();
            stickersModelLiveData.setValue(StickersAndTemplateDB.getInstance(getApplication()).getStickersList());
        }
        return stickersModelLiveData;
    }

    private void addToFontsModelList(FontsModel fontsModel)
    {
        if (mutableFontModelList == null)
        {
            mutableFontModelList = new MutableLiveData<>();
            mutableFontModelList.setValue(new ArrayList<>());
        }
        // The current list is copied before appending, so each update publishes a new list
        // instance. requireNonNull depends on the holder having been created here with an empty
        // list, not by getFontModelList.
        List<FontsModel> fontsList = new ArrayList<>(Objects.requireNonNull(mutableFontModelList.getValue()));
        fontsList.add(fontsModel);
        mutableFontModelList.setValue(fontsList);
    }

    private void setFontsList(Application application) {

        // Fonts come in this order: DEFAULT, MONOSPACE, then one per array entry, each loaded as
        // an asset path. For example, three entries give five fonts. A missing asset makes
        // createFromAsset throw, which fails construction.
        String[] fontNamesList = application.getResources().getStringArray(R.array.typeface);

        addToFontsModelList(new FontsModel(Typeface.DEFAULT));

        addToFontsModelList(new FontsModel(Typeface.MONOSPACE));


        for (String typefaceName : fontNamesList) {

            addToFontsModelList(new FontsModel(Typeface.createFromAsset(application.getAssets(), typefaceName)));
        }
    }
}
