/*
 * Shows a bar of labelled icons and forwards the tapped position to a FragmentTransaction
 * listener. In responsive mode the adapter keeps one icon selected, clearing the old one as a new
 * one is tapped. In fixed mode every icon is drawn selected and taps change nothing. The listener
 * must be given through setFragmentTransaction before the first tap, since the click handler calls
 * it with no null check.
 */
package com.draviza.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draviza.models.BottomBar;
import com.draviza.whatsappstatusmaker.R;

import java.util.List;

public class BottomBarAdapter extends RecyclerView.Adapter<BottomBarAdapter.ViewHolder> {

    Context context;
    List<BottomBar> list;
    /**
     * Null until setFragmentTransaction is called; every tap calls it.
     */
    FragmentTransaction fragmentTransaction;
    /**
     * The icon currently drawn selected in responsive mode, or null when none is.
     */
    ImageView selectedIcon;
    boolean responsive;

    public BottomBarAdapter(List<BottomBar> list, Context context, boolean responsive) {
        this.list = list;
        this.context = context;
        this.responsive = responsive;
    }
    public void setFragmentTransaction(FragmentTransaction fragmentTransaction){
        this.fragmentTransaction=fragmentTransaction;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.custom_bottom_bar, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.name.setText(list.get(position).getText());
        holder.image.setImageResource(list.get(position).getImage());
        // In fixed mode the selected state is set once at bind and never cleared.
        if (!responsive)
            holder.image.setSelected(true);

        holder.itemView.setOnClickListener(view -> {
            // The new icon is marked before the old one is cleared, and selectedIcon then moves to
            // the new icon.
            if (responsive) {
                holder.image.setSelected(true);
                if (selectedIcon != null)
                    selectedIcon.setSelected(false);
                selectedIcon = holder.image;
            }
            // The position is taken at tap time, so the listener gets the item's current place in
            // the bar.
            fragmentTransaction.transactFragment(holder.getAbsoluteAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
        }
    }

    /**
     * Clears the responsive highlight so no icon shows as selected, and the next tap starts with
     * nothing to clear.
     */
    public void reset() {
        if (selectedIcon != null) {
            selectedIcon.setSelected(false);
            selectedIcon = null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so a holder is never rebound to another position and
     * the icon saved in selectedIcon stays tied to its item.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Gets the tapped position; the adapter maps positions to nothing else, so the receiver
     * decides what each index means.
     */
    public interface FragmentTransaction {
        void transactFragment(int position);
    }
}
