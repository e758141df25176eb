/*
 * Lets the user pick a rotation of 90, 180 or 270 degrees and toggle mirroring, then on done
 * passes both to the host. handleViews keeps at most one angle label highlighted by remembering
 * the last one picked. Until an angle is picked, done only shows a toast and the fragment stays
 * open; with an angle it reports and pops the back stack.
 */
package com.draviza.whatsappstatusmaker.video_related_files.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.draviza.callbacks.OnRotationAngleSelected;
import com.draviza.whatsappstatusmaker.R;
import com.draviza.whatsappstatusmaker.databinding.FragmentRotateBinding;

public class RotateFragment extends Fragment implements View.OnClickListener {

    FragmentRotateBinding binding;
    boolean isMirrorSelected = false;
    OnRotationAngleSelected callback;
    /**
     * 0 means no angle picked yet; done will not proceed in that state.
     */
    int angle = 0;
    /**
     * Label currently highlighted, null before the first pick.
     */
    TextView highlightedTextView;

    public RotateFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnRotationAngleSelected) {
            callback = (OnRotationAngleSelected) context;
        }
    }

    public static RotateFragment newInstance() {
        return new RotateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentRotateBinding.inflate(inflater, container, false);
        binding.mirrorRadio.setOnClickListener(this);
        binding.done.setOnClickListener(this);
        binding.backArrow.setOnClickListener(this);
        binding.tv90.setOnClickListener(this);
        binding.tv180.setOnClickListener(this);
        binding.tv270.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.back_arrow) {
            requireActivity().onBackPressed();
        } else if (id == R.id.mirror_radio) {
            isMirrorSelected = !isMirrorSelected;
            binding.mirrorRadio.setSelected(isMirrorSelected);
        } else if (id == R.id.tv_90) {
            angle = 90;
            handleViews(binding.tv90);
        } else if (id == R.id.tv_180) {
            angle = 180;
            handleViews(binding.tv180);
        } else if (id == R.id.tv_270) {
            angle = 270;
            handleViews(binding.tv270);
        } else if (id == R.id.done) {
            if (angle != 0) {
                // Mirroring is read from the button's selected state, which each mirror tap keeps
                // in step with isMirrorSelected.
                callback.setVideoAngle(angle, binding.mirrorRadio.isSelected());
            } else {
                Toast.makeText(getContext(), requireContext().getString(R.string.on_no_angle_selected), Toast.LENGTH_SHORT).show();
                // Returns before the pop so the user can still pick an angle.
                return;
            }
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Restores the previous label to the plain look and gives the new one the circle and white
     * text; tapping the same label twice clears and then reapplies it, so it stays highlighted.
     */
    void handleViews(@NonNull TextView textView) {
        if (highlightedTextView != null) {
            highlightedTextView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.inVisible));
            highlightedTextView.setTextColor(Color.BLACK);
        }
        highlightedTextView = textView;
        highlightedTextView.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.selected_circle));
        highlightedTextView.setTextColor(Color.WHITE);
    }
}
