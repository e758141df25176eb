/*
 * Maps a rotating wheel to an integer shadow value and reports it to the host while dragging and
 * again when the wheel stops. The value is the wheel's degrees divided by 3.6 and rounded, and the
 * starting value from newInstance is multiplied back by 3.6 to place the wheel. onRotationChanged
 * sends live values through onShadowChecked, and onScrollStateChanged sends the final one through
 * onShadowSet once the state is 0.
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

import com.draviza.callbacks.OnShadowProgressChanged;
import com.draviza.whatsappstatusmaker.databinding.FragmentShadowBinding;
import com.github.shchurov.horizontalwheelview.HorizontalWheelView;

public class ShadowFragment extends Fragment {


    private static final String ARG_PARAM1 = "oldShadowVal";

    /**
     * Stays 0 when no arguments are set.
     */
    private int oldShadowVal;

    FragmentShadowBinding binding;
    OnShadowProgressChanged callback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof OnShadowProgressChanged)
            callback = (OnShadowProgressChanged) context;
    }

    public ShadowFragment() {
        // Required empty public constructor
    }

    public static ShadowFragment newInstance(int shadowVal) {
        ShadowFragment fragment = new ShadowFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, shadowVal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            oldShadowVal = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentShadowBinding.inflate(inflater, container, false);
        binding.progress.setText(oldShadowVal + "");
        // 20 becomes 72 degrees, which the listener divides back to 20.
        binding.shadowBar.setDegreesAngle(oldShadowVal * 3.6);
        binding.shadowBar.setListener(new HorizontalWheelView.Listener() {
            @Override
            public void onRotationChanged(double radians) {
                Log.e("Test", ((int) (binding.shadowBar.getDegreesAngle())) + "");
                // The label and the callbacks round alike, so 71.5 degrees shows and reports 20.
                binding.progress.setText(Math.round(binding.shadowBar.getDegreesAngle()/3.6f) + "");
                // Math.round of the double angle returns a long; the int cast narrows it for the
                // callback.
                callback.onShadowChecked((int) Math.round(binding.shadowBar.getDegreesAngle()/3.6f));
            }

            @Override
            public void onScrollStateChanged(int state) {
                Log.e("Test", state + " State");

                // Committed only when the scroll state is 0, using the same rounding as the live
                // label.
                if (state == 0) {
                    callback.onShadowSet(((int) Math.round(binding.shadowBar.getDegreesAngle()/3.6f)));
                }
            }
        });

        return binding.getRoot();
    }
}
