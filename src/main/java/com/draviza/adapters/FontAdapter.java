/*
 * Lists fonts, each name drawn in its own typeface, and reports a tapped typeface and its position
 * to ChangeFont. One row at a time gets the font_bg highlight. At first this is the row whose
 * typeface is the very object passed to the constructor. After that it is the row last tapped.
 * oldItem holds the highlighted view and oldFont its typeface, so rows bound later can find the
 * highlight again. Each position has its own view type, so a highlighted holder is never rebound
 * to another font.
 */
package com.draviza.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.draviza.models.FontsModel;
import com.draviza.whatsappstatusmaker.R;
import com.draviza.whatsappstatusmaker.databinding.CustomFontBinding;

public class FontAdapter extends ListAdapter<FontsModel, ViewBindingBoilerPlate> {
    Context context;
    ChangeFont changeFont;
    /**
     * The view now drawn with font_bg, or null before any row has matched or been tapped.
     */
    TextView oldItem;
    /**
     * The typeface of the highlighted font, used at bind time to pick which row to highlight.
     */
    Typeface oldFont;

    public FontAdapter(Context context, ChangeFont changeFont, Typeface font) {
        super(new DiffUtils());

        this.changeFont = changeFont;
        oldFont = font;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewBindingBoilerPlate onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewBindingBoilerPlate(CustomFontBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull ViewBindingBoilerPlate holder, int position) {
        CustomFontBinding binding = (CustomFontBinding) holder.binding;
        binding.fontsTextView.setTypeface(getItem(position).getTypeface());
        binding.fontsTextView.setText(getItem(position).getName());
        // Uses reference equality, so only the same Typeface object is highlighted, not an equal
        // one.
        if (getItem(position).getTypeface() == oldFont) {
            binding.fontsTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.font_bg));
            oldItem = binding.fontsTextView;
        }

        holder.itemView.setOnClickListener(v -> {
            // The callback runs before the highlight moves, with the position read at tap time.
            changeFont.changeFont(getItem(holder.getAbsoluteAdapterPosition()).getTypeface(), holder.getAbsoluteAdapterPosition());
            if (oldItem != null)
                oldItem.setBackground(ContextCompat.getDrawable(context, R.drawable.fonts_background_unselected));

            oldItem = binding.fontsTextView;
            // Recording the typeface lets a row rebuilt later, for example after scrolling, show
            // the highlight again at bind.
            oldFont = oldItem.getTypeface();
            oldItem.setBackground(ContextCompat.getDrawable(context, R.drawable.font_bg));

        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface ChangeFont {
        void changeFont(Typeface font, int adapterPosition);
    }

    static class DiffUtils extends DiffUtil.ItemCallback<FontsModel> {

        @Override
        public boolean areItemsTheSame(@NonNull FontsModel oldItem, @NonNull FontsModel newItem) {
            // Two models count as the same font when their hashCode values are equal.
            return oldItem.hashCode() == newItem.hashCode();
        }

        @Override
        public boolean areContentsTheSame(@NonNull FontsModel oldItem, @NonNull FontsModel newItem) {
            // Contents match when the typefaces are equal, and then the row is not rebound.
            return oldItem.getTypeface().equals(newItem.getTypeface());
        }
    }
}
