/*
 * Fragment listing the background images of one category. The category arrives as an argument, and
 * the activity-scoped view model supplies a LiveData of images for it, which the adapter displays.
 * A tap in the adapter comes back to this fragment, which forwards the image to the hosting
 * activity. The activity becomes the listener only if it implements OnBackgroundImageSelected.
 */
package com.draviza.bottom_bar_act;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.draviza.adapters.BackgroundImageAdapter;
import com.draviza.callbacks.OnBackgroundImageSelected;
import com.draviza.view_model.CustomStickersViewModel;
import com.draviza.whatsappstatusmaker.databinding.FragmentChangeBackgroundBinding;

public class ChangeBackgroundFragment extends Fragment implements OnBackgroundImageSelected {

    FragmentChangeBackgroundBinding binding;
    BackgroundImageAdapter imageAdapter;
    OnBackgroundImageSelected callback;
    String category;
    CustomStickersViewModel viewModel;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The view model is scoped to the activity, so it is the same instance other fragments of
        // that host get.
        viewModel = new ViewModelProvider(requireActivity()).get(CustomStickersViewModel.class);
        // callback stays null when the host does not implement the interface.
        if(context instanceof OnBackgroundImageSelected){
            this.callback = (OnBackgroundImageSelected) context;
        }
    }
    private static final String ARG_PARAM2 = "images";

    /**
     * The category is stored under the "images" key, which onCreate reads back.
     */
    public static ChangeBackgroundFragment newInstance(String category) {
        ChangeBackgroundFragment fragment = new ChangeBackgroundFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM2, category);
        fragment.setArguments(args);
        return fragment;
    }

    public ChangeBackgroundFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentChangeBackgroundBinding.inflate(inflater, container, false);

        imageAdapter = new BackgroundImageAdapter(getActivity(),this);
        binding.backgroundRv.setAdapter(imageAdapter);

        // Observing with the view lifecycle owner stops updates once the view is destroyed; each
        // emission replaces the adapter's whole list.
        viewModel.getCategoriesLiveData(category).observe(getViewLifecycleOwner(), images -> {
            Log.e("observer",""+images.size());
            imageAdapter.submitList(images);
        });

        binding.backArrow.setOnClickListener(v ->{
            requireActivity().onBackPressed();
        });

        return binding.getRoot();
    }

    @Override
    public void selectedBackgroundImage(String image) {
        // Relays the adapter's tap straight to the activity callback set in onAttach.
        callback.selectedBackgroundImage(image);
    }
}
