/*
 * Lets the user pick a playback speed from a list of fixed steps and passes it to the host
 * activity. The list adapter reports each tap through onSpeedItemSelect, which stores the value in
 * speed. The done button forwards the stored speed to the host's SetOnSpeedSelected and pops this
 * fragment off the back stack, but only once a nonzero speed has been stored; otherwise it shows a
 * toast.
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
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.draviza.adapters.RecyclerViewSpeedAdapter;
import com.draviza.callbacks.OnSpeedSelected;
import com.draviza.callbacks.SetOnSpeedSelected;
import com.draviza.whatsappstatusmaker.R;
import com.draviza.whatsappstatusmaker.databinding.FragmentSpeedControlBinding;

import java.util.ArrayList;

public class SpeedControlFragment extends Fragment implements OnSpeedSelected {

    public SpeedControlFragment() {
        // Required empty public constructor
    }

    public static SpeedControlFragment newInstance() {
        return new SpeedControlFragment();
    }

    FragmentSpeedControlBinding binding;
    /**
     * Assigned only when the hosting context implements SetOnSpeedSelected.
     */
    SetOnSpeedSelected callback;
    ArrayList<Float> speedList = new ArrayList<>();
    /**
     * Zero means no speed has been picked yet, since every entry in speedList is at least 0.25.
     */
    float speed = 0;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof SetOnSpeedSelected)
            callback = (SetOnSpeedSelected) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentSpeedControlBinding.inflate(inflater,container,false);
        setSpeedList();
        binding.speedFragRv.setAdapter(new RecyclerViewSpeedAdapter(getContext() , speedList ,this));

        binding.done.setOnClickListener(view ->{
            if(speed!=0) {
                callback.setSpeedTo(speed);
                requireActivity().getSupportFragmentManager().popBackStack();
            }else{
                Toast.makeText(getContext(), requireContext().getString(R.string.on_no_speed_selected),Toast.LENGTH_SHORT).show();
            }
        });

        binding.backArrow.setOnClickListener(view -> requireActivity().onBackPressed());

        return binding.getRoot();
    }


    /**
     * Fills speedList with 16 steps: 0.25, 0.5, 0.75 and so on up to 4.0. Quarters are exact in
     * binary floating point, so the sum reaches exactly 4.0, that value is added, and the loop
     * stops on the next step.
     */
    public void setSpeedList(){
        for(float f = 0.25f ; f<=4 ; f+=0.25f){
            speedList.add(f);
        }
    }

    @Override
    public void onSpeedItemSelect(float selectedSpeed , TextView selectedView) {
        speed = selectedSpeed;
        if(selectedView!=null) {
            selectedView.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.inVisible,null));
            selectedView.setTextColor(Color.BLACK);
        }
    }
}
