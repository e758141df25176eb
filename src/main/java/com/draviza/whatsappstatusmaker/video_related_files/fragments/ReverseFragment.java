/*
 * Offers two toggles, reverse the video and reverse the audio, and on done passes both states to
 * the host before going back. The video toggle starts selected and the audio one unselected; each
 * tap flips the stored flag and the button's selected state together.
 */
package com.draviza.whatsappstatusmaker.video_related_files.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.draviza.callbacks.OnReverseDialogSelected;
import com.draviza.whatsappstatusmaker.R;
import com.draviza.whatsappstatusmaker.databinding.FragmentReverseBinding;

public class ReverseFragment extends Fragment implements View.OnClickListener {

    FragmentReverseBinding binding;
    /**
     * Start values: video reversal on, audio reversal off.
     */
    boolean isVideoSelected = true, isAudioSelected = false;
    OnReverseDialogSelected callback;

    public ReverseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnReverseDialogSelected) {
            callback = (OnReverseDialogSelected) context;
        }
    }

    public static ReverseFragment newInstance() {
        return new ReverseFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentReverseBinding.inflate(inflater, container, false);
        // Only the video button is set from its flag here; the audio button keeps its layout
        // default.
        binding.videoReverseBtn.setSelected(isVideoSelected);
        binding.videoReverseBtn.setOnClickListener(this);
        binding.audioReverseBtn.setOnClickListener(this);
        binding.backArrow.setOnClickListener(this);
        binding.done.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.video_reverse_btn) {
            isVideoSelected = !isVideoSelected;
            binding.videoReverseBtn.setSelected(isVideoSelected);
        } else if (id == R.id.audio_reverse_btn) {
            isAudioSelected = !isAudioSelected;
            binding.audioReverseBtn.setSelected(isAudioSelected);
        } else if (id == R.id.back_arrow) {
            requireActivity().onBackPressed();
        } else if (id == R.id.done) {
            // Reads the buttons' selected states rather than the flags, so the values sent are
            // what the buttons show.
            callback.onDoneClicked(binding.videoReverseBtn.isSelected(), binding.audioReverseBtn.isSelected());
            requireActivity().onBackPressed();
        }
    }
}
