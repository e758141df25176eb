/*
 * Binds each Float of list to a text item through ViewBindingBoilerPlate. The one highlighted
 * TextView is kept in oldTextView, which all the item click listeners share.
 */
package com.draviza.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.draviza.callbacks.OnSpeedSelected;
import com.draviza.whatsappstatusmaker.R;
import com.draviza.whatsappstatusmaker.databinding.SampleSpeedItemBinding;

import java.util.List;

/**
 * Speed choices shown as "0.25x" and so on. A tap hands the speed and the previously highlighted
 * view (null on the first tap) to the callback, which clears it, then highlights the tapped one.
 */
public class RecyclerViewSpeedAdapter extends RecyclerView.Adapter<ViewBindingBoilerPlate> {
    Context context;
    List<Float> list;
    OnSpeedSelected callback;
    /**
     * The last tapped item's text view, or null before the first tap; every click listener reads
     * and replaces it.
     */
    TextView oldTextView = null;

    public RecyclerViewSpeedAdapter(Context context, List<Float> list, OnSpeedSelected callback) {
        this.context = context;
        this.list = list;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewBindingBoilerPlate onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewBindingBoilerPlate(SampleSpeedItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewBindingBoilerPlate holder, int position) {
        SampleSpeedItemBinding binding = (SampleSpeedItemBinding) holder.binding;
        // String concatenation of the Float gives, for example, 0.25 as "0.25x" and 1.0 as "1.0x".
        binding.speedTv.setText(list.get(position) + "x");
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, so a moved item reports its current speed. The
            // callback gets the old view before it is replaced.
            callback.onSpeedItemSelect(list.get(holder.getAbsoluteAdapterPosition()), oldTextView);
            oldTextView = binding.speedTv;
            // The previous highlight is not undone here; the callback must reset oldTextView's
            // look.
            binding.speedTv.setBackground(ContextCompat.getDrawable(context, R.drawable.speed_selected_bg));
            binding.speedTv.setTextColor(Color.WHITE);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
