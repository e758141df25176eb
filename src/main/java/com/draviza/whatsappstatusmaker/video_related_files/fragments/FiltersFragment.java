/*
 * Lists the available filters as thumbnails, previews each tapped one through the host, and on
 * done commits the last tapped filter. The list pairs drawable IDs from the filters_image array
 * with FilterType names by index, so a position from the adapter indexes both the list and the
 * filters array. The host's SetSelectedFilter receives both the preview and the final choice.
 */
package com.draviza.whatsappstatusmaker.video_related_files.fragments;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.draviza.adapters.FiltersRecyclerAdapter;
import com.draviza.callbacks.OnFilterSelected;
import com.draviza.callbacks.SetSelectedFilter;
import com.draviza.models.FilterModel;
import com.draviza.utils.FilterType;
import com.draviza.whatsappstatusmaker.R;
import com.draviza.whatsappstatusmaker.databinding.FragmentFiltersBinding;

import java.util.ArrayList;

public class FiltersFragment extends Fragment implements OnFilterSelected {
    FragmentFiltersBinding binding;
    SetSelectedFilter callback;
    ArrayList<FilterModel> list = new ArrayList<>();
    TypedArray filtersImage;
    /**
     * -1 means nothing tapped yet, in which case done just closes without committing.
     */
    int position = -1;
    /**
     * Enum order fixes the index shared by the thumbnails, the list and the callbacks.
     */
    final FilterType[] filters = FilterType.values();

    public FiltersFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof SetSelectedFilter) {
            callback = (SetSelectedFilter) context;
        }
    }

    public static FiltersFragment newInstance() {
        return new FiltersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFiltersBinding.inflate(inflater, container, false);
        fillFiltersList();
        // The adapter reports taps back through setOnFilterSelected.
        binding.filterFragRv.setAdapter(new FiltersRecyclerAdapter(getContext(), list, this));
        binding.backArrow.setOnClickListener(view -> requireActivity().onBackPressed());
        binding.done.setOnClickListener(view -> {
            if (position >= 0) {

                callback.setSelectedFilter(FilterType.createGlFilter(filters[position]));
            }
            requireActivity().getSupportFragmentManager().popBackStack();

        });
        return binding.getRoot();
    }

    void fillFiltersList() {
        // The array needs one entry per FilterType; a missing entry yields resource ID 0, the
        // default given to getResourceId.
        filtersImage = this.getResources().obtainTypedArray(R.array.filters_image);
        for (int i = 0, size = filters.length; i < size; i++) {
            list.add(new FilterModel(filtersImage.getResourceId(i, 0), filters[i].name()));
        }
        // A TypedArray must be recycled once read, so this follows the loop.
        filtersImage.recycle();
    }

    @Override
    public void setOnFilterSelected(int position, ImageView previousImageView) {
        this.position = position;
        // The previously tapped thumbnail is tinted. A null view skips the tint.
        if (previousImageView != null) {
            previousImageView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.trans_grey));
        }
        // Previews without committing; only done calls setSelectedFilter.
        callback.testFilter(FilterType.createGlFilter(filters[position]));
    }
}
