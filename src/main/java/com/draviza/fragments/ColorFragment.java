/*
 * Shows a list of colors from the host and forwards the tapped one to the host's
 * OnColorSelected.selectedColor. The list travels through the argument bundle: newInstance puts it
 * in, onCreate takes it out, and onCreateView gives it to a ColorsAdapter that calls back into
 * onColorSelected. The host reference is set in onAttach only if the activity implements the
 * interface.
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
import com.draviza.callbacks.OnColorSelected;
import com.draviza.callbacks.OnColorSelectedHandler;
import com.draviza.whatsappstatusmaker.databinding.FragmentColorBinding;

import java.util.ArrayList;
import java.util.List;

public class ColorFragment extends Fragment implements OnColorSelectedHandler {

    /**
     * Key used only by this class's newInstance and onCreate, which must agree on it.
     */
    private static final String ARG_PARAM1 = "colorsList";

    /**
     * Starts as an empty list so the adapter has one when no arguments are set; onCreate replaces
     * it with whatever the bundle holds under the key.
     */
    private ArrayList<Integer> colorsList = new ArrayList<>();

    ColorsAdapter adapter;
    OnColorSelected callback;

    FragmentColorBinding binding;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnColorSelected)
            callback = (OnColorSelected) context;
    }

    public ColorFragment() {
        // Required empty public constructor
    }


    public static ColorFragment newInstance(List<Integer> colorsList) {
        ColorFragment fragment = new ColorFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList(ARG_PARAM1, (ArrayList<Integer>) colorsList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            colorsList = getArguments().getIntegerArrayList(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentColorBinding.inflate(inflater, container, false);
        // getActivity() is non-null here because onCreateView runs while the fragment is attached.
        adapter = new ColorsAdapter(getActivity(), colorsList, this);
        binding.colorsRecycler.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onColorSelected(Integer color) {
        // Forwards the adapter's color straight to the host.
        callback.selectedColor(color);
    }
}
