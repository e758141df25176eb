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

/**
 * One pager page listing a category's stickers. A tap passes the sticker name to the ViewModel
 * shared across the activity.
 */
public class StickersViewPagerFragment extends Fragment implements  OnStickerSelected {

    FragmentStickersViewPagerBinding binding;
    CustomStickersViewModel customStickersViewModel;
    StickersAdapter adapter;

    public StickersViewPagerFragment() {
        // Required empty public constructor
    }


    public static StickersViewPagerFragment newInstance() {
        StickersViewPagerFragment fragment = new StickersViewPagerFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentStickersViewPagerBinding.inflate(inflater,container,false);
        // Activity scope gives the same ViewModel instance that StickersFragment fills before
        // creating this page.
        customStickersViewModel = new ViewModelProvider(requireActivity()).get(CustomStickersViewModel.class);

        adapter = new StickersAdapter(getContext(),this);
        binding.recyclerView.setAdapter(adapter);

        // The list is read once and not observed. Later changes to the drawable sticker list do
        // not refresh a page that is already shown.
        adapter.submitList(customStickersViewModel.getDrawableStickersList().getValue());

        return  binding.getRoot();
    }

    @Override
    public void setOnStickerSelected(String name) {
        // Forwards the tapped sticker's name so the host can add it.
        customStickersViewModel.setDrawableSticker(name);
    }



}
