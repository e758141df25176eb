/*
 * Reports a wheel's angle to the host as whole degrees, with no scaling and no wrapping, unlike
 * the other wheel screens. The starting rotation from newInstance is applied to the wheel
 * directly. onRotationChanged sends live values through onRotationCheck, and onScrollStateChanged
 * sends the final one through onRotationSet once the state is 0.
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

import com.draviza.callbacks.RotationHandlerCallback;
import com.draviza.whatsappstatusmaker.databinding.FragmentRotationBinding;
import com.github.shchurov.horizontalwheelview.HorizontalWheelView;

public class RotationFragment extends Fragment {

    private static final String ARG_PARAM1 = "rotationVal";

    /**
     * Degrees, used unscaled both to place the wheel and as the first label.
     */
    private float rotationVal;

    FragmentRotationBinding binding;
    RotationHandlerCallback callback;
    int progressVal;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof RotationHandlerCallback)
            callback = (RotationHandlerCallback) context;

    }

    public RotationFragment() {
        // Required empty public constructor
    }


    public static RotationFragment newInstance(float rotation) {
        RotationFragment fragment = new RotationFragment();
        Bundle args = new Bundle();
        args.putFloat(ARG_PARAM1, rotation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            rotationVal = getArguments().getFloat(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentRotationBinding.inflate(inflater, container, false);

        binding.rotationBar.setDegreesAngle(rotationVal);
        // Float text, so 45 first shows as "45.0", while the listener later shows the int text
        // "45".
        binding.progress.setText(rotationVal + "");

        binding.rotationBar.setListener(new HorizontalWheelView.Listener() {
            @Override
            public void onRotationChanged(double radians) {
                Log.e("Test", ((int) (binding.rotationBar.getDegreesAngle())) + "");
                // The cast truncates toward zero, so 45.9 gives 45 and -45.9 gives -45; negative
                // angles pass through as they are.
                binding.progress.setText(((int) (binding.rotationBar.getDegreesAngle())) + "");
                callback.onRotationCheck((int) (binding.rotationBar.getDegreesAngle()));
            }

            @Override
            public void onScrollStateChanged(int state) {
                Log.e("Test", state + " State");

                if (state == 0) {
                    // State 0 ends the gesture; the committed angle is truncated the same way as
                    // the live one.
                    callback.onRotationSet(((int) (binding.rotationBar.getDegreesAngle())));
                }
            }
        });

        return binding.getRoot();
    }

}
