/*
 * Fragment where the user types sticker text and picks its font. The view opens with the earlier
 * text in the earlier typeface. The font list comes from the activity-scoped view model and feeds
 * an adapter, which calls changeFont to restyle the edit field. The done button publishes a
 * TextStickerModel built from the field's current typeface, its text and black back to that view
 * model. Back and done both hide the keyboard first, and back then goes through the activity's own
 * back handling.
 */
package com.draviza.bottom_bar_act;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.draviza.adapters.FontAdapter;
import com.draviza.fragments.BaseFragment;
import com.draviza.models.FontsModel;
import com.draviza.models.TextStickerModel;
import com.draviza.view_model.CustomStickersViewModel;
import com.draviza.whatsappstatusmaker.databinding.FragmentAddTextStickerBinding;

public class AddTextSticker extends BaseFragment<FragmentAddTextStickerBinding> implements FontAdapter.ChangeFont{

    private static final String ARG_PARAM2 = "param2";
    private String text ;
    FontAdapter adapter;
    CustomStickersViewModel customStickersViewModel;
    private static final String ARG_PARAM4 = "oldFont";
    Typeface oldTypeFace;
    FontsModel oldFontModel = null;

    private Integer selectedColor = Color.BLACK;
    public AddTextSticker() {
        super(FragmentAddTextStickerBinding::inflate);
        text = null;
    }

    /**
     * Puts the text and the parcelable font model into the arguments so they survive fragment
     * re-creation; onCreate reads them back under the same keys.
     */
    public static AddTextSticker newInstance(String text, FontsModel oldFontModel) {
        AddTextSticker fragment = new AddTextSticker();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM2, text);
        args.putParcelable(ARG_PARAM4, oldFontModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            text = getArguments().getString(ARG_PARAM2);
            oldFontModel = getArguments().getParcelable(ARG_PARAM4);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        customStickersViewModel = new ViewModelProvider(requireActivity()).get(CustomStickersViewModel.class);
        // The starting typeface comes from the passed font model, so newInstance must be given a
        // non-null one.
        oldTypeFace = oldFontModel.getTypeface();

        getBinding().dialogEt.setTypeface(oldTypeFace);
        getBinding().dialogEt.setText(text);

        // The adapter gets this fragment as its ChangeFont listener, together with the starting
        // typeface.
        adapter = new FontAdapter(requireActivity(),this,oldTypeFace);

        // Submits the view model's current font list value once; later changes to that LiveData
        // are not observed here.
        adapter.submitList(customStickersViewModel.getFontModelList().getValue());
        getBinding().textStickerRv.setAdapter(adapter);

        getBinding().backArrow.setOnClickListener(v -> {
            hideSoftKeyboard(requireActivity());
            requireActivity().onBackPressed();

        });

        getBinding().done.setOnClickListener(v -> {
            // Empty text only shows a toast and publishes nothing; whitespace-only text passes
            // because isEmpty does not trim.
            if(getBinding().dialogEt.getText().toString().isEmpty()){
                Toast.makeText(getActivity(), "Text can't be empty", Toast.LENGTH_SHORT).show();
            }else{
                hideSoftKeyboard(requireActivity());

                // The typeface is read back from the edit field, so it is whatever the last
                // changeFont call set, or the starting typeface if none.
                customStickersViewModel.setTextStickerModelMutable(
                        new TextStickerModel(getBinding().dialogEt.getTypeface(),getBinding().dialogEt.getText().toString(),selectedColor));
            }
        });
    }
    public void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        // Hides only while the input method is accepting text; the window token is taken from the
        // activity's focused view.
        if(inputMethodManager.isAcceptingText()){
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void changeFont(Typeface typeface, int position) {
        // Only restyles the edit field and ignores position; the chosen font reaches the view
        // model only when done is pressed.
        getBinding().dialogEt.setTypeface(typeface);
    }
}
