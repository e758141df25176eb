/*
 * Shows a submitted list of image strings as center-cropped thumbnails with rounded corners, and
 * passes a tapped string to OnBackgroundImageSelected. Lists arrive through ListAdapter's
 * submitList. DiffUtils compares old and new lists, so only changed rows are rebound. Each bind
 * loads its image through Glide with an animated placeholder.
 */
package com.draviza.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.draviza.callbacks.OnBackgroundImageSelected;
import com.draviza.whatsappstatusmaker.R;
import com.draviza.whatsappstatusmaker.databinding.CustomBackgroundImageBinding;

public class BackgroundImageAdapter extends ListAdapter<String , ViewBindingBoilerPlate> {
    Context context;
    OnBackgroundImageSelected callBack;

    public BackgroundImageAdapter(Context context,OnBackgroundImageSelected callBack){
        // The list starts empty; rows appear only after a list is submitted.
        super(new DiffUtils());
        this.context=context;
        this.callBack=callBack;
    }

    @NonNull
    @Override
    public ViewBindingBoilerPlate onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewBindingBoilerPlate(CustomBackgroundImageBinding.inflate(LayoutInflater.from(context),parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewBindingBoilerPlate holder, int position) {
        CustomBackgroundImageBinding binding=(CustomBackgroundImageBinding)holder.binding;
        Log.e("adapter", String.valueOf(getItem(position)));
        // CenterCrop runs first so the bitmap fills the view, then RoundedCorners rounds that
        // cropped bitmap with a 32 pixel radius.
        RequestOptions requestOptions =new RequestOptions().transform(new CenterCrop(),new RoundedCorners(32));
        Glide.with(context).load(getItem(position)).placeholder(R.drawable.animated_templated_loader).apply(requestOptions).into(binding.backgroundCustomImage);
        holder.itemView.setOnClickListener(view -> {
            // getItem is called with the holder's position at tap time, so the string sent is the
            // one shown now, not the one bound first.
            callBack.selectedBackgroundImage(getItem(holder.getAbsoluteAdapterPosition()));
        });
    }


   /**
    * Both checks use string equality, so an edited string counts as a removal plus an insertion
    * rather than a change in place.
    */
   static class DiffUtils extends DiffUtil.ItemCallback<String>{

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
