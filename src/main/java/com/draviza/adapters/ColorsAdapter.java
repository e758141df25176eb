/*
 * Shows a row of round colour swatches and reports the chosen colour to OnColorSelectedHandler.
 * The list holds ARGB colours. An entry equal to the resource id R.drawable.square_pallete acts as
 * a marker instead: it is drawn with the palette drawable, and a tap on it opens a
 * ColorPickerPopup. Colours picked in the popup go to the same callback as swatch taps. Because
 * each position has its own view type, a swatch's holder is bound only to that position.
 */
package com.draviza.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.draviza.callbacks.OnColorSelectedHandler;
import com.draviza.whatsappstatusmaker.R;

import java.util.List;

import top.defaults.colorpicker.ColorPickerPopup;

public class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.ViewHolder> {

    Context context;
    /**
     * A colour whose int value equals the square_pallete resource id would be treated as the
     * marker, not as a colour.
     */
    List<Integer> list;
    OnColorSelectedHandler callback;

    public ColorsAdapter(Context context, List<Integer> list, OnColorSelectedHandler callback){
        this.context=context;
        this.list=list;
        this.callback=callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.custom_colors,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only a GradientDrawable background is tinted. Any other background keeps its inflated
        // look, but the swatch still gets its click handler.
        Drawable background = holder.circle.getBackground();
        if (background instanceof GradientDrawable) {

            // mutate() gives this swatch a state of its own; swatches inflated from one drawable
            // resource share it otherwise, and all would show the last bound colour.
            GradientDrawable gradientDrawable = (GradientDrawable) background.mutate();
            // Compares the entry with the marker id as a plain int, so the check costs nothing
            // beyond the list lookup.
            if(list.get(position) !=R.drawable.square_pallete){

                gradientDrawable.setColor(list.get(position));
                holder.circle.setBackground(gradientDrawable);
            }
            else{
                // The marker's GradientDrawable is replaced outright, so that holder no longer
                // passes the GradientDrawable check on a later bind.
                holder.circle.setBackground(ContextCompat.getDrawable(context,R.drawable.color_palette));

            }
        }
        holder.circle.setOnClickListener(view -> {
            // The entry is read again at tap time, so a moved swatch reports its current colour or
            // opens the picker.
            if(list.get(holder.getAbsoluteAdapterPosition())!=R.drawable.square_pallete)
                callback.onColorSelected(list.get(holder.getAbsoluteAdapterPosition()));
            else
                showColorDialog(view);

        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        View circle;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            circle=itemView.findViewById(R.id.color_circle);
        }
    }

    /**
     * Anchors the popup at the tapped view, starting from red. Brightness and alpha controls are
     * on, so a picked colour can carry transparency.
     */
    private void showColorDialog(View view) {
        new ColorPickerPopup.Builder(context)
                .initialColor(Color.RED)
                .enableBrightness(true)
                .enableAlpha(true)
                .okTitle(context.getResources().getString(R.string.choose))
                .cancelTitle(context.getResources().getString(R.string.cancel))
                .showIndicator(true)
                .showValue(true)
                .setOkColor(ContextCompat.getDrawable(context, R.drawable.color_dialogue_button_background))
                .setCancleColor(ContextCompat.getDrawable(context, R.drawable.cancel_btn_custom_bg))
                .build()
                .show(view, new ColorPickerPopup.ColorPickerObserver() {
                    @Override
                    public void onColorPicked(int color) {
                        // The picked colour goes to the same onColorSelected as a direct swatch
                        // tap, so the receiver cannot tell the two apart.
                        callback.onColorSelected(color);

                    }
                });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Giving every position its own view type keeps the marker's replaced background from reaching
     * a colour swatch through recycling.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
