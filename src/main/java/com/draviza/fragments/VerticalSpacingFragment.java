/*
 * Shows a horizontal wheel for setting a text sticker's line spacing and reports the value to the
 * host activity through OnVerticalSpacingUpdated. The starting spacing travels in the arguments,
 * is read in onCreate and is turned into a wheel angle in onCreateView. While the wheel turns, the
 * label and onLineSpacingCheck get the live value; when scrolling reports state 0,
 * onLineSpacingSet gets the final one.
 */
package com.draviza.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.draviza.callbacks.OnVerticalSpacingUpdated;
import com.draviza.whatsappstatusmaker.databinding.FragmentVerticalSpacingBinding;
import com.github.shchurov.horizontalwheelview.HorizontalWheelView;

public class VerticalSpacingFragment extends Fragment {
    private static final String ARG_PARAM1 = "verticalSpacingValue";

    /**
     * Spacing the wheel starts at; 0 when there are no arguments.
     */
    private int oldVerticalSpacing;
    FragmentVerticalSpacingBinding binding;
    /**
     * Null unless the host implements OnVerticalSpacingUpdated.
     */
    OnVerticalSpacingUpdated callback;

    public VerticalSpacingFragment() {
        // Required empty public constructor
    }

    public static VerticalSpacingFragment newInstance(int verticalSpacing) {
        VerticalSpacingFragment fragment = new VerticalSpacingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, verticalSpacing);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            oldVerticalSpacing = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentVerticalSpacingBinding.inflate(inflater,container,false);

        // One spacing unit is 3.6 degrees, so 25 starts the wheel at 90 degrees and 100 at a full
        // turn; the rotation handler divides by 3.6 to get back.
        binding.lineSpacingBar.setDegreesAngle(oldVerticalSpacing*3.6);
        binding.progress.setText(oldVerticalSpacing+"");
        binding.lineSpacingBar.setListener(new HorizontalWheelView.Listener() {
            @Override
            public void onRotationChanged(double angle) {
                Log.e("Test",(int) binding.lineSpacingBar.getDegreesAngle()+"");
                // The label and the callbacks round alike. At 91.8 degrees, 91.8 / 3.6 = 25.5,
                // so the label shows 26 and the callbacks get 26.
                binding.progress.setText(Math.round(binding.lineSpacingBar.getDegreesAngle() / 3.6f)+"");
                callback.onLineSpacingCheck((int) Math.round(binding.lineSpacingBar.getDegreesAngle()/3.6f));
            }

            @Override
            public void onScrollStateChanged(int state) {
                Log.e("Test",state+" State");
                // Only state 0 commits a value, so the host gets one set call per gesture rather
                // than one per step.
                if (state == 0)
                    callback.onLineSpacingSet((int) Math.round(binding.lineSpacingBar.getDegreesAngle()/3.6f));
            }
        });

        return  binding.getRoot();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if(context instanceof OnVerticalSpacingUpdated)
        callback = (OnVerticalSpacingUpdated) context;
    }
}
