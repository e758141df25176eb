/*
 * Shows a horizontal wheel for picking a size and reports its angle to the hosting activity.
 * newInstance stores the starting angle in the arguments, onCreate reads it back, and onCreateView
 * turns the wheel to it and wires the listener. The label shows the angle divided by 3.6 and
 * rounded, so a full 360-degree turn reads 100, while the callbacks receive the raw angle in whole
 * degrees.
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

import com.draviza.callbacks.SizeHandlerCallback;
import com.draviza.whatsappstatusmaker.databinding.FragmentSizeBinding;
import com.github.shchurov.horizontalwheelview.HorizontalWheelView;

public class SizeFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";

    /**
     * Starting wheel angle in degrees; stays 0 when the fragment has no arguments.
     */
    private float sizeVal;

    public SizeFragment() {
        // Required empty public constructor
    }

    public static SizeFragment newInstance(float sizeVal) {
        SizeFragment fragment = new SizeFragment();
        Bundle args = new Bundle();
        args.putFloat(ARG_PARAM1, sizeVal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sizeVal = getArguments().getFloat(ARG_PARAM1);
        }
    }

    FragmentSizeBinding binding;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = FragmentSizeBinding.inflate(inflater,container,false);
        binding.progress.setText(Math.round(sizeVal / 3.6f)+"");
        binding.sizeSeekBar.setDegreesAngle(sizeVal);

        binding.sizeSeekBar.setListener(new HorizontalWheelView.Listener() {
            @Override
            public void onRotationChanged(double radians) {
                Log.e("Test",(int) binding.sizeSeekBar.getDegreesAngle()+"");
                // Label and callback use different units: at 91.8 degrees the label shows
                // round(25.5) = 26, but onSizeCheck gets (int) 91.8 = 91.
                binding.progress.setText(Math.round(binding.sizeSeekBar.getDegreesAngle() / 3.6f)+"");
                callback.onSizeCheck((int) binding.sizeSeekBar.getDegreesAngle());
            }

            @Override
            public void onScrollStateChanged(int state) {
                Log.e("Test",state+" State");
                // State 0 is taken as the end of a scroll, so the host gets one onSizeSet with the
                // final angle instead of one per rotation step.
                if (state == 0)
                    callback.onSizeSet((int) binding.sizeSeekBar.getDegreesAngle());
            }
        });
        return binding.getRoot();
    }
    /**
     * Set only when the host activity implements SizeHandlerCallback; otherwise it stays null.
     */
    SizeHandlerCallback callback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if(context instanceof SizeHandlerCallback)
            callback = (SizeHandlerCallback) context;
    }
}
