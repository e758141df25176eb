/*
 * Maps a rotating wheel to an opacity value from 0 to 100 and reports it to the host while
 * dragging and again when the wheel stops. The wheel's degrees are wrapped into the 0 to 360 range
 * and divided by 3.6. The starting value from newInstance is multiplied by 3.6 to place the wheel.
 * onRotationChanged feeds onOpacityCheck with live values, and onScrollStateChanged feeds
 * onOpacitySet once the state is 0.
 */
package com.draviza.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.draviza.callbacks.OpacityHandler;
import com.draviza.whatsappstatusmaker.databinding.FragmentOpacityBinding;
import com.github.shchurov.horizontalwheelview.HorizontalWheelView;

public class OpacityFragment extends Fragment {

    private static final String ARG_PARAM1 = "opacityValue";

    /**
     * Starting opacity; the wheel gets it multiplied by 3.6 and the label gets it rounded.
     */
    private float value;

    FragmentOpacityBinding binding;
    OpacityHandler callback;
    int progressVal;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof OpacityHandler)
            callback = (OpacityHandler) context;

    }

    public OpacityFragment() {
        // Required empty public constructor
    }


    public static OpacityFragment newInstance(float value) {
        OpacityFragment fragment = new OpacityFragment();
        Bundle args = new Bundle();
        args.putFloat(ARG_PARAM1, value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            value = getArguments().getFloat(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentOpacityBinding.inflate(inflater, container, false);
        // The label rounds the float, so 42.6 shows as 43, while the wheel gets the exact 153.36
        // degrees.
        binding.progress.setText(Math.round(value) + "");
        binding.opacityBar.setDegreesAngle(value * 3.6);



        binding.opacityBar.setListener(new HorizontalWheelView.Listener() {
            @Override
            public void onRotationChanged(double radians) {
                Log.e("Test", ((int) (binding.opacityBar.getDegreesAngle())) + "");
                // The label and the callbacks round alike, so 3.5 degrees shows and reports 1.
                // The angle is taken within 0..360: 100 is held by the wheel as 0, and turning left
                // from it lowers the opacity instead of going below 0.
                binding.progress.setText(Math.round((binding.opacityBar.getDegreesAngle() + 360) % 360 / 3.6f) + "");
                // For -36 degrees, (-36 + 360) % 360 is 324, and 324 / 3.6 is 90; the int cast
                // narrows Math.round's long.
                callback.onOpacityCheck((int) Math.round((binding.opacityBar.getDegreesAngle() + 360) % 360 / 3.6f));
            }

            @Override
            public void onScrollStateChanged(int state) {
                Log.e("Test", state + " State");

                if (state == 0) {
                    // Uses the same wrapping and rounding as the label, so the committed value
                    // matches the last one shown.
                    callback.onOpacitySet(((int) Math.round((binding.opacityBar.getDegreesAngle() + 360) % 360 / 3.6f)));
                }
            }
        });

        return binding.getRoot();
    }

}
