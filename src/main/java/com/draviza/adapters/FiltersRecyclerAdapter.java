/*
 * Shows filter previews loaded by Glide and reports a tapped filter's position to
 * OnFilterSelected. With it goes the preview view tapped before. After the callback, the tapped
 * preview is tinted with the inVisible colour and remembered in oldImageView. That field is shared
 * by every row, so the adapter tracks at most one tapped preview at a time.
 */
package com.draviza.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draviza.callbacks.OnFilterSelected;
import com.draviza.models.FilterModel;
import com.draviza.whatsappstatusmaker.R;
import com.draviza.whatsappstatusmaker.databinding.SampleFilterItemBinding;

import java.util.List;

public class FiltersRecyclerAdapter extends RecyclerView.Adapter<ViewBindingBoilerPlate> {
    Context context;
    List<FilterModel> list;
    OnFilterSelected filtersCallback;
    /**
     * The preview last tapped. It is null before the first tap and after that view is rebound to
     * another filter.
     */
    ImageView oldImageView=null;

    public FiltersRecyclerAdapter(Context context, List<FilterModel> list, OnFilterSelected filtersCallback) {
        this.context = context;
        this.list = list;
        this.filtersCallback = filtersCallback;
    }

    @NonNull
    @Override
    public ViewBindingBoilerPlate onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewBindingBoilerPlate(SampleFilterItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull ViewBindingBoilerPlate holder, int position) {
        SampleFilterItemBinding binding = (SampleFilterItemBinding) holder.binding;
        Glide.with(context).load(list.get(position).getImage()).placeholder(R.drawable.image).into(binding.filterImageView);
        // A recycled view shows another filter now: it drops the tint and stands no more for the
        // tapped one.
        binding.filterImageView.clearColorFilter();
        if (oldImageView == binding.filterImageView) oldImageView = null;
        holder.itemView.setOnClickListener(v -> {
            // The callback gets the earlier preview before the field moves to the new one; on the
            // first tap this is null.
            filtersCallback.setOnFilterSelected(holder.getAbsoluteAdapterPosition(), oldImageView);
            oldImageView=binding.filterImageView;
            // The tint is applied after the callback and stays until the view is rebound.
            binding.filterImageView.setColorFilter(ContextCompat.getColor(context,R.color.inVisible));
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
