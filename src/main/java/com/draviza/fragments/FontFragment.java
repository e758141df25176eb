/*
 * Lets the user pick a font from a list held in an activity-scoped CustomStickersViewModel and
 * confirm it to the host. newInstance packs the current FontsModel as a Parcelable, onCreate
 * unpacks it, and onCreateView passes its typeface to FontAdapter. Taps in the adapter arrive
 * through changeFont, which only records the typeface. Nothing reaches the host until done is
 * pressed, and pressing done before any tap shows a toast instead.
 */
package com.draviza.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.draviza.adapters.FontAdapter;
import com.draviza.callbacks.OnFontSelected;
import com.draviza.models.FontsModel;
import com.draviza.view_model.CustomStickersViewModel;
import com.draviza.whatsappstatusmaker.R;
import com.draviza.whatsappstatusmaker.databinding.FragmentFontBinding;

public class FontFragment extends Fragment implements FontAdapter.ChangeFont {


    /**
     * Font in effect when the screen opened; onCreateView reads its typeface, so the arguments
     * must carry a non-null model.
     */
    FontsModel oldFont;
    FragmentFontBinding binding;
    OnFontSelected callback;
    CustomStickersViewModel customStickersViewModel;
    /**
     * Last typeface tapped; null until the first tap, which is how the done button tells that
     * nothing was chosen.
     */
    Typeface font;

    private static final String ARG_PARAM2 = "param2";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnFontSelected)
            callback = (OnFontSelected) context;
    }

    public FontFragment() {
        // Required empty public constructor
    }

    public static FontFragment newInstance(FontsModel oldFont) {
        FontFragment fragment = new FontFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM2, oldFont);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            oldFont = getArguments().getParcelable(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentFontBinding.inflate(inflater, container, false);
        // Scoped to the activity, so the font list is shared with other code using that activity's
        // scope and outlives this fragment's view.
        customStickersViewModel = new ViewModelProvider(requireActivity()).get(CustomStickersViewModel.class);
        FontAdapter adapter = new FontAdapter(requireActivity(), this, oldFont.getTypeface());
        binding.fontRecyclerView.setAdapter(adapter);
        // The view lifecycle owner stops updates when the view is destroyed, so a recreated view
        // does not stack observers.
        customStickersViewModel.getFontModelList().observe(getViewLifecycleOwner(), fontModels -> {
            adapter.submitList(fontModels);
        });

        binding.done.setOnClickListener(v -> {
            if (font!=null)
                callback.onFontSelected(font);
            else
                Toast.makeText(getContext(), requireContext().getString(R.string.non_selected_font_text), Toast.LENGTH_SHORT).show();
        });

        binding.backArrow.setOnClickListener(v->{
            // Acts like the system back key; no font is reported to the host.
            requireActivity().onBackPressed();
        });

        return binding.getRoot();
    }


    @Override
    public void changeFont(Typeface typeface, int pos) {
        font = typeface;
    }
}
