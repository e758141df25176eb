/*
 * Shows the color list passed in by the host activity and reports either a picked color or a
 * request for an image background back to that activity. newInstance stores the list in the
 * argument bundle, onCreate reads it back, and onCreateView hands it to a ColorsAdapter with this
 * fragment as the selection handler. The host is captured in onAttach only when it implements
 * OnBackgroundChangeCallbacks, and both the button and color picks go through that one reference.
 */
package com.draviza.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.draviza.adapters.ColorsAdapter;
import com.draviza.callbacks.OnBackgroundChangeCallbacks;
import com.draviza.callbacks.OnColorSelectedHandler;
import com.draviza.whatsappstatusmaker.databinding.FragmentBGColorAndImageBinding;

import java.util.ArrayList;
import java.util.List;

public class BGColorAndImageFragment extends Fragment implements OnColorSelectedHandler {


    /**
     * Bundle key that newInstance writes and onCreate reads; both must use the same key for the
     * list to arrive.
     */
    private static final String ARG_PARAM1 = "colorList";
    ArrayList<Integer> colors;
    FragmentBGColorAndImageBinding binding;
    ColorsAdapter colorsAdapter;
    OnBackgroundChangeCallbacks callback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnBackgroundChangeCallbacks)
            callback = (OnBackgroundChangeCallbacks) context;
    }

    public BGColorAndImageFragment() {
        // Required empty public constructor
    }

    public static BGColorAndImageFragment newInstance(List<Integer> colorList) {
        BGColorAndImageFragment fragment = new BGColorAndImageFragment();
        Bundle args = new Bundle();
        // putIntegerArrayList takes an ArrayList, so the caller's list is cast and must be an
        // ArrayList instance.
        args.putIntegerArrayList(ARG_PARAM1, (ArrayList<Integer>) colorList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments colors stays null, and that null is what the adapter receives.
            colors = getArguments().getIntegerArrayList(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentBGColorAndImageBinding.inflate(inflater, container, false);
        // Passing this fragment as the handler routes adapter taps back through onColorSelected.
        colorsAdapter = new ColorsAdapter(getContext(), colors, this);
        binding.colorsRv.setAdapter(colorsAdapter);

        binding.btn.setOnClickListener(v -> {
            callback.onImageOptionSelected();
        });
        return binding.getRoot();
    }

    @Override
    public void onColorSelected(Integer color) {
        // Relays the tapped color to the host unchanged, with no state kept here.
        callback.onBackgroundColorChanged(color);
    }
}
