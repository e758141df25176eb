/*
 * Shows a submitted list of sticker image strings, each loaded by Glide with an animated
 * placeholder until the image arrives. A tap passes the string of the tapped row to
 * OnStickerSelected. Lists arrive through ListAdapter's submitList, and DiffUtils decides which
 * rows change.
 */
package com.draviza.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.bumptech.glide.Glide;
import com.draviza.callbacks.OnStickerSelected;
import com.draviza.whatsappstatusmaker.R;
import com.draviza.whatsappstatusmaker.databinding.SampleStickerItemLayoutBinding;

public class StickersAdapter extends ListAdapter<String, ViewBindingBoilerPlate> {
    Context context;
    OnStickerSelected callback;

    public StickersAdapter(Context context, OnStickerSelected callback) {
        // Nothing shows until a list is submitted.
        super(new DiffUtils());
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewBindingBoilerPlate onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewBindingBoilerPlate(SampleStickerItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewBindingBoilerPlate holder, int position) {
        SampleStickerItemLayoutBinding binding = (SampleStickerItemLayoutBinding) holder.binding;
        Glide.with(context).load(getItem(position)).placeholder(R.drawable.animated_templated_loader).into(binding.stickerImage);
        holder.itemView.setOnClickListener(view -> {
            // The string is looked up at tap time, so it matches what the row shows now.
            callback.setOnStickerSelected(getItem(holder.getAbsoluteAdapterPosition()));
        });
    }


    /**
     * Identity and content are both plain string equality. A changed string is handled as a
     * removal plus an insertion.
     */
    static class DiffUtils extends DiffUtil.ItemCallback<String> {

        @Override
        public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            return oldItem.equals(newItem);
        }
    }
}
