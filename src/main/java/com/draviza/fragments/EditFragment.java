/*
 * Four arrow buttons that nudge something in the host by five units per tap and mark the last
 * arrow tapped. onClick maps the view id to an (x, y) offset for StickerMovementCallback.moveTo,
 * then moves the highlight. imageView holds the previously highlighted button so its background
 * can be reset before the new one is styled.
 */
package com.draviza.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.draviza.callbacks.StickerMovementCallback;
import com.draviza.whatsappstatusmaker.R;
import com.draviza.whatsappstatusmaker.databinding.FragmentEditBinding;

public class EditFragment extends Fragment implements View.OnClickListener {


    FragmentEditBinding binding;
    StickerMovementCallback callback;
    /**
     * Arrow currently shown as selected; null until the first tap.
     */
    ImageView imageView = null;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof StickerMovementCallback)
            callback = (StickerMovementCallback) context;
    }

    public EditFragment() {
        // Required empty public constructor
    }

    public static EditFragment newInstance() {
        return new EditFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentEditBinding.inflate(inflater, container, false);
        binding.upBtn.setOnClickListener(this);
        binding.downBtn.setOnClickListener(this);
        binding.rightBtn.setOnClickListener(this);
        binding.leftBtn.setOnClickListener(this);

        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.up_btn) {
            // Up sends -5 on y and down sends +5, so y grows downward; two taps on up give two
            // calls of moveTo(0, -5).
            callback.moveTo(0, -5);
        } else if (id == R.id.down_btn) {
            callback.moveTo(0, 5);
        } else if (id == R.id.right_btn) {
            callback.moveTo(5, 0);
        } else if (id == R.id.left_btn) {
            callback.moveTo(-5, 0);
        }

        // Unmarks the previous arrow and replaces its highlight drawable with a plain color
        // background.
        if (imageView != null){
            imageView.setSelected(false);
            imageView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.inVisible));
        }
        // Assumes each of the four registered views is an ImageView; tapping the same arrow again
        // clears it and then re-marks it, so it stays highlighted.
        imageView = (ImageView) v;
        imageView.setSelected(true);
        imageView.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.selected_icon_bg_circle));
    }
}
