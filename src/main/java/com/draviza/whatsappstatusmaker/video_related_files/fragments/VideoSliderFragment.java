/*
 * Shows a video's frame thumbnails as a horizontal strip under a range slider, so the user can
 * choose start and end points for trimming. newInstance packs the thumbnail paths and the duration
 * into arguments, and onCreate unpacks them. onCreateView sizes each thumbnail so the strip fills
 * the width between the two slider thumbs. Slider moves update the start and end fields and their
 * labels, and the done button forwards them to the host's OnCutSelected when they differ.
 */
package com.draviza.whatsappstatusmaker.video_related_files.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draviza.callbacks.OnCutSelected;
import com.draviza.whatsappstatusmaker.R;
import com.draviza.whatsappstatusmaker.databinding.FragmentVideoSliderBinding;

import java.util.ArrayList;
import java.util.List;

public class VideoSliderFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    Context context;
    FragmentVideoSliderBinding binding;
    private ArrayList<String> imagesList;
    private int duration;
    /**
     * These hold the last range reported by the slider. Both stay 0 until the slider first moves,
     * so pressing done before that shows the trim failure toast.
     */
    int start = 0,end = 0;
    OnCutSelected callback;
    int itemCount, itemWidth,screenWidth,thumbWidth;

    public VideoSliderFragment() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnCutSelected)
            callback = (OnCutSelected) context;
    }

    /**
     * imagesList must be an ArrayList, because it is cast to one for the bundle. duration becomes
     * the slider's tick count and the initial end label.
     */
    public static VideoSliderFragment newInstance(List<String> imagesList, int duration) {
        VideoSliderFragment fragment = new VideoSliderFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_PARAM1, (ArrayList<String>) imagesList);
        args.putInt(ARG_PARAM2, duration);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imagesList = getArguments().getStringArrayList(ARG_PARAM1);
            duration = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentVideoSliderBinding.inflate(inflater,container,false);

        // Requires the arguments from newInstance and at least one path, because itemCount is the
        // divisor for itemWidth below.
        itemCount = imagesList.size();
        Log.e("Test" ,"Size: " + imagesList.size());
        context = getContext();
        screenWidth = requireContext().getResources().getDisplayMetrics().widthPixels;
        thumbWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.range_thumb_width);
        // Splits the space left after both thumbs evenly among the frames. For example, a 1080 px
        // screen, 40 px thumbs and 10 frames give (1080 - 80) / 10 = 100 px per thumbnail. Integer
        // division drops any remainder.
        itemWidth = (screenWidth - (thumbWidth*2)) / itemCount;

        // The slider gets one tick per unit of duration, and the end label starts at the full
        // duration.
        binding.rangeSlider.setTickCount(duration);
        binding.endTimeTv.setText(""+ duration);

        // The lambda parameters shadow the fields, so this.start and this.end are needed to store
        // them.
        binding.rangeSlider.setRangeChangeListener((slider, start, end) -> {
            Log.e("Test" ,"start: " + start );
            Log.e("Test" ,"end: " + end );
            binding.endTimeTv.setText(""+ end);
            binding.startTimeTv.setText(""+ start);
            this.start = start;
            this.end = end;
        });

        binding.backArrow.setOnClickListener(view -> requireActivity().onBackPressed());

        binding.done.setOnClickListener(view -> {
            if(start!=end) {
                callback.cutVideoInPoints(start, end);
            }else {
                Toast.makeText(context, requireContext().getString(R.string.fail_to_trim), Toast.LENGTH_SHORT).show();
            }
        });

        binding.rangeRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.rangeRv.setAdapter( new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each thumbnail is a plain ImageView at the computed itemWidth and the full strip
                // height; no layout file is inflated.
                ImageView imageView = new ImageView(parent.getContext());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(params);
                return new ViewHolder(imageView);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((ViewHolder) (holder)).setImage(imagesList.get(position) , context);
            }

            @Override
            public int getItemCount() {
                return itemCount;
            }
        });

        return binding.getRoot();
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        private ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Glide loads the file path asynchronously into this holder's ImageView.
         */
        private void setImage(String path , Context context){
            Glide.with(context).load(path).into((ImageView) itemView);
        }
    }
}
