/*
 * Offers text alignment, underline and case buttons for a text sticker and forwards each tap to
 * the host activity through AlignTextStickerCallbacks. newInstance stores the sticker's text in
 * the arguments and onCreate reads it back. onClick dispatches on the tapped view's id and then
 * moves the highlight to that button.
 */
package com.draviza.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.draviza.callbacks.AlignTextStickerCallbacks;
import com.draviza.whatsappstatusmaker.R;
import com.draviza.whatsappstatusmaker.databinding.FragmentStyleBinding;

public class StyleFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "text";

    /**
     * Text from the arguments; the case buttons always work from it, so tapping uppercase then
     * lowercase on "Hi" sends "HI" and then "hi", never a result of the previous tap.
     */
    String stickerText;
    AlignTextStickerCallbacks callbacks;

    /**
     * Button highlighted last; null until the first tap.
     */
    ImageView imageView = null;

    FragmentStyleBinding binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof AlignTextStickerCallbacks) {
            callbacks = (AlignTextStickerCallbacks) context;
        }
    }

    public StyleFragment() {
        // Required empty public constructor
    }

    public static StyleFragment newInstance(String text) {
        StyleFragment fragment = new StyleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            stickerText = getArguments().getString(ARG_PARAM1);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentStyleBinding.inflate(inflater,container,false);

        // All six buttons share onClick, which tells them apart by view id.
        binding.alignLeft.setOnClickListener(this);
        binding.alignCentre.setOnClickListener(this);
        binding.alignRight.setOnClickListener(this);
        binding.underline.setOnClickListener(this);
        binding.uppercase.setOnClickListener(this);
        binding.lowercase.setOnClickListener(this);

        return  binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // ALIGN_NORMAL and ALIGN_OPPOSITE follow the text direction, so in right-to-left text the
        // left button aligns to the right.
        if (id == R.id.align_left) {
            callbacks.onAlign(Layout.Alignment.ALIGN_NORMAL);
        } else if (id == R.id.align_centre) {
            callbacks.onAlign(Layout.Alignment.ALIGN_CENTER);
        } else if (id == R.id.align_right) {
            callbacks.onAlign(Layout.Alignment.ALIGN_OPPOSITE);
        } else if (id == R.id.underline) {
            callbacks.onUnderLineSelected();
        } else if (id == R.id.uppercase){
            callbacks.setText(stickerText.toUpperCase());
        } else if (id == R.id.lowercase){
            callbacks.setText(stickerText.toLowerCase());
        }

        // Any tap, whether or not its id matched, clears the previous button's highlight and
        // highlights the tapped view, which must be an ImageView for the cast below.
        if (imageView != null) {
            imageView.setSelected(false);
            imageView.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.inVisible));
        }
        imageView = (ImageView) v;
        imageView.setSelected(true);
        imageView.setBackground(ContextCompat.getDrawable(requireContext(),R.drawable.selected_icon_bg_circle));

    }
}
