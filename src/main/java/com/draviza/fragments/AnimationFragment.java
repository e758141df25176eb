package com.draviza.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.draviza.whatsappstatusmaker.databinding.FragmentAnimationBinding;

/**
 * Blocking loader overlay: a Lottie animation from a raw resource with a title. Its root swallows
 * touches; the host removes it with popBackStack when the work ends.
 */
public class AnimationFragment extends Fragment {
    private static final String ARG_RAW = "raw";
    private static final String ARG_TITLE = "title";

    public AnimationFragment() {
        // Required empty public constructor
    }

    public static AnimationFragment newInstance(Integer raw, String title) {
        AnimationFragment fragment = new AnimationFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_RAW, raw);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAnimationBinding binding = FragmentAnimationBinding.inflate(inflater, container, false);
        binding.animation.setAnimation(requireArguments().getInt(ARG_RAW));
        binding.title.setText(requireArguments().getString(ARG_TITLE));
        return binding.getRoot();
    }
}
