/*
 * Maps a rotating wheel to an integer letter-spacing value and reports it to the host while
 * dragging and again when the wheel stops. The value is the wheel's degrees divided by 3.6, so a
 * full 360-degree turn spans 100 units. The starting value from newInstance is multiplied back by
 * 3.6 to place the wheel. onRotationChanged sends live values through onLetterSpacingCheck, and
 * onScrollStateChanged sends the final value through onLetterSpacingSet once the state is 0.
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

import com.draviza.callbacks.LetterSpacingCallback;
import com.draviza.whatsappstatusmaker.databinding.FragmentLetterSpacingBinding;
import com.github.shchurov.horizontalwheelview.HorizontalWheelView;

public class LetterSpacingFragment extends Fragment {

    private static final String ARG_PARAM1 = "letterSpacingValue";

    /**
     * Stays 0 when no arguments are set.
     */
    private int oldSpacingValue;
    FragmentLetterSpacingBinding binding;

    LetterSpacingCallback callback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof LetterSpacingCallback)
            callback = (LetterSpacingCallback) context;
    }

    public LetterSpacingFragment() {
        // Required empty public constructor
    }

    public static LetterSpacingFragment newInstance(int letterSpacing) {
        LetterSpacingFragment fragment = new LetterSpacingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, letterSpacing);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            oldSpacingValue = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentLetterSpacingBinding.inflate(inflater, container, false);

        // Inverse of the listener's division: 25 becomes 90 degrees, which the listener turns back
        // into 25.
        binding.letterSpacingBar.setDegreesAngle(oldSpacingValue * 3.6);
        // The first label shows the passed value as is, which is what the listener would show for
        // the same angle.
        binding.progress.setText(oldSpacingValue + "");

        binding.letterSpacingBar.setListener(new HorizontalWheelView.Listener() {
            @Override
            public void onRotationChanged(double radians) {
                Log.e("Test", ((int) (binding.letterSpacingBar.getDegreesAngle())) + "");
                // The label and the callbacks round alike, so 179.9 degrees shows and reports 50.
                binding.progress.setText(Math.round(binding.letterSpacingBar.getDegreesAngle() / 3.6f) + "");
                // getDegreesAngle is a double, so Math.round returns a long; the label prints that
                // long and the int cast narrows it for the callback.
                callback.onLetterSpacingCheck((int) Math.round(binding.letterSpacingBar.getDegreesAngle() / 3.6f));
            }

            @Override
            public void onScrollStateChanged(int state) {
                Log.e("Test", state + " State");

                // The code treats state 0 as the end of a scroll, so the value is committed once
                // per gesture and not on every rotation step.
                if (state == 0) {
                    callback.onLetterSpacingSet(((int) Math.round(binding.letterSpacingBar.getDegreesAngle()/3.6f)));
                }
            }
        });

        return binding.getRoot();
    }
}
