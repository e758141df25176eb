/*
 * Lets the user set two volume levels with seek bars, one for the added audio and one for the
 * video's own sound, and on done passes both to the host as fractions. Moving a seek bar only
 * updates the stored percentage and its label; nothing is sent until done is tapped.
 */
package com.draviza.whatsappstatusmaker.video_related_files.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.draviza.callbacks.SetOnAddMusic;
import com.draviza.whatsappstatusmaker.R;
import com.draviza.whatsappstatusmaker.databinding.FragmentAddMusicBinding;

public class AddMusicFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {


    FragmentAddMusicBinding binding;
    SetOnAddMusic callBack;
    /**
     * Percentages that done reports as 1.0 and 0.7 if the seek bars are never moved.
     */
    int audioVolume = 100, videoVolume = 70;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof SetOnAddMusic) {
            callBack = (SetOnAddMusic) context;
        }
    }

    public static AddMusicFragment newInstance() {
        return new AddMusicFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentAddMusicBinding.inflate(inflater, container, false);
        binding.audioSeekbar.setOnSeekBarChangeListener(this);
        binding.videoSeekbar.setOnSeekBarChangeListener(this);
        // Dividing by 100f turns, e.g., progress 45 into 0.45; callBack stays null unless the host
        // implements SetOnAddMusic.
        binding.done.setOnClickListener(view -> callBack.addMusicWithVolume(audioVolume / 100f, videoVolume / 100f));
        binding.backArrow.setOnClickListener(view -> requireActivity().onBackPressed());
        return binding.getRoot();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any seek bar other than the audio one is taken as the video one.
        if (seekBar.getId() == R.id.audio_seekbar) {
            audioVolume = progress;
            binding.audioTv.setText(progress + "");
        } else {
            videoVolume = progress;
            binding.videoMusicTv.setText(progress + "");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
