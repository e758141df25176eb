/*
 * Shows a fixed layout whose OK button closes the whole hosting activity, not just this fragment.
 * It takes no arguments, so newInstance amounts to calling the constructor.
 */
package com.draviza.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.draviza.whatsappstatusmaker.databinding.FragmentCustomDialogBinding;

public class CustomDialogFragment extends Fragment {

   FragmentCustomDialogBinding binding;

    public CustomDialogFragment() {
        // Required empty public constructor
    }

    public static CustomDialogFragment newInstance() {
        return new CustomDialogFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentCustomDialogBinding.inflate(inflater, container, false);
        binding.okBtn.setOnClickListener(v->{
            // finish() ends the activity, so this fragment and everything else in it go with it.
            requireActivity().finish();
        });
        return binding.getRoot();
    }
}
