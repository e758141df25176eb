package com.draviza.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.draviza.adapters.StickersAdapter;
import com.draviza.callbacks.OnStickerSelected;
import com.draviza.view_model.CustomStickersViewModel;
import com.draviza.whatsappstatusmaker.databinding.FragmentStickersViewPagerBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * One pager page listing a category's stickers. A tap passes the sticker URL to the ViewModel
 * shared across the activity.
 */
public class StickersViewPagerFragment extends Fragment implements  OnStickerSelected {

    FragmentStickersViewPagerBinding binding;
    CustomStickersViewModel customStickersViewModel;
    StickersAdapter adapter;
    private static final String ARG_STICKERS = "stickers";

    public StickersViewPagerFragment() {
        // Required empty public constructor
    }


    public static StickersViewPagerFragment newInstance(List<String> stickers) {
        StickersViewPagerFragment fragment = new StickersViewPagerFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_STICKERS, new ArrayList<>(stickers));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentStickersViewPagerBinding.inflate(inflater,container,false);
        // Activity scope gives the same ViewModel instance that the host observes for the tapped
        // sticker.
        customStickersViewModel = new ViewModelProvider(requireActivity()).get(CustomStickersViewModel.class);

        adapter = new StickersAdapter(getContext(),this);
        binding.recyclerView.setAdapter(adapter);

        // The list is read once from the arguments. Later changes to the category's list do not
        // refresh a page that is already shown.
        adapter.submitList(requireArguments().getStringArrayList(ARG_STICKERS));

        return  binding.getRoot();
    }

    @Override
    public void setOnStickerSelected(String url) {
        // Forwards the tapped sticker's URL so the host can add it.
        customStickersViewModel.setDrawableSticker(url);
    }



}
